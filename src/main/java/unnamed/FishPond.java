/*
 * A fish-pond screen that draws a pre-rendered scenery image, the player's fish slots, falling
 * food sprites and drifting ripple decorations, all scrolled by an eased camera. A timer task
 * fires once a second, and the game loop calls update, handleInput and paint. In the default view,
 * update steers hungry fish toward food, removes food the fish touch, and can make full fish sick.
 * In view mode 1, a single fish is selected, the camera follows it, and arrows or taps change the
 * selection. Server-driven results such as harvest, purchase, feeding and pond expansion arrive
 * through the public methods, which change the slots array and the player's stats.
 */
package unnamed;

import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.Game;
import main.NongTraiHoangCungMidlet;

public final class FishPond extends BaseScreen {
	/**
	 * Lazily created shared instance returned by getInstance; the constructor stays public, so
	 * other code can still create separate instances.
	 */
	private static FishPond instance;
	private MenuItem2 exitCommand;

	private MenuItem2 selectCommand;

	private MenuItem2 menuCommand;

	private MenuItem2 backCommand;

	private Image backgroundImage;

	private int pondHeight;

	private int pondWidth;

	private Timer timer;

	/**
	 * Shared by all fish in update and reset after each steer, so it limits how often any fish
	 * changes direction, not each fish separately.
	 */
	private short steerCounter = 0;

	/**
	 * Shared food sprites. Only the first foodSpriteLimit entries are painted, updated or
	 * searched, so the rest of the 50 stay unused.
	 */
	public static WanderingSprite[] foodSprites = new WanderingSprite[50];

	/**
	 * Starts at -1. View mode 1 reads slots[selectedIndex] in paint and update, so it must hold a
	 * valid slot index before that mode is shown.
	 */
	private int selectedIndex = -1;

	/**
	 * 1 selects the single-fish selection view; paint and update treat every other value as the
	 * default view, and only 0 and 1 react to arrow keys.
	 */
	private byte viewMode = 0;

	/**
	 * Number of leading foodSprites entries that are painted, updated, chased and searched.
	 */
	private int foodSpriteLimit = 20;

	/**
	 * Instance field used as the loop counter by the constructor and most methods, and also
	 * exposed through the static index helpers; growSlots relies on its value carrying over from
	 * one loop into the next.
	 */
	private int index;

	FishSlot[] slots;

	/**
	 * Five drifting decorations. The third constructor value becomes anchor, which paint uses as
	 * an index into cropImages.
	 */
	private Hotspot[] ripples;

	private short tickCounter = 0;

	private int frameCounter = 0;

	/**
	 * Not synchronized; the first caller creates the pond, which also starts its timer.
	 */
	public static FishPond getInstance() {
		if (instance == null)
			instance = new FishPond();
		return instance;
	}

	public FishPond() {
		exitCommand = new MenuItem2("Thoát", new ReloadAction(this));

		selectCommand = new MenuItem2("Chọn", new FarmMenuAction(this));

		backCommand = new MenuItem2("Quay lại", new PondBackAction(this));

		menuCommand = new MenuItem2("Menu", new PondMenuAction(this));

		pondHeight = Game.mapHeight;
		pondWidth = Game.mapWidth;
		// The scenery is drawn once into an off-screen image the size of the map, so each paint
		// only needs one drawImage for the background.
		backgroundImage = Image.createImage(pondWidth, pondHeight);
		Graphics graphics = backgroundImage.getGraphics();
		graphics.setClip(0, 0,
				pondWidth, pondHeight);
		graphics.setColor(47340);
		graphics.fillRect(0, 0, pondWidth, pondHeight);

		// Grass tiles are drawn edge to edge along the top row until they cover pondWidth; the
		// later loops repeat hills, clouds, bushes and crops at fixed spacings across the same
		// width.
		Image grassImg = GameImages.instance.grassImage;
		int grassWidth = grassImg.getWidth();
		index = 0;
		while (index < pondWidth) {
			graphics.drawImage(grassImg, index, 0, 0);
			index += grassWidth;
		}

		Image hillImg = GameImages.instance.hillImage;
		for (index = 0; index < pondWidth; index += 120)
			graphics.drawImage(hillImg, 13 + index, 77, 0);

		Image cloudImg = GameImages.instance.cloudImage;
		for (index = 0; index < pondWidth; index += 240)
			graphics.drawImage(cloudImg, 95 + index, 24, 0);

		graphics.drawImage(GameImages.instance.treeImage, 146, 28, 0);
		graphics.drawImage(GameImages.instance.fenceImage, 185, 79, 0);

		Image bushImg = GameImages.instance.bushImage;
		for (index = 0; index < pondWidth; index += 220)
			graphics.drawImage(bushImg, 247 + index, 14, 0);

		graphics.drawImage(GameImages.instance.rockImage, 29, 108, 0);

		Image cropImg = GameImages.instance.cropImages[5];
		for (index = 0; index < pondWidth; index += 350)
			graphics.drawImage(cropImg, 282 + index, 108, 0);

		// Sets up the inherited scroll bounds: horizontal limit from the map width, vertical limit
		// from map height minus screen height, and the camera starts at the top-left.
		worldWidth = pondWidth;
		maxScrollY = pondHeight - Game.screenHeight;
		targetScrollX = 0;
		targetScrollY = 0;
		// Ripples start at a random x across the pond and a random y from 150 down to pondHeight.
		ripples = new Hotspot[5];
		index = 0;
		while (index < 5) {
			ripples[index] = new Hotspot(
					CoreUtil.randomInt(pondWidth),
					CoreUtil.randomRange(150, pondHeight),
					Math.abs(CoreUtil.randomInt(2)) % 5);
			index++;
		}
		// PondTickTask runs right away and then every 1000 ms on the timer thread, separate from
		// the update and paint calls.
		timer = new Timer();
		timer.schedule(new PondTickTask(this), 0L, 1000L);
	}

	/**
	 * Replaces the slot array without copying it and resets the horizontal camera target to the
	 * left edge.
	 */
	public final void setSlots(FishSlot[] newSlots) {
		this.slots = newSlots;
		targetScrollY = 0;
	}

	/**
	 * Closes any dialog and resets all three soft keys to exit, select and menu, undoing the
	 * back/feed keys set up by feedFish.
	 */
	public final void onEnter() {
		Game.closeDialog();
		leftKey = exitCommand;
		midKey = selectCommand;
		rightKey = menuCommand;
		super.onEnter();
	}

	public final void paint(Graphics graphics) {
		// Eases toward the target: the doubled gap is added to a 4-bit fractional accumulator, and
		// its whole part moves the camera. With a gap of 100, the step is 200, the camera moves
		// 12, and the accumulator keeps 8; the next step is (88*2)+8=184, a move of 11. So each
		// frame covers about one eighth of the remaining distance.
		if (scrollX != targetScrollX) {
			scrollXStep = targetScrollX - scrollX << 1;
			scrollXAccum += scrollXStep;
			scrollX += scrollXAccum >> 4;
			scrollXAccum &= 0xf;

			if (scrollX > maxScrollY) {
				scrollX = targetScrollX = maxScrollY;
			}
			if (scrollX < 0) {
				targetScrollX = 0;
				scrollX = 0;
			}
		}
		if (scrollY != targetScrollY) {
			scrollYStep = targetScrollY - scrollY << 1;
			scrollYAccum += scrollYStep;
			scrollY += scrollYAccum >> 4;
			scrollYAccum &= 0xf;

			// Horizontal camera is clamped so the right edge of the screen never passes
			// worldWidth, and the left edge never goes below 0.
			if (scrollY + Game.screenWidth > worldWidth) {
				scrollY = targetScrollY = worldWidth
						- Game.screenWidth;
			}
			if (scrollY < 0) {
				targetScrollY = 0;
				scrollY = 0;
			}
		}
		// Clears the screen with the graphics object's current color before the world is drawn.
		graphics.fillRect(0, 0, Game.screenWidth, Game.screenHeight);
		graphics.setClip(0, 0, Game.screenWidth, Game.screenHeight);
		// From here until the reset after paintEffects, all drawing is in pond coordinates:
		// scrollY is the horizontal offset and scrollX the vertical one.
		graphics.translate(-scrollY, -scrollX);
		graphics.drawImage(backgroundImage, 0, 0, 0);

		switch (viewMode) {
		case 1: {
			// In the selection view, every fish is drawn and the selected one is drawn again with
			// its highlight on top; this branch does not check slots[index] for null, only fish.
			int selectedSlot = selectedIndex;

			if (slots != null) {
				for (index = 0; index < slots.length; index++) {
					if (slots[index].fish != null)
						slots[index].fish.paint(graphics);
				}

				if (slots[selectedSlot].fish != null) {
					slots[selectedSlot].fish.paintSelected(graphics);
				}
			}

		}
			break;

		default:
			// Healthy fish are drawn in the first pass and sick fish in the second, so sick fish
			// always appear above healthy ones.
			if (slots != null) {
				for (index = 0; index < slots.length; index++) {
					if (slots[index] == null
							|| slots[index].fish == null
							|| slots[index].fish.sick)
						continue;

					slots[index].fish.paint(graphics);
				}

				for (index = 0; index < slots.length; index++) {
					if (slots[index] == null
							|| slots[index].fish == null
							|| !slots[index].fish.sick)
						continue;
					slots[index].fish.paint(graphics);
				}
			}

			index = 0;
			while (index < 5) {
				Hotspot spot = ripples[index];
				graphics.drawImage(GameImages.instance.cropImages[spot.anchor],
						spot.x, spot.y, Graphics.HCENTER | Graphics.VCENTER);
				index++;
			}
			break;
		}

		// Food sprites and effects are drawn after fish and ripples, so they appear on top of
		// them.
		for (index = 0; index < foodSpriteLimit; index++) {
			if (foodSprites[index] != null)
				foodSprites[index].paint(graphics);
		}

		paintEffects(graphics);
		// Cancels the accumulated translation so that the player icon and the base-class overlay
		// are drawn in screen coordinates.
		graphics.translate(-graphics.getTranslateX(),
				-graphics.getTranslateY());

		// Shows the visited player's icon when visiting another farm; otherwise it shows the local
		// player's icon.
		if (Game.mainScreen.visitedPlayer != null) {
			Game.mainScreen.visitedPlayer.paintIcon(graphics,
					Game.infoX - 20, 1);
		} else {
			NongTraiHoangCungMidlet.m_myPlayerInfo.paintIcon(graphics,
					Game.infoX - 20, 1);
		}
		super.paint(graphics);
	}

	public final void harvestFish(short slotIndex, int coins, int expGained,
			int expShown) {
		// Negative rewards are clamped to zero, both for the coins added and for the floating text.
		if (coins < 0) {
			coins = 0;
		}
		// Coins go to stat 0. addExp returns true when a level-up happens, which triggers the
		// congratulation message.
		NongTraiHoangCungMidlet.m_myPlayerInfo.addStat(coins, 0);
		if (NongTraiHoangCungMidlet.m_myPlayerInfo.addExp(expGained)) {
			MessageManager.getInstance().addMessage(-9999, "Admin",
					"Chúc mừng bạn đã được lên cấp "
									+ NongTraiHoangCungMidlet.m_myPlayerInfo
											.getLevel(), "", false);
			// pendingCount is incremented before it is used as an index, so the timestamp goes
			// into the new slot, not the old one.
			Game.mainScreen.pendingCount++;
			Game.mainScreen.sendTimes[Game.mainScreen.pendingCount] = System
					.currentTimeMillis();
		}
		NongTraiHoangCungMidlet.m_myPlayerInfo.updateExpRatio();
		slots[slotIndex].collect();
		// Text is anchored at the harvested fish; it is read after collect() and before that fish
		// reference is cleared below.
		int centerX = slots[slotIndex].fish.position.x;
		int centerY = slots[slotIndex].fish.position.y;
		FloatingTextEffect rewardText = new FloatingTextEffect();
		rewardText.show("+" + coins, centerX,
				centerY - 20, 16776960, 0);

		super.effects.addElement(rewardText);
		FloatingTextEffect expText = new FloatingTextEffect();
		expText.show("+" + expShown, centerX + 10,
				centerY - 10, 65280, 0);
		super.effects.addElement(expText);
		slots[slotIndex].fish = null;
		// Moves the selection forward by one slot without checking whether that slot holds a fish,
		// and stops at the last slot.
		if (selectedIndex < slots.length - 1) {
			selectedIndex++;
		}
	}

	public final void buyFish(short slotIndex, short fishType, short level) {
		// A fish type of -1 means the slot is cleared; any other type uses up one item of that
		// type and places a new fish in the slot.
		if (fishType == -1) {
			slots[slotIndex].clear();
		} else {
			GameData.getInstance().removeItem(8, fishType, 1);
			CropAnimation fishInfo = GameData.getInstance()
					.getFishInfo(fishType);
			slots[slotIndex].fish = new FishItem(fishInfo, level, slotIndex);
			// The new fish appears near the middle of the current view: the horizontal scroll plus
			// half the screen width, shifted by a random amount from -20 to 20.
			slots[slotIndex].fish.position.x = scrollY + Game.screenWidth / 2
					+ CoreUtil.randomRange(-20, 20);

			// If the popup menu is open, it is rebuilt from the fishes now in stock, labelled with
			// name followed by count. If nothing remains, a shop notice replaces it.
			if (Game.popupMenu.visible) {
				Vector items = new Vector();
				int count = GameData.getInstance().fishes.size();
				for (index = 0; index < count; index++) {
					FishItem fish = (FishItem) GameData.getInstance()
							.fishes.elementAt(index);
					CropAnimation crop = GameData.getInstance()
							.getFishInfo(fish.id);
					items.addElement(new FishMenuItem(
							this,
							fish.name + fish.count,
							new FishSelectAction(this,
									fish), crop));
				}
				if (items.size() > 0) {
					Game.popupMenu.show(items, Game.centerX,
							Game.screenHeight - 65, 32);
				} else {
					Game.showNotice("Vui lòng mua tại cửa hàng",
							new PondMessageAction(this));
				}
			}
		}
	}

	public final void expandPond(int step, int price) {
		// step 0 only asks; any other value charges price. Tier and capacity come from the slot
		// count: 6 slots gives tier 1 for 9 fish.
		if (step == 0) {
			Game.showNotice("Giá giấy phép loại "
					+ (slots.length / 3 - 1)
					+ " nuôi được "
					+ (slots.length + 3) + " con cá có giá là "
					+ MenuItem2.formatNumber(price) + " Ruby"
					+ " Bạn có muốn mua ",
					new ExpandPondAction(this));
		} else {
			// Charges price from stat 1. growSlots is not called here; the slot array stays the
			// same until that call happens.
			NongTraiHoangCungMidlet.m_myPlayerInfo.subtractStat(price, 1);
			Game.showConfirm("Bạn đã mở rộng ao cá thành công",
					new ExpandDoneAction(this));
		}
	}

	public final void growSlots() {
		// Copies the existing slot references and adds three new empty slots. The second loop
		// continues from the index where the copy stopped, so 6 slots become 9, with new slots at
		// positions 6, 7 and 8.
		FishSlot[] expanded = new FishSlot[slots.length + 3];

		for (index = 0; index < slots.length; index++) {
			expanded[index] = slots[index];
		}

		while (index < expanded.length) {
			expanded[index] = new FishSlot();
			index++;
		}

		slots = null;
		slots = expanded;
		System.gc();
	}

	public final void feedFish() {
		// Only the farm owner can feed; visitors get a notice and the soft keys stay as they were.
		if (Game.mainScreen.farmOwnerId != NongTraiHoangCungMidlet.m_myPlayerInfo.id) {
			Game.showNotice("Bạn chỉ được ghé thăm.");
		} else {
			boolean hasFish = false;

			// Check if any slot has a fish that's alive
			for (index = 0; index < slots.length; index++) {
				if (slots[index].fish != null
						&& slots[index].fish.isAlive()) {
					hasFish = true;
					break;
				}
			}

			if (!hasFish) {
				Game.showNotice("Không thể cho ăn");
			} else {
				// Switches to feeding mode: the left key goes back, the middle key feeds, and the
				// right key has no command.
				leftKey = backCommand;
				rightKey = null;
				midKey = new MenuItem2("Cho ăn", new PondFeedAction(this));
			}
		}
	}

	public final void update() {
		// Handle drag scrolling (pond navigation)
		if (Game.canvas.hasPointerEvents() && Game.touchPoints.size() > 0
				&& !Game.popupMenu.visible
				&& Game.activeDialog == null) {
			// Drag offset from the press point, added to the current scroll on each update;
			// scrollX is the vertical offset here and scrollY the horizontal one.
			int dy = Game.pressedY - Game.pointerY;
			int dx = Game.pressedX - Game.pointerX;
			targetScrollX = scrollX + dy;
			targetScrollY = scrollY + dx;
		}

		// Update the food sprites
		if (foodSprites != null) {
			// Food that has fallen below the screen height is cleared before update, so it is
			// neither moved nor chased again.
			for (index = 0; index < foodSpriteLimit; index++) {
				// Remove sprites that fell below the screen
				if (foodSprites[index] != null
						&& foodSprites[index].position.y > Game.screenHeight) {
					foodSprites[index] = null;
				}
				if (foodSprites[index] != null) {
					foodSprites[index].update();
				}
			}
		}

		// Handle fish feeding and AI movement
		switch (viewMode) {
		default:
			if (slots != null) {
				for (index = 0; index < slots.length; index++) {
					if (slots[index] == null
							|| slots[index].fish == null)
						continue;

					// Check if fish is alive
					if (slots[index].fish.isAlive()) {
						// Fish is not full yet
						if (!slots[index].fish.isFull()) {
							// Find a food sprite to chase
							for (short foodIdx = 0; foodIdx < foodSpriteLimit; foodIdx++) {
								if (foodSprites[foodIdx] == null
										|| !slots[index].fish.feedable)
									continue;
								int fishX = slots[index].fish.position.x;
								int fishY = slots[index].fish.position.y;

								// Pick a new target if we don't have one
								if (slots[index].fish.targetIndex == -1
										|| foodSprites[slots[index].fish.targetIndex] == null) {
									slots[index].fish.targetIndex = foodIdx;
								}
								// If the current target was already eaten by another fish, the
								// target is reset to this food index; the else branch below covers
								// a null target.
								short targetIdx = slots[index].fish.targetIndex;

								int targetX = 0;
								int targetY = 0;
								// Calculate target position
								if (foodSprites[targetIdx] != null) {
									targetX = foodSprites[targetIdx].position.x;
									targetY = foodSprites[targetIdx].position.y;
								} else {
									targetX = foodSprites[foodIdx].position.x;
									targetY = foodSprites[foodIdx].position.y;
								}

								boolean hasReached = false;

								// Calculate distance to target
								int distance = (int) Math
										.sqrt((fishX - targetX)
												* (fishX - targetX)
												+ (fishY - targetY)
												* (fishY - targetY));

								// Check if fish has reached any food
								for (short checkIdx = 0; checkIdx < foodSpriteLimit; checkIdx++) {
									// Any food whose position falls inside the fish's
									// width-by-height box counts as touched, not only the target.
									// A feedable fish eats each food it touches in the same pass.
									if (foodSprites[checkIdx] == null
											|| foodSprites[checkIdx].position.x < slots[index].fish.position.x
											|| foodSprites[checkIdx].position.x > slots[index].fish.position.x
													+ slots[index].fish.width
											|| foodSprites[checkIdx].position.y < slots[index].fish.position.y
											|| foodSprites[checkIdx].position.y > slots[index].fish.position.y
													+ slots[index].fish.height)
										continue;

									// Fish ate the food
									if (slots[index].fish.feedable) {
										foodSprites[checkIdx] = null;
										slots[index].fish.eat();
									}

									// If this was our target
									if (checkIdx == targetIdx) {
										hasReached = true;
									}
								}

								// When the target was touched, nothing is steered this pass; the
								// loop stops only if eating has left the fish not alive.
								if (hasReached) {
									// Check if fish is still alive
									if (slots[index].fish != null
											&& !slots[index].fish
													.isAlive()) {
										break;
									}
								} else if (Math.abs(distance) >= 3) {
									// Fish is not close enough yet
									steerCounter++;
									// steerCounter is shared by all fish and reset on each steer,
									// so direction changes only on every fourth out-of-reach pass
									// over any fish.
									if (steerCounter > 3) {
										// Move towards target (horizontal)
										if (Math.abs(fishX - targetX) > 2) {
											if (fishX > targetX) {
												slots[index].fish.position.dx = -4;
											} else {
												slots[index].fish.position.dx = 4;
											}
										} else {
											slots[index].fish.position.dx = 0;
										}

										// Move towards target (vertical)
										if (Math.abs(fishY - targetY) > 3) {
											// Example: fish at (100,50), target at (110,60), fish
											// width 30. The horizontal gap of 10 is over 2, so
											// dx=4. The vertical gap of 10 is over 3 and the
											// horizontal gap is less than the width, so dy=4; with
											// a horizontal gap of at least 30, dy would be 2.
											if (Math.abs(fishX - targetX) < slots[index].fish.width) {
												if (fishY > targetY) {
													slots[index].fish.position.dy = -4;
												} else {
													slots[index].fish.position.dy = 4;
												}
											} else if (fishY > targetY) {
												slots[index].fish.position.dy = -2;
											} else {
												slots[index].fish.position.dy = 2;
											}
										} else {
											slots[index].fish.position.dy = 0;
										}
										steerCounter = 0;
									}
								} else {
									// Fish is close enough, eat the food
									if (slots[index].fish.feedable) {
										foodSprites[targetIdx] = null;
										slots[index].fish.eat();
									}

									// Check if fish is still alive
									if (!slots[index].fish.isAlive()) {
										break;
									}
								}
							}
						}
						// Fish is full, random disease chance
						else {
							// One random check runs for each food sprite on screen, and at most
							// one hit is counted per fish per update because of the break. Once
							// diseaseSpread is set, every check is skipped.
							for (short foodIdx = 0; foodIdx < foodSpriteLimit; foodIdx++) {
								if (foodSprites[foodIdx] == null
										|| FishItem.diseaseSpread)
									continue;

								int diseaseChance = CoreUtil.randomRange(0, 100);

								// About a 25% chance to get sick
								if (diseaseChance % 4 == 0) {
									// A fish that is already sick keeps its timers, but sickCount
									// still increases and the status text is set again. When the
									// count reaches maxSick, diseaseSpread is set instead.
									if (FishItem.sickCount < FishItem.maxSick) {
										if (!slots[index].fish.sick) {
											slots[index].fish.sick = true;
											FishItem.sickTick = 0;
											slots[index].fish.sickTimer = 0;
										}
										slots[index].fish.statusText = "Tớ bệnh, k ăn đc";
										FishItem.sickCount++;
									} else {
										FishItem.diseaseSpread = true;
									}
									break;
								}
							}
						}

						// Spawn particle effect when the fish requests one
						if (slots[index].fish != null
								&& slots[index].fish.spawnPending) {
							// A one-shot request from the fish: the burst is centred on the fish's
							// box, and the flag is cleared so it fires only once.
							PetalBurstEffect particles = new PetalBurstEffect();
							super.effects.addElement(particles);
							particles
									.setPosition(
											slots[index].fish.position.x
													+ slots[index].fish.width
													/ 2,
											slots[index].fish.position.y
													+ slots[index].fish.height
													/ 2);
							slots[index].fish.spawnPending = false;
						}
					}

					// Update the slot
					slots[index].update();
				}
			}
			break;

		case 1: {
			if (slots != null) {
				for (index = 0; index < slots.length; index++) {
					if (slots[index] == null
							|| slots[index].fish == null)
						continue;
					slots[index].update();
				}

				// Scroll camera to follow selected fish
				if (Game.screenWidth > 200) {
					// The camera target puts the selected fish at a fixed panel-relative spot,
					// with larger offsets on screens 200 pixels wide or less. The vertical target
					// uses the negated fish y.
					if (slots[selectedIndex].fish != null) {
						targetScrollY = slots[selectedIndex].fish.position.x
								- Game.panelX + 30;
						targetScrollX = -slots[selectedIndex].fish.position.y
								+ Game.panelY;
					}
				} else {
					if (slots[selectedIndex].fish != null) {
						targetScrollY = slots[selectedIndex].fish.position.x
								- Game.panelX + 80;
						targetScrollX = -slots[selectedIndex].fish.position.y
								+ Game.panelY + 20;
					}
				}
			}
			break;
		}
		}

		// Spawn sparkle particles every 10 ticks
		tickCounter++;
		// Reset at each multiple of 10, so two sparkles spawn on every tenth update, placed
		// between 20 pixels below the grass and pondHeight.
		if (tickCounter % 10 == 0) {
			tickCounter = 0;
			SparkleEffect sparkle1 = new SparkleEffect();
			sparkle1.setPosition(
					CoreUtil.randomInt(pondWidth),
					CoreUtil.randomRange(
							GameImages.instance.grassImage.getHeight()
									+ 20, pondHeight));
			SparkleEffect sparkle2 = new SparkleEffect();
			sparkle2.setPosition(
					CoreUtil.randomInt(pondWidth),
					CoreUtil.randomRange(
							GameImages.instance.grassImage.getHeight()
									+ 20, pondHeight));
			super.effects.addElement(sparkle1);
			super.effects.addElement(sparkle2);
		}

		// Update screen effects
		updateEffects();

		// Update ripple animations
		frameCounter++;
		// Wraps from 1000 back to 0, so frameCounter stays in the range 0 to 1000.
		if (frameCounter > 1000) {
			frameCounter = 0;
		}

		// Move ripples horizontally (left)
		if (frameCounter % 3 == 0) {
			// Every third frame, each ripple moves 1 pixel left. Once it passes -50, it reappears
			// 20 pixels past the right edge with a new y and a new image anchor.
			for (index = 0; index < 5; index++) {
				Hotspot ripple = ripples[index];
				ripple.x--;
				// Wrap ripple to right side when off-screen
				if (ripple.x < -50) {
					ripple.x = pondWidth + 20;
					ripple.y = CoreUtil.randomRange(150,
							pondHeight);
					ripple.anchor = Math.abs(CoreUtil.randomInt(5));
				}
			}
		}

		// Move ripples vertically (down)
		if (frameCounter % 100 == 0) {
			// The down step every 100 frames and the up step every 150 frames cancel out at frames
			// 0, 300, 600 and 900. Overall the ripples sink slowly.
			for (index = 0; index < 5; index++) {
				Hotspot ripple = ripples[index];
				ripple.y++;
			}
		}

		// Move ripples vertically (up)
		if (frameCounter % 150 == 0) {
			for (index = 0; index < 5; index++) {
				Hotspot ripple = ripples[index];
				ripple.y--;
			}
		}
		NongTraiHoangCungMidlet.m_myPlayerInfo.tick();
	}

	public final void handleInput() {
		// Taps are only handled here in view mode 1, where the first slot whose fish box contains
		// the pointer, in screen coordinates offset by scroll, becomes selected.
		if (Game.pointerTapped) {
			if (Math.abs(scrollX - targetScrollX) < 40) {
				int originalY = Game.pointerY;
				Game.pointerY -= scrollX;
				Game.pointerY = originalY;
			}
			// Handle clicking on fish to select them
			if (viewMode == 1 && slots != null) {
				for (index = 0; index < slots.length; index++) {
					if (slots[index].fish != null
							&& Game.isPointerIn(
									slots[index].fish.position.x - scrollY,
									slots[index].fish.position.y + scrollX,
									slots[index].fish.width,
									slots[index].fish.height)) {
						selectedIndex = index;
						break;
					}
				}
			}
		}
		// Arrow key navigation
		if (Game.keyStates[8]) {
			// Only one arrow is handled per call, checked in the order 8, 2, 4, 6. Each key state
			// is cleared after use, so a press acts once. In view mode 0, vertical keys scroll by
			// half of panelY and horizontal keys by half the screen width.
			switch (viewMode) {
			case 0:
				targetScrollX = scrollX + Game.panelY / 2;
				break;
			case 1:
				selectNextSlot();
				break;
			default:
				break;
			}
			Game.keyStates[8] = false;
		} else if (Game.keyStates[2]) {
			switch (viewMode) {
			case 0:
				targetScrollX = scrollX - Game.panelY / 2;
				break;
			case 1:
				selectPrevSlot();
				break;
			default:
				break;
			}
			Game.keyStates[2] = false;
		} else if (Game.keyStates[4]) {
			switch (viewMode) {
			case 0:
				targetScrollY = scrollY - Game.screenWidth / 2;
				break;
			case 1:
				selectPrevSlot();
				break;
			default:
				break;
			}
			Game.keyStates[4] = false;
		} else if (Game.keyStates[6]) {
			switch (viewMode) {
			case 0:
				targetScrollY = scrollY + Game.screenWidth / 2;
				break;
			case 1:
				selectNextSlot();
				break;
			default:
				break;
			}
			Game.keyStates[6] = false;
		}
		super.handleInput();
	}

	/**
	 * Moves the selection to the next slot that holds a fish; if there is none, selectedIndex
	 * stays the same.
	 */
	private void selectNextSlot() {
		// Find next slot with a fish
		int slotIdx = selectedIndex + 1;
		while (slotIdx < slots.length) {
			if (slots[slotIdx].fish != null) {
				selectedIndex = slotIdx;
				return;
			}
			slotIdx++;
		}
	}

	/**
	 * Moves the selection to the previous slot that holds a fish, stopping at slot 0; if there is
	 * none, the selection stays the same.
	 */
	private void selectPrevSlot() {
		// Find previous slot with a fish
		int slotIdx = selectedIndex - 1;
		while (slotIdx >= 0) {
			if (slots[slotIdx].fish != null) {
				selectedIndex = slotIdx;
				return;
			}
			slotIdx--;
		}
	}

	public final void onFishFed(short slotIndex, int growth, short foodId,
			short foodValue) {
		// Marks the fish as feedable so that update lets it chase and eat food, and resets its
		// growth tick count.
		slots[slotIndex].fish.feedable = true;
		slots[slotIndex].fish.foodValue = foodValue;
		slots[slotIndex].fish.setGrowth(growth);
		slots[slotIndex].fish.growthTicks = 0;
		// Uses up one item of the given food id.
		GameData.getInstance().removeItem(4, foodId, 1);
		// Revive fish animation
		if (!slots[slotIndex].fish.isAlive()) {
			slots[slotIndex].fish.landed = false;
			slots[slotIndex].fish.animTicks = 0;
			slots[slotIndex].fish.position.dy = CoreUtil
					.randomRange(-2, 2);
			slots[slotIndex].fish.position.dx = CoreUtil
					.randomRange(-3, 3);
			// A random dx of 0 is changed to -1, so a revived fish always moves horizontally; dy
			// can stay 0.
			if (slots[slotIndex].fish.position.dx == 0) {
				slots[slotIndex].fish.position.dx = -1;
			}
			slots[slotIndex].fish.moving = true;
			slots[slotIndex].fish.visible = true;
		}
	}

	/**
	 * The main screen is entered before slots is set to null, so this pond no longer paints or
	 * updates any fish.
	 */
	public final void releaseSlots() {
		Game.mainScreen.onEnter();
		slots = null;
	}

	/**
	 * Sets index to 0 whatever value is passed in, and returns 0.
	 */
	static int setIndex(FishPond pond, int value) {
		pond.index = 0;
		return 0;
	}

	static int getIndex(FishPond pond) {
		return pond.index;
	}

	static int incrementIndex(FishPond pond) {
		return pond.index++;
	}

	static byte setViewMode(FishPond pond, byte viewMode) {
		pond.viewMode = viewMode;
		return viewMode;
	}

	static int setSelectedIndex(FishPond pond, int selectedIndex) {
		pond.selectedIndex = selectedIndex;
		return selectedIndex;
	}

	static MenuItem2 getBackCommand(FishPond pond) {
		return pond.backCommand;
	}

	static int getSelectedIndex(FishPond pond) {
		return pond.selectedIndex;
	}

	static MenuItem2 getExitCommand(FishPond pond) {
		return pond.exitCommand;
	}

	static MenuItem2 getMenuCommand(FishPond pond) {
		return pond.menuCommand;
	}

	static MenuItem2 getSelectCommand(FishPond pond) {
		return pond.selectCommand;
	}

	static int getFoodSpriteLimit(FishPond pond) {
		return pond.foodSpriteLimit;
	}
}
