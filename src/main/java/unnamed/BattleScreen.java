/*
 * Runs a four-seat card table. Calls driven by the server (startTurn, placeCards, onPass,
 * startDeal, showFinishPlace) update the local hand, the cards on the table and each seat's card
 * count, while handleInput, update and paint run every frame. handCards holds the local player's
 * cards, and raisedValues follows it by index with -1 for a card that is not raised. Cards move by
 * getting a new targetX/targetY, which update then steps toward each frame. One shared instance is
 * built lazily by getInstance and dropped by clearInstance.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import main.Game;
import main.NongTraiHoangCungMidlet;

public final class BattleScreen extends RoomScreen {

	/**
	 * Index into handCards of the card under the marker, or -1 for none. paint and handleInput
	 * read handCards at this index, so it must stay below handCards.size().
	 */
	public int selectedIndex;
	/**
	 * Holds the value of each raised hand card by hand index, or -1 if that card is lowered. While
	 * any entry is not -1, update puts the deselect button on the right key.
	 */
	public byte[] raisedValues;
	/**
	 * Passed to CoreUtil.isWinningHand. It is cleared when another player starts the turn or when
	 * this player passes.
	 */
	public boolean canAct;
	public MenuItem2 continueButton;
	private MenuItem2 attackButton;
	private MenuItem2 skipButton;
	private MenuItem2 deselectButton;
	private Image background;

	/**
	 * Cards on the table. Emptied at each turn start and at each new round.
	 */
	private Vector placedCards = new Vector();
	private Vector handCards = new Vector();
	/**
	 * Number of cards shown on each seat's badge, indexed by seat.
	 */
	private byte[] seatCardCounts;
	private int[] badgeX;
	private int[] badgeY;
	/**
	 * Hand card step, which may be squeezed. cardStep is the unsqueezed step used for the table
	 * row.
	 */
	private int cardSpacing;
	private int cardStep;
	private int minCardStep;
	private int maxCards = 13;
	/**
	 * Lowest card value layoutHand has seen. It is only ever lowered here.
	 */
	int minValue = 99;
	/**
	 * Marker bob height. paint flips it between 5 and 0 every third frame.
	 */
	private int bobOffset = 5;
	private int bobCounter = 0;
	/**
	 * Value that updateButtons restores turnCountdown to.
	 */
	private int countdownStart;
	private int countdownX;
	private int countdownY;
	/**
	 * Last cards placed by another player. Null after startTurn, after a new round, or after the
	 * local player places cards.
	 */
	public byte[] pendingDeal;
	
	private static BattleScreen instance;

	/**
	 * Requires raisedValues to be allocated; clearInstance() sets it to null.
	 */
	public final void clearRaised() {
		// Clears 13 entries, the full length allocated in the constructor.
		for (int i = 0; i < 13; i++) {
			this.raisedValues[i] = -1;
		}
	}

	/**
	 * handCards must be replaced before layout, because layout reads its size. updateButtons
	 * copies countdownStart into turnCountdown, so turnCountdown and countdownStart are set to
	 * countdown only after it runs.
	 */
	public final void startTurn(int turnStartOwner, byte countdown, Vector hand) {
		// Drops keys pressed before the turn began so they are not handled as moves.
		Game.clearKeys();
		Card.setFaceOrder(1);
		startPlaying();
		
		// every seat starts the turn showing 13 cards
		this.seatCardCounts[0] = 13;
		this.seatCardCounts[1] = 13;
		this.seatCardCounts[2] = 13;
		this.seatCardCounts[3] = 13;
		this.pendingDeal = null;
		this.placedCards.removeAllElements();
		this.handCards = hand;

		layoutHand();
		
		
		// A hand that wins outright is reported to the server as soon as it is laid out.
		if (CoreUtil.isWinningHand(hand, this.canAct)) {
			PacketSender.getInstance().sendInstantWin(this.roomType, this.roomSubType);
		}

		updateButtons(turnStartOwner);
		// canAct survives only when the local player opens the turn.
		if (turnStartOwner != NongTraiHoangCungMidlet.m_myPlayerInfo.id && this.canAct) {
			this.canAct = false;
		}

		this.turnCountdown = countdown;
		this.countdownStart = countdown;
		// Starts the marker on the first card, which assumes a non-empty hand.
		this.selectedIndex = 0;
	}

	private void layoutHand() {
		// Centres the hand on halfWidth. For example, 13 cards at spacing 18 and halfWidth 120
		// start at 120 - 117 = 3. Cards with value -1 are counted in this width but take no slot.
		int cardX = Game.halfWidth - ((cardSpacing * this.handCards.size()) / 2);
		// Rest row: three quarters of the card shows above the bottom bar. handleInput uses the
		// same restY.
		int cardY = Game.screenHeight - Game.bottomBarHeight - ((GameImages.instance.cardFaceImage.getHeight() * 3) / 4);
		int count = this.handCards.size();
		for (int i = 0; i < count; i++) {
			Card card = (Card) this.handCards.elementAt(i);
			
			if (card.value != -1) {
				card.targetY = cardY;
				card.targetX = cardX;
				cardX += cardSpacing;
				if (minValue > card.value) {
					minValue = card.value;
				}
			}
		}
	}

	/**
	 * Hands the turn to turnStartOwner. Attack and skip go on the soft keys only on the local
	 * player's turn, the countdown is reset, and the countdown tag is moved beside the turn seat.
	 */
	private void updateButtons(int turnStartOwner) {
		this.turnPlayerId = turnStartOwner;
		if (this.turnPlayerId == NongTraiHoangCungMidlet.m_myPlayerInfo.id) {
			this.leftKey = this.attackButton;
			this.rightKey = this.skipButton;
		} else {
			this.leftKey = null;
			this.rightKey = null;
		}
		this.turnCountdown = this.countdownStart;
		// If the owner has no seat, the tag keeps its last position.
		int seat = indexOfSlotId(this.turnPlayerId);
		if (seat != -1) {
			// Anchor 3 puts the tag 20px left of the seat; any other anchor puts it 40px right.
			if (this.seats[seat].anchor == 3) {
				this.countdownX = this.seats[seat].x - 20;
				this.countdownY = this.seats[seat].y;
			} else {
				this.countdownX = this.seats[seat].x + 40;
				this.countdownY = this.seats[seat].y;
			}
		}
	}

	public final void startDeal(final int playerId, final byte[] cards) {
		this.inGame = true;
		// Shows a player's whole set of cards face up on the table; that seat's count becomes the
		// number of cards.
		placeCards(playerId, cards, -1, (byte) cards.length);
		// The left soft key becomes continue.
		this.leftKey = continueButton;
		resetReadyState();
	}

	/**
	 * Seats 0 and 3 form the left column (side 0) and seats 1 and 2 the right column (side 1).
	 * badgeX and badgeY are indexed by side.
	 */
	private BattleScreen(int seatCount) {
		super(4);
		this.selectedIndex = -1;
		// Seats 0 and 1 share the upper row and seats 2 and 3 the lower row, each 100px lower.
		this.seats[0] = new Hotspot(10, Game.screenHeight - 200);
		this.seats[0].anchor = 0;
		this.seats[1] = new Hotspot(Game.screenWidth - 70, this.seats[0].y);
		this.seats[1].anchor = 1;
		this.seats[2] = new Hotspot(this.seats[1].x, Game.screenHeight - 100);
		this.seats[2].anchor = 1;
		this.seats[3] = new Hotspot(this.seats[0].x, this.seats[2].y);
		this.seats[3].anchor = 0;
		this.seatCardCounts = new byte[4];
		this.badgeX = new int[4];
		this.badgeY = new int[4];
		// Side 0 badges sit at (-100, -100), off the visible screen.
		this.badgeY[0] = -100;
		this.badgeY[1] = (Game.centerY - 35) + (NongTraiHoangCungMidlet.m_myPlayerInfo.image.sprite.height + 10);
		this.badgeY[3] = this.badgeY[1];
		this.badgeY[2] = 10;
		this.badgeX[0] = -100;
		this.badgeX[1] = 10;
		this.badgeX[2] = Game.halfWidth - GameImages.instance.cardFaceImage.getWidth() - 25;
		this.badgeX[3] = Game.screenWidth - 25 - GameImages.instance.cardFaceImage.getWidth();
		// Each of the four soft-key buttons wraps an action that is given this screen.
		this.attackButton = new MenuItem2("\u0110\u00e1nh", new AttackAction(this));
		this.skipButton = new MenuItem2("B\u1ecf l\u01b0\u1ee3t", new SkipAction(this));
		this.deselectButton = new MenuItem2("B\u1ecf ch\u1ecdn", new DeselectAction(this));
		this.continueButton = new MenuItem2("Ti\u1ebfp t\u1ee5c", new ContinueBattleAction(this));
		// With a card image 32px wide, cardStep is 24 and minCardStep is 8.
		this.cardStep = (GameImages.instance.cardFaceImage.getWidth() * 3) / 4;
		this.minCardStep = GameImages.instance.cardFaceImage.getWidth() / 4;
		// Example: screenWidth 240 is below 24 × 13 = 312, so spacing becomes 240 / 13 = 18. At
		// width 96, 96 / 13 = 7 is raised to the floor of 8.
		this.cardSpacing = this.cardStep;
		// squeeze the hand when a full hand does not fit the screen width
		if (Game.screenWidth < this.cardStep * this.maxCards) {
			this.cardSpacing = Game.screenWidth / this.maxCards;
			if (this.cardSpacing < this.minCardStep) {
				this.cardSpacing = this.minCardStep;
			}
		}
		this.raisedValues = new byte[13];
		clearRaised();
		// The background is drawn once per instance: a flat fill, a 41px strip cut from the tile
		// image at y 77 and repeated across the top, then each crop image at a random spot below y
		// 41. The random layout therefore stays fixed until clearInstance.
		this.background = Image.createImage(Game.screenWidth, Game.screenHeight);
		Graphics g = this.background.getGraphics();
		g.setColor(0xB8EC);
		g.fillRect(0, 0, this.background.getWidth(), this.background.getHeight());
		Image tileImage = GameImages.instance.tileImage;
		int backgroundWidth = this.background.getWidth();
		int offset = 0;
		while (offset < backgroundWidth) {
			g.drawRegion(tileImage, 0, 77, tileImage.getWidth(), 41, Sprite.TRANS_NONE, offset, 0, 0);
			offset += tileImage.getWidth();
		}
		for (int i = 0; i < GameImages.instance.cropImages.length; i++) {
			g.drawImage(GameImages.instance.cropImages[i], CoreUtil.randomInt(Game.screenWidth), CoreUtil.randomRange(41, Game.screenHeight), 0);
		}
	}

	/**
	 * Built lazily; after clearInstance() the next call builds a new instance.
	 */
	public static BattleScreen getInstance() {
		if (instance == null) {
			instance = new BattleScreen(4);
		}
		return instance;
	}

	/**
	 * Adds amount to value 0 of the seat's slot and shows place+1, so place counts from 0.
	 * Unlike updateButtons, there is no -1 check on the seat index here.
	 */
	public final void showFinishPlace(final int playerId, final byte place, final int amount) {
		this.inGame = true;
		final int seat = this.indexOfSlotId(playerId);
		this.slots[seat].setValue(this.slots[seat].getValue(0) + amount, 0);
		FloatingTextEffect floatingMessage = new FloatingTextEffect();
		floatingMessage.show("t\u1edbi " + (place + 1), this.seats[seat].x, this.seats[seat].y, 16776960, 0);
		this.effects.addElement(floatingMessage);
	}

	public final void setSlot(Character entry, int slot) {
		super.setSlot(entry, slot);
	}

	/**
	 * newRound starts a fresh round by clearing the table. The seat that ended its turn gets a
	 * bubble.
	 */
	public final void onPass(final int turnEndOwner, final int turnStartOwner, final boolean newRound) {
		this.inGame = true;
		// Only the local player's own pass clears canAct.
		if (turnEndOwner == NongTraiHoangCungMidlet.m_myPlayerInfo.id) {
			this.canAct = false;
		}
		if (newRound) {
			this.placedCards.removeAllElements();
			this.pendingDeal = null;
		}
		Character player = this.getSlotById(turnEndOwner);
		if (player != null) {
			player.setMessage("b\u1ecf l\u01b0\u1ee3t");
		}
		// The turn, soft keys and countdown pass to turnStartOwner.
		this.updateButtons(turnStartOwner);
	}

	/**
	 * playerId is the player who played and nextTurnOwner the next turn owner. cardCount is the
	 * count shown at that player's seat. Cards fly from the seat to a centre row with ±5px jitter,
	 * e.g. 3 cards at step 24 around halfWidth 120 start at 72.
	 */
	public final void placeCards(final int playerId, final byte[] cards, final int nextTurnOwner, final byte cardCount) {
		this.inGame = true;
		// Runs first so the soft keys and countdown follow the next owner before any card moves.
		this.updateButtons(nextTurnOwner);
		final int seat = this.indexOfSlotId(playerId);
		this.seatCardCounts[seat] = cardCount;
		int startX = Game.halfWidth - (this.cardStep * (cards.length + 1)) / 2 + CoreUtil.randomRange(-5, 5);
		int spacing = this.cardStep;
		// A full 13-card set uses the hand spacing with no jitter, so it fits the screen the way
		// the hand does.
		if (cards.length == 13) {
			startX = Game.halfWidth - ((this.cardSpacing * cards.length) / 2);
			spacing = this.cardSpacing;
		}
		// Centre row, with ±5px vertical jitter so successive plays do not overlap exactly.
		final int rowY = (Game.screenHeight - Game.bottomBarHeight) / 2 - 10 + CoreUtil.randomRange(-5, 5);
		for (int i = 0; i < cards.length; i++) {
			final Card card = new Card(cards[i]);
			card.x = this.seats[seat].x;
			card.y = this.seats[seat].y;
			card.targetX = startX + i * spacing;
			card.targetY = rowY;
			if (playerId == NongTraiHoangCungMidlet.m_myPlayerInfo.id) {
				// Removes only the first hand card with each placed value, so duplicate values are
				// removed one per placed card.
				for (int j = 0; j < this.handCards.size(); j++) {
					final Card handCard = (Card) this.handCards.elementAt(j);
					if (handCard.value == cards[i]) {
						this.handCards.removeElement(handCard);
						break;
					}
				}
			}
			this.placedCards.addElement(card);
		}
		if (playerId == NongTraiHoangCungMidlet.m_myPlayerInfo.id) {
			// Closes the gaps in the hand. Raised flags are cleared because hand indices have
			// shifted.
			layoutHand();
			this.clearRaised();
			this.selectedIndex = 0;
			if (this.handCards.isEmpty()) {
				// With an empty hand, -1 stops paint from reading an element that does not exist.
				this.selectedIndex = -1;
			}
		
		} else {
			this.pendingDeal = cards;
		}
	}

	public static void clearInstance() {
		if (instance != null) {
			// Using the old instance after this throws NullPointerException on these fields;
			// callers must go through getInstance.
			instance.slots = null;
			instance.seats = null;
			instance.raisedValues = null;
			instance.placedCards = null;
			instance.handCards = null;
		}
		instance = null;
	}

	public final void paint(final Graphics g) {
		g.drawImage(this.background, 0, 0, 0);
		TextRenderer2.drawString(g, MenuScreen.getInstance().title + " - b\u00e0n " + this.roomSubType, 5, 10, 16777215, 6);
		if (this.inGame) {
			// Resets translation and clip to the full screen before drawing the table, in case
			// earlier drawing left them changed.
			g.translate(-g.getTranslateX(), -g.getTranslateY());
			g.setClip(0, 0, Game.screenWidth, Game.screenHeight);
			for (int length = this.slots.length, i = 0; i < length; i++) {
				final Character player = this.slots[i];
				if (player != null && player.id != -1) {
					player.paintBubble(g, this.seats[i].x, this.seats[i].y, this.seats[i].anchor);
					// The local player's seat, and seats with no bubble, get no card-count badge.
					if (player.id == NongTraiHoangCungMidlet.m_myPlayerInfo.id || !player.hasBubble) {
						continue;
					}
					// The badge position is chosen by the seat's side (anchor), not by the seat.
					g.drawImage(GameImages.instance.cardBackImage, this.badgeX[this.seats[i].anchor], this.badgeY[this.seats[i].anchor], 0);
					TextRenderer2.drawText(g, this.seatCardCounts[i] + "", this.badgeX[this.seats[i].anchor] + 2, this.badgeY[this.seats[i].anchor] + 2, 3801118, 4);
				}
			}
			// A countdown that has gone negative is shown as 0.
			if (this.turnCountdown > 0) {
				ScrollingTextBox.drawTag(g, this.countdownX, this.countdownY, "" + this.turnCountdown);
			} else {
				ScrollingTextBox.drawTag(g, this.countdownX, this.countdownY, "0");
			}

			for (int i = 0; i < this.handCards.size(); i++) {
				Card card = (Card) this.handCards.elementAt(i);
				if (card.value != -1) {
					card.paintFace(g);
				}
			}

			if (this.selectedIndex != -1) {
				Card card = (Card) this.handCards.elementAt(this.selectedIndex);
				GameImages.instance.itemSlot.drawFrame(0, card.x, card.y - 25 - this.bobOffset, 0, g);
				this.bobCounter++;
				// The marker bobs only on the local player's turn. Otherwise it is held at offset
				// 0.
				if (this.bobCounter > 2 && this.turnPlayerId == NongTraiHoangCungMidlet.m_myPlayerInfo.id) {
					this.bobOffset = 5 - this.bobOffset;
					this.bobCounter = 0;
				} else if (this.turnPlayerId != NongTraiHoangCungMidlet.m_myPlayerInfo.id) {
					this.bobOffset = 0;
				}
			}
			// Table cards are drawn after the hand so they appear over it.
			for (int i = 0; i < this.placedCards.size(); i++) {
				final Card card = (Card) this.placedCards.elementAt(i);
				if (card.value != -1) {
					card.paintFace(g);
				}
			}
		}
		super.paint(g);
	}

	public final void showChatBubble(final int playerId, final String message) {
		Character player = this.getSlotById(playerId);
		if (player != null) {
			// Slots with id -1 are empty and get no bubble.
			if (player.id != -1) {
				player.setMessage(message);
			}
		}
	}

	public final void handleInput() {
		if (this.inGame) {
			if (Game.pointerTapped) {
				int selected = -1;
				// Searches from the last card down because later cards are drawn over earlier
				// ones. The hit area is the three quarters that show.
				for (int i = this.handCards.size() - 1; i >= 0; i--) {
					final Card card = (Card) this.handCards.elementAt(i);
					if (card.value != -1) {
						if (Game.isPointerIn(card.x, card.y, GameImages.instance.cardFaceImage.getWidth(), (GameImages.instance.cardFaceImage.getHeight() * 3) / 4)) {
							selected = i;
							break;
						}
					}
				}
				// first tap selects a card, a second tap raises or lowers it
				if (selected != -1) {
					if (selected != this.selectedIndex) {
						this.selectedIndex = selected;
					} else if (this.raisedValues[this.selectedIndex] == -1) {
						// Taps set key flags 2 and 8 so touch and keys share the raise and lower
						// code below.
						Game.keys[2] = true;
					} else {
						Game.keys[8] = true;
					}
				}
			}
			// Up and down move the selected card; with none selected they are dropped.
			if (this.selectedIndex == -1) {
				Game.keys[8] = Game.keys[2] = false;
			}
			if (Game.keys[8]) {
				Game.keys[8] = false;
				final int restY = Game.screenHeight - Game.bottomBarHeight - (GameImages.instance.cardFaceImage.getHeight() * 3) / 4;
				final Card card = (Card) this.handCards.elementAt(this.selectedIndex);
				// Compares the card's current y, not its target, so a card still moving can be
				// sent back again.
				if (card.y != restY) {
					card.targetY = restY;
					this.raisedValues[this.selectedIndex] = -1;
				}
			}
			if (Game.keys[2]) {
				Game.keys[2] = false;
				// Raised row lifts the card by its full height, a quarter above rest. For example,
				// with a 40px card, rest is 30px and raised is 40px above the bottom bar.
				final int raisedY = Game.screenHeight - Game.bottomBarHeight - GameImages.instance.cardFaceImage.getHeight();
				final Card card = (Card) this.handCards.elementAt(this.selectedIndex);
				if (card.y != raisedY) {
					card.targetY = raisedY;
					this.raisedValues[this.selectedIndex] = card.value;
				}
			}
			// Moves left with wraparound, skipping cards with value -1. If the search comes back
			// to the same card, as with a one-card hand, the selection becomes -1.
			if (Game.keys[4]) {
				Game.keys[4] = false;
				int index = this.selectedIndex;
				final int previous = this.selectedIndex;
				for (int j = 0; j < this.handCards.size(); j++) {
					--index;
					if (index < 0) {
						index = this.handCards.size() - 1;
					}
					if (((Card) this.handCards.elementAt(index)).value != -1) {
						this.selectedIndex = index;
						break;
					}
				}
				if (previous == this.selectedIndex) {
					this.selectedIndex = -1;
				}
			}
			// Same as moving left but to the right. From -1 it starts at index 0.
			if (Game.keys[6]) {
				Game.keys[6] = false;
				int index = this.selectedIndex;
				final int previous = this.selectedIndex;
				for (int k = 0; k < this.handCards.size(); k++) {
					if (++index == this.handCards.size()) {
						index = 0;
					}
					if (((Card) this.handCards.elementAt(index)).value != -1) {
						this.selectedIndex = index;
						break;
					}
				}
				if (previous == this.selectedIndex) {
					this.selectedIndex = -1;
				}
			}
		}
		super.handleInput();
	}

	public final void update() {
		super.update();
		if (this.inGame) {
			boolean anyRaised = false;
			for (int i = 0; i < this.raisedValues.length; i++) {
				if (this.raisedValues[i] != -1) {
					anyRaised = true;
					break;
				}
			}
			// The right key is deselect while any card is raised, skip on the local player's own
			// turn, and empty otherwise.
			if (anyRaised) {
				this.rightKey = this.deselectButton;
			} else if (this.turnPlayerId == NongTraiHoangCungMidlet.m_myPlayerInfo.id) {
				this.rightKey = this.skipButton;
			} else {
				this.rightKey = null;
			}
			int size = this.handCards.size();
			for (int i = 0; i < size; i++) {
				final Card card = (Card) this.handCards.elementAt(i);
				if (card.value != -1) {
					card.stepTowardTarget();
				}
			}
			size = this.placedCards.size();
			for (int i = 0; i < size; i++) {
				final Card card = (Card) this.placedCards.elementAt(i);
				if (card.value != -1) {
					card.stepTowardTarget();
				}
			}
			// the turn countdown drops by one every 20 frames
			this.tickCount++;
			if (this.tickCount % 20 == 0) {
				--this.turnCountdown;
				// Fires only when the count passes exactly -1, so an automatic pass is sent once
				// per countdown, and only on the local player's turn.
				if (this.turnCountdown == -1 && this.turnPlayerId == NongTraiHoangCungMidlet.m_myPlayerInfo.id) {
					this.leftKey = null;
					this.rightKey = null;
					PacketSender.getInstance().sendPass(this.roomType, this.roomSubType);
				}
			}
		}
	}

	/**
	 * Lets the action classes re-lay out the hand, since layoutHand is private.
	 */
	static void refreshLayout(BattleScreen battleScreen) {
		battleScreen.layoutHand();
	}
}
