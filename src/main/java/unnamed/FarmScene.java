/*
 * Runs a scrolling fishing scene. The constructor renders the static scenery once into an
 * off-screen image and places five drifting sprites and the player-controlled farmer. update()
 * drives drag scrolling, sprite drift and the fishing state machine on farmer.state. startFishing
 * enters state 2, where countdown falls once every 20 updates until the pull key appears. In state
 * 3 it counts down again, then shows the catch or miss text and returns to state 1. paint() eases
 * the view toward targetScrollX/Y and then draws in world coordinates.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.Game;
import main.NongTraiHoangCungMidlet;

public final class FarmScene extends BaseScreen {
	/**
	 * Shared instance, created by the first getInstance call.
	 */
	static FarmScene instance;
	/**
	 * Counts calls to spawnDropEvery and is reset to 0 whenever a sparkle spawns.
	 */
	private int spawnCounter = 0;
	/**
	 * Decremented once per 20 stateTimer steps; reaching -1 ends the current phase. From
	 * startFishing's 10, that takes 11 decrements, about 220 updates.
	 */
	private int countdown;
	/**
	 * -1 means nothing was caught; otherwise it is the id passed to GameData.getFishInfo.
	 */
	private int catchId;
	private Hotspot[] fishes;
	ScrollButton farmer;
	private MenuItem2 baitButton, pullButton, exitButton, menuButton;
	/**
	 * Alternates 2, 0, 2… on each state-2 update (2 - 2 = 0, 2 - 0 = 2), so the bobber sparkle's x
	 * jitters by 2 pixels.
	 */
	private int bobOffset = 2;
	private javax.microedition.lcdui.Image background;
	private int tick = 0;
	/**
	 * Shared by states 2 and 3 and not reset when fishing starts, so the first countdown step may
	 * come sooner than 20 updates.
	 */
	int stateTimer;
	private int sceneHeight;private int sceneWidth;
	public static FarmScene getInstance() {
		if (instance == null) {
			instance = new FarmScene();
		}
		return instance;
	}

	public FarmScene() {
	this.sceneHeight = Game.mapHeight;
	this.sceneWidth = Game.sceneWidth;
	// All scenery is blitted once here, so paint() draws a single image. GameImages.instance must
	// already be loaded.
	background = javax.microedition.lcdui.Image.createImage(sceneWidth, sceneHeight);
		javax.microedition.lcdui.Graphics g = background.getGraphics();
		g.setClip(0, 0, sceneWidth, sceneHeight);
		g.setColor(0xb8ec);
		g.fillRect(0, 0, sceneWidth,sceneHeight);
		javax.microedition.lcdui.Image tile = GameImages.instance.grassImage;
		int tileWidth = tile.getWidth();
		for ( int i = 0; i < sceneWidth; i+=tileWidth) {
			g.drawImage(tile, i, 0, 0);
		}
		tile =  GameImages.instance.hillImage;
		for (int i = 0; i < sceneWidth; i+=120) {
				g.drawImage(tile, 13+i,  77, 0);
			}
		tile = GameImages.instance.cloudImage;
		for (int i = 0; i < sceneWidth; i+=240) {
				g.drawImage(tile, 95+i,  24, 0);
			}
		
		g.drawImage(GameImages.instance.fenceImage, 185, 79, 0);
		tile = GameImages.instance.bushImage;
		for (int i = 0; i < sceneWidth; i+=220) {
				g.drawImage(tile, 247+i, 14, 0);
			}
		g.drawImage(GameImages.instance.rockImage, 29, 108, 0);
		tile = GameImages.instance.cropImages[5];
		for (int i = 0; i < sceneWidth; i+=350) {
			g.drawImage(tile, 282+i, 108, 0);	}
		// Horizontal scroll is clamped to [0, worldWidth - Game.screenWidth] and vertical scroll
		// to [0, maxScrollY].
		worldWidth = sceneWidth;
		// If the scene is shorter than the screen this is negative. paint() clamps to it first and
		// to 0 second, so scrollY ends at 0.
		maxScrollY = sceneHeight - Game.screenHeight;
				
		fishes = new Hotspot[5];
		for (int i = 0; i < 5; i++) {
			// y comes from randomRange(150, sceneHeight), and anchor is the index into cropImages
			// that paint() draws.
			fishes[i] = new Hotspot(CoreUtil.randomInt(sceneWidth), CoreUtil.randomRange(150, sceneHeight), Math.abs(CoreUtil.randomInt(2)) % 5);
		}
		farmer = new ScrollButton();
		// The view starts aimed at the farmer, so the first paints ease toward him.
		targetScrollX = farmer.position.x;
		targetScrollY = farmer.position.y;
		// The four soft-key buttons are built once and swapped into leftKey/midKey/rightKey by
		// onEnter, startFishing and update.
		exitButton = new MenuItem2("Thoát", new ClearCacheAction(this));
		menuButton = new MenuItem2("Menu", new ShowMenuAction(this));
		baitButton = new MenuItem2("Thả mồi",new RefreshAction3(this));
		pullButton = new MenuItem2("Giật", new ResumeAction(this));
		
	}

	public final void update() {
		// The target is recomputed each frame from the current scroll plus the press-to-pointer
		// distance. Example: pressed at x 100 and now at x 80 gives dx 20, so the view aims 20
		// pixels right.
		if (Game.canvas.hasPointerEvents() && Game.touchPoints.size() > 0 && !Game.popupMenu.visible && Game.activeDialog == null) {
			int dy = Game.pressedY - Game.pointerY;
			int dx = Game.pressedX - Game.pointerX;
			targetScrollY = scrollY + dy;
			targetScrollX = scrollX + dx;
		}
		if (farmer.state == 2) {
			bobOffset = 2 - bobOffset;
			// This x formula (right edge minus 6, minus half the bobber width, minus bobOffset) is
			// repeated for the result text below.
			spawnDropEvery(farmer.position.x + farmer.width - 6 - farmer.bobberImage.getWidth() / 2 - bobOffset, farmer.position.y + farmer.lineLength, 15);
		}
		updateEffects();
		this.tick++;
		if (this.tick > 1000) {
			this.tick = 0;
		}
		// drift the swimming sprites left and respawn them on the right
		if (this.tick % 3 == 0) {
			// Each sprite moves 1 pixel left every 3 updates. Once past x -50 it reappears 20
			// pixels beyond the right edge with a new y and image.
			for (int i = 0; i < 5; i++) {
				Hotspot fish = this.fishes[i];
				fish.x--;
				if (fish.x < -50) {
					fish.x = this.sceneWidth + 20;
					fish.y = CoreUtil.randomRange(150, this.sceneHeight);
					fish.anchor = Math.abs(CoreUtil.randomInt(5));
				}
			}
		}
		// These nudges cancel when tick is a multiple of both 100 and 150, for example at tick
		// 300.
		if (this.tick % 100 == 0) {
			for (int i = 0; i < 5; i++) {
				Hotspot fish = this.fishes[i];
				fish.y++;
			}
		}
		if (this.tick % 150 == 0) {
			for (int i = 0; i < 5; i++) {
				Hotspot fish = this.fishes[i];
				fish.y--;
			}
		}
		NongTraiHoangCungMidlet.m_myPlayerInfo.tick();
		if (farmer.state == 2) {
			
			stateTimer++;
			if (stateTimer % 20 == 0) {
				countdown--;
				// The == -1 test fires once; countdown keeps falling afterwards and midKey stays
				// on the pull button.
				if (countdown == -1) {
					midKey = pullButton;
				}
			}
		}
		if (farmer.state == 3) {
			
			// Only setCountdown can restart the countdown for this phase, since startFishing is
			// not involved here.
			stateTimer++;
			if (stateTimer % 5 == 0) {
				farmer.toggleFrame();
			}
			if (stateTimer % 20 == 0) {
				countdown--;
				if (countdown == -1) {
					
					midKey = baitButton;
					leftKey = menuButton;
					rightKey = exitButton;
					FloatingTextEffect floatText = new FloatingTextEffect();
					// A catchId of -1 means nothing was caught, so the miss text is shown
					// instead of an item name.
					if (catchId != -1) {
						floatText.show(GameData.getInstance().getFishInfo(catchId).name, farmer.position.x + farmer.width - 6 - GameImages.instance.bobberImage.getWidth() / 2 - bobOffset, farmer.position.y + farmer.lineLength, 0xff0000, 0);
					}
					else {
						floatText.show("Hụt", farmer.position.x + farmer.width - 6 - GameImages.instance.bobberImage.getWidth() / 2 - bobOffset, farmer.position.y + farmer.lineLength, 0xff0000, 0);
					}
					// The result text is added to effects, so it follows the same update and paint
					// path as the sparkles.
					effects.addElement(floatText);
					farmer.state = 1;
				}
			}
		}
	}

	public final void onEnter() {
		rightKey = exitButton;
		midKey = baitButton;
		leftKey = menuButton;
		// The farmer is reset and the keys restored before super.onEnter, so each entry starts out
		// of the fishing states.
		farmer.reset();
		super.onEnter();
	}

	public final void paint(javax.microedition.lcdui.Graphics g) {
		// ease the view toward the target scroll position
		if (scrollY != targetScrollY) {
			// Each frame adds twice the remaining gap to a 4-bit fraction and moves by accum >> 4,
			// covering about 1/8 of the gap. Example: from 0 toward 80, accum 160 moves 10; then
			// the gap of 70 gives accum 140, which moves 8 and keeps 12.
			scrollYStep = (targetScrollY - scrollY) << 1;
			scrollYAccum += scrollYStep;
			scrollY += (scrollYAccum >> 4);
			scrollYAccum &= 0xf;
			if (scrollY > maxScrollY) {
				targetScrollY = scrollY = maxScrollY;
			}
			if (scrollY < 0) {
				targetScrollY = scrollY = 0;
			}
		}
		if (scrollX != targetScrollX) {
			scrollXStep = (targetScrollX - scrollX) << 1;
			scrollXAccum += scrollXStep;
			scrollX += (scrollXAccum >> 4);
			scrollXAccum &= 0xf;
			if (scrollX + Game.screenWidth > worldWidth) {
				targetScrollX = scrollX = worldWidth - Game.screenWidth;
			}
			if (scrollX < 0) {
				targetScrollX = scrollX = 0;
			}
		}
		// The screen is filled before the translate so it covers the screen and not a world
		// region. Later draws land on top: background, effects, sprites, farmer, then the base
		// screen.
		g.fillRect(0, 0, Game.screenWidth, Game.screenHeight);
		g.setClip(0, 0, Game.screenWidth, Game.screenHeight);
		g.translate(-scrollX, -scrollY);
		g.drawImage(background, 0, 0, 0);
		paintEffects(g);
		for (int i = 0; i < 5; i++) {
			Hotspot fish = fishes[i];
			// Each sprite's x and y mark its centre.
			g.drawImage(GameImages.instance.cropImages[fish.anchor], fish.x, fish.y, Graphics.HCENTER | Graphics.VCENTER);
		}
		farmer.paint(g);
		super.paint(g);
	}

	public final void handleInput() {
		if (Game.pointerTapped && Math.abs(scrollY - targetScrollY) < 40) {
			int savedPointerY = Game.pointerY;
			Game.pointerY -= scrollY;
			Game.pointerY = savedPointerY;
		}
		// keys 8/2/4/6 move down/up/left/right
		if (Game.keyPressed[8] || Game.keyHeld[8]) {
			// Moving is blocked while fishing (states 2 and 3), but the key flag is still cleared
			// so the press is consumed. Each step moves the view target 9 pixels and the farmer 3
			// pixels, within bounds.
			if (farmer.state != 2 && farmer.state != 3) {
				targetScrollY = scrollY + 9;
				if (farmer.position.y < farmer.screenHeight - farmer.height) {
					farmer.position.y += 3;
				}
				farmer.state = 1;
				spawnDrop(farmer.position.x + farmer.width / 3, farmer.position.y + farmer.height - 10);
			}
			Game.keyPressed[8] = false;
		}
		else if (Game.keyPressed[2] || Game.keyHeld[2]) {
			if (farmer.state != 2 && farmer.state != 3) {
				targetScrollY = scrollY - 9;
				if (farmer.position.y > farmer.arrowHeight) {
					farmer.position.y -= 3;
				}
				farmer.state = 1;
				spawnDrop(farmer.position.x + farmer.width / 3, farmer.position.y + farmer.height - 10);
			}
			Game.keyPressed[2] = false;
		}
		else if (Game.keyPressed[4] || Game.keyHeld[4]) {
			if (farmer.state != 2 && farmer.state != 3) {
				targetScrollX = scrollX - 9;
				if (farmer.position.x > 0) {
					farmer.position.x -= 3;
				}
				farmer.state = 1;
				spawnDrop(farmer.position.x + farmer.width / 2, farmer.position.y + farmer.height - 10);
			}
			Game.keyPressed[4] = false;
		}
		else if (Game.keyPressed[6] || Game.keyHeld[6]) {
			if (farmer.state != 2 && farmer.state != 3) {
				targetScrollX = scrollX + 9;
				if (farmer.position.x < farmer.screenWidth - farmer.width) {
					farmer.position.x += 3;
				}
				farmer.state = 1;
				spawnDrop(farmer.position.x + 10, farmer.position.y + farmer.height - 10);
			}
			Game.keyPressed[6] = false;
		}
		super.handleInput();
	}

	private void spawnDrop(int x, int y) {
		spawnDropEvery(x, y, 8);
	}

	/**
	 * Movement (interval 8) and the bobber (interval 15) share spawnCounter, so mixing them shifts
	 * when the next sparkle appears.
	 */
	private void spawnDropEvery(int x, int y, int interval) {
		spawnCounter++;
		if (spawnCounter % interval == 0) {
			SparkleEffect effect = new SparkleEffect();
			effect.setPosition(x, y);
			effects.addElement(effect);
			spawnCounter = 0;
		}
	}

	public final void startFishing(byte baitId, byte catchId) {
		Game.closeDialog();
		// Clearing all three keys leaves no soft-key action until update() restores one.
		midKey = rightKey = leftKey = null;
		farmer.state = 2;
		farmer.lineLength = 35;
		countdown = 10;
		this.catchId = catchId;
		// The inventory changes at the cast, before the result text appears about 220 updates
		// later.
		if (catchId != -1) {
			// A caught fish (a real index) joins the inventory. One baitId bait item is always
			// used.
			GameData.getInstance().addItem(8, catchId, 1);
		}
		GameData.getInstance().removeItem(4, baitId, 1);
	}

	/**
	 * Lists one entry per food card, labelled name(count), with the card as its icon. If there are
	 * none, a notice with ContinueAction appears instead of the popup.
	 */
	static void showBaitMenu(FarmScene farm) {
		java.util.Vector menu = new java.util.Vector();
		int size = GameData.getInstance().foodCards.size();
		for (int i = 0; i < size; i++) {
			FarmItem item = (FarmItem) GameData.getInstance().foodCards.elementAt(i);
			menu.addElement(new ImageMenuItem(farm, item.name + "(" + item.count + ")", new WaitingRequestAction(farm, item), item));
		}
		if (menu.size() > 0) {
			Game.popupMenu.show(menu, Game.centerX, Game.screenHeight - 65, GameImages.instance.smallButton.frameWidth);
		}
		else {
			Game.showNotice("Vui lòng mua tại cửa hàng", new ContinueAction(farm));
		}
	}

	static int getCatchId(FarmScene farm) {
		return farm.catchId;
	}

	/**
	 * Returns the value it stores, so callers can set and use it in one expression.
	 */
	static int setCountdown(FarmScene farm, int countdown) {
		farm.countdown = countdown;
		return countdown;
	}
}
