/*
 * A four-seat card table screen that keeps one Card grid per seat and drives it from server
 * packets and betting events. The constructor fixes seat positions, card spacing and a static
 * background, and getInstance keeps one shared instance. startGame clears every card and deals our
 * own, onDeal, addCard and showFinalCards fill the other rows, and endTurn clears the grid again.
 * onBet, onCall and onRaise build totalBet and lastBet, which update folds into stake, while
 * onSetTurn picks the soft keys and restarts the countdown. update glides cards toward their
 * targets and ticks the countdown, paint draws them, and onFinish builds the result table and
 * blocks the turn timeout until the next startGame.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import main.Game;
import main.NongTraiHoangCungMidlet;

/**
 * Seat index i is shared by slots[i], seats[i] and cards[i], so all three arrays must stay aligned
 * when seats are filled, cleared or moved.
 */
public final class XitoTableScreen extends RoomScreen {

    /**
     * Built once in the constructor and copied whole at the start of every paint. Crop positions
     * are random, so each new instance gets a different background.
     */
    private Image backgroundImage;

    /**
     * Counts only our own turns since the last startGame. Other code reads it through
     * getTurnCount.
     */
    private int turnCount;

    /**
     * Sum of the amounts from onBet and onCall since the last startGame or endTurn. onRaise does
     * not add to it.
     */
    private long totalBet = 0L;

    /**
     * The room stake passed to setRoomData. endTurn copies it back into stake after each round.
     */
    private long baseBet;

    /**
     * Highest raise seen by onRaise. It only grows until startGame or endTurn sets it back to 0.
     * While it is 0, onSetTurn offers us only the raise button.
     */
    private long lastBet = 0L;

    /**
     * Limit taken from the most recent onBet or onRaise, read elsewhere through getMaxGoldCanBet.
     */
    private long maxGoldCanBet = 0L;

    /**
     * A value of -1 marks an empty place. Rows are indexed by seat and columns by deal order.
     */
    private Card[][] cards; // The cards held at each seat

    private MenuItem2 callButton;

    private MenuItem2 raiseButton;

    private MenuItem2 foldButton;

    /**
     * Filled per seat in the constructor. Seat 0 gets -100 on both axes.
     */
    private int[] badgeX, badgeY;

    /**
     * maxCardSpacing also centres the card rows in startGame, layoutCards and repositionCards. The
     * row step itself is a fixed 20 pixels.
     */
    private int maxCardSpacing, minCardSpacing, cardSpacing;

    private int countdownX, countdownY; // Where the turn countdown
                                        // label is drawn

    private int countdownStart;

    /**
     * Sets the row length of the card grid when the constructor builds it, and bounds every loop
     * over a row.
     */
    private int maxCardsPerPlayer = 5; // The maximum number of cards a player is allowed to hold.

    /**
     * Set by onFinish and cleared by startGame. While it is true, update never sends the turn
     * timeout.
     */
    private boolean resultShown = false;

    /**
     * Shared instance created by getInstance and dropped by clearInstance.
     */
    private static XitoTableScreen instance;

    /**
     * onFinish takes one label per player by index, so a result packet can list at most four
     * players.
     */
    private static String positionLabels[] = {
            " I", " II", " III", " IV"
    };

    /**
     * The base class is always built with four seats. Seats 0 and 3 use anchor 0 at x 10, and
     * seats 1 and 2 use anchor 1 at 70 pixels from the right edge. Seats 0 and 1 sit 200 pixels
     * above the bottom, and seats 2 and 3 sit 100 pixels above it.
     */
    private XitoTableScreen(int seatCount) {
        // Define the seat layout.
        super(4);
        this.seats[0] = new Hotspot(10, Game.screenHeight
                - 200);
        this.seats[0].anchor = 0;
        this.seats[1] = new Hotspot(Game.screenWidth - 70, this.seats[0].y);
        this.seats[1].anchor = 1;
        this.seats[2] = new Hotspot(this.seats[1].x,
                Game.screenHeight - 100);
        this.seats[2].anchor = 1;
        this.seats[3] = new Hotspot(this.seats[0].x,
                this.seats[2].y);
        this.seats[3].anchor = 0;
        this.badgeX = new int[4];
        this.badgeY = new int[4];
        this.badgeY[0] = -100;
        // Reads our own player's sprite height, so m_myPlayerInfo and its image must be loaded
        // before the first getInstance.
        this.badgeY[1] = Game.centerY - 35
                + (NongTraiHoangCungMidlet.m_myPlayerInfo.image.sprite.height + 10);
        this.badgeY[3] = this.badgeY[1];
        this.badgeY[2] = 10;
        this.badgeX[0] = -100;
        this.badgeX[1] = 10;
        // Example: with centerX 120 and a card 40 wide, badge 2 sits at 120 - 40 - 25 = 55.
        this.badgeX[2] = Game.centerX
                - GameImages.instance.cardFaceImage.getWidth() - 25;
        this.badgeX[3] = Game.screenWidth - 25
                - GameImages.instance.cardFaceImage.getWidth();
        new MenuItem2("Tiếp tục", new ResetSeatsCommand(this));
        // Cards are spaced at three quarters of the card width. If five cards at that spacing are
        // wider than the screen, the spacing shrinks to width / 5, but never below a quarter of
        // the card width. Example: card 40 gives max 30 and min 10; on a 128-wide screen, 128 <
        // 150, so the spacing is 25.
        this.maxCardSpacing = GameImages.instance.cardFaceImage.getWidth() * 3 / 4;
        this.minCardSpacing = GameImages.instance.cardFaceImage.getWidth() >> 2;
        this.cardSpacing = this.maxCardSpacing;
        if (Game.screenWidth < this.maxCardSpacing * this.maxCardsPerPlayer) {
            this.cardSpacing = Game.screenWidth
                    / this.maxCardsPerPlayer;
            if (this.cardSpacing < this.minCardSpacing) {
                this.cardSpacing = this.minCardSpacing;
            }
        }
        // Every place starts empty (-1), so paint and update skip it until a deal writes a value.
        this.cards = new Card[4][this.maxCardsPerPlayer];
        for (byte i = 0; i < 4; i++) {
            for (byte j = 0; j < this.maxCardsPerPlayer; j++) {
                this.cards[i][j] = new Card(-1);
            }
        }
        this.callButton = new MenuItem2("Theo", new FollowBetCommand(this));
        this.foldButton = new MenuItem2("Bỏ", new RaiseCommand(this));
        this.raiseButton = new MenuItem2("Tố", new AllInCommand(this));
        // The background is a full-screen image filled with one colour, then a tiled strip across
        // the top, then every crop image at a random spot.
        this.backgroundImage = Image.createImage(Game.screenWidth,
                Game.screenHeight);
        Graphics graphics = backgroundImage.getGraphics();
        graphics.setColor(0xb8ec);
        graphics.fillRect(0, 0,
                backgroundImage.getWidth(), backgroundImage.getHeight());
        Image tileImage = GameImages.instance.tileImage;
        for (int i = 0; i < backgroundImage.getWidth(); i += tileImage.getWidth()) {
            // Copies the 41-pixel-high band starting at y 77 of the tile image, stepping by the
            // tile width until the screen width is covered. The last tile may be clipped at the
            // right edge.
            graphics.drawRegion(tileImage, 0, 77,
                    tileImage.getWidth(), 41, Sprite.TRANS_NONE, i, 0, 0);
        }
        for (int i = 0; i < GameImages.instance.cropImages.length; i++) {
            // Crop y values are drawn from a range that starts at 41, the height of the tiled
            // strip.
            graphics.drawImage(
                    GameImages.instance.cropImages[i], CoreUtil.randomInt(Game.screenWidth),
                    CoreUtil.randomRange(41, Game.screenHeight), 0);
        }
    }

    /**
     * Lazily builds the screen on first use. GameImages.instance must already be loaded, because
     * the constructor reads the card, tile and crop images.
     */
    public static XitoTableScreen getInstance() {
        if (instance == null) {
            instance = new XitoTableScreen(4);
        }
        return instance;
    }

    /**
     * After the base class places the player, the slots are laid out again and that seat's row is
     * emptied. Cards are retargeted only while a game runs, so the new seat positions take effect.
     */
    public final void setSlot(Character entry, int seat) {

        super.setSlot(entry, seat);
        layoutSlots();

        // Clears the row so a newcomer does not inherit the cards of the previous occupant.
        for (Card card : cards[seat]) {
            card.value = -1;
            card.faceDown = false;
        }

        System.out.println("SetPlayer:");
        System.out.println("->seat: : " + seat);
        System.out.println("->Anchor: " + seats[seat].anchor);
        System.out.println("m_iMyPosInVt: " + selfSlot);
        System.out.println("List anchor:");
        for (int i = 0; i < slots.length; i++) {
            if (slots[i] == null) continue;
            System.out.println("Player stt: " + i);
            System.out.println("Player Name: " + slots[i].hint);
            System.out.println("Player Anchor:" + seats[i].anchor);
        }

        if (inGame) {
            repositionCards();
        }
    }


    /**
     * Nulls the old instance's slots and seats before dropping it. The next getInstance builds a
     * new screen with a new layout and background.
     */
    public static void clearInstance() {
        if (instance != null) {
            instance.slots = null;
            instance.seats = null;
        }
        instance = null;
    }

    /**
     * Draw order is background, title with room sub-type, base-class content, then cards,
     * countdown and player overlays. The later layers cover the earlier ones.
     */
    public final void paint(Graphics g) {
        g.drawImage(backgroundImage, 0, 0, 0);
        TextRenderer2.drawString(g, MenuScreen.getInstance().title + " - bàn " + roomSubType, 5, 10, 0xffffff,
                6);
        super.paint(g);

        if (inGame) {
            // Undoes any translation left by super.paint, so cards and tags are drawn in absolute
            // screen coordinates.
            g.translate(-g.getTranslateX(), -g.getTranslateY());
            g
                    .setClip(0, 0, Game.screenWidth,
                            Game.screenHeight);

            int slotCount = slots.length;
            for (int i = 0; i < slotCount; i++) {
                Character player = slots[i];
                // Empty seats are null or carry id -1, and both are skipped.
                if (player == null || player.id == -1) {
                    continue;
                }

                player.paintBubble(g, seats[i].x, seats[i].y, seats[i].anchor);

                // Only non-empty places are painted, in column order, so later cards overlap
                // earlier ones.
                for (byte j = 0; j < this.maxCardsPerPlayer; j++) {
                    if (this.cards[i][j].value != -1) {
                        this.cards[i][j].paint(g);
                    }
                }
                // Every occupied seat draws the same countdown at countdownX/Y. A negative count is
                // shown as 0.
                if (this.turnCountdown > 0) {
                    ScrollingTextBox.drawTag(g, this.countdownX, this.countdownY,
                            "" + this.turnCountdown);
                } else {
                    ScrollingTextBox.drawTag(g, this.countdownX, this.countdownY,
                            "0");
                }
            }
            // Drawn after the seat loop, so player overlays sit above the cards.
            ScrollingTextBox.drawPlayers(g, this.slots, this.seats, this.ownerId);
        }

    }

    /**
     * Ignores ids that match no seated player or match an empty seat.
     */
    public final void showChatBubble(int playerId, String message) {
        Character player = getSlotById(playerId);
        if (player == null || player.id == -1) {
            return;
        }
        player.setMessage(message);
    }

    /**
     * Cards glide only while inGame is set, and seats with an empty hint are skipped.
     */
    public final void update() {
        super.update();
        if (inGame == true) {
            for (byte i = 0; i < this.slots.length; i++) {
                if (this.slots[i] != null && this.slots[i].hint.length() > 0) {
                    for (byte j = 0; j < this.maxCardsPerPlayer; j++) {
                        if (this.cards[i][j].value != -1) {
                            // Each update moves a card one step of 2 toward its target, so cards
                            // glide in over several frames.
                            this.cards[i][j].stepTowardTargetAt(2);
                        }
                    }
                }
            }

            // The countdown drops by one every 20 ticks. Example: countdownStart 15 reaches 0
            // after about 300 ticks and -1 about 20 ticks later.
            tickCount++;
            if (tickCount % 20 == 0) {
                turnCountdown--;
                // Fires only when the count hits exactly -1 during our turn and before results are
                // shown. It clears the left and right keys, then reports the timeout to the
                // server.
                if (turnCountdown == -1
                        && turnPlayerId == NongTraiHoangCungMidlet.m_myPlayerInfo.id
                        && resultShown == false) {
                    rightKey = null;
                    leftKey = null;
                    PacketSender.getInstance().sendTurnTimeout(
                            roomType, roomSubType);
                }
            }

            // stake changes only once a bet exists, so the baseBet value set by endTurn
            // stays until the first bet. Sums above the int range wrap on the cast.
            if (totalBet + lastBet > 0) {
                stake = (int) (totalBet + lastBet);
            }

        }
    }

    /**
     * Packet order is our card bytes, then one byte that becomes the countdown start. resultShown is
     * cleared so the timeout can fire again. More than maxCardsPerPlayer card bytes would overrun
     * the seat's row.
     */
    public final void startGame(Packet msg) {
        resultShown = false;
        Game.closeDialog();
        // Runs before layoutCards, so the base class is put into play before the grid is reset.
        Card.setFaceOrder(0);
        super.startPlaying();
        // Resets every card before our values are written, so rows left from the previous game are
        // emptied.
        layoutCards();
        byte[] myCards = TextRenderer.readBytes(msg);
        // Centres a row as if it held one more card than dealt, at maxCardSpacing each. Example:
        // width 240, two cards, spacing 30 gives (240 - 90) / 2 = 75. Cards then step by 20 from
        // there.
        int x = (Game.screenWidth - ((1 + myCards.length) * maxCardSpacing)) >> 1;

        // Places our row a full card height above the bottom bar. layoutCards uses three quarters
        // of the card height.
        int y = Game.screenHeight - Game.bottomBarHeight
                - GameImages.instance.cardFaceImage.getHeight();

        System.out.println("StartGame: card length: " + myCards.length);
        for (int j = 0; j < myCards.length; j++) {
            cards[selfSlot][j].value = myCards[j];
            if (NongTraiHoangCungMidlet.debug) {
                System.out.println("card.m_id: " + myCards[j]);
            }
            // layoutCards has just set every card face down, and flip is applied to each of our
            // dealt cards.
            cards[selfSlot][j].flip();
            cards[selfSlot][j].targetX = x + (j * 20);
            cards[selfSlot][j].targetY = y;
        }
        this.turnCount = 0;
        this.lastBet = 0L;
        this.totalBet = 0L;

        // The same byte becomes both the current count and the start value that onSetTurn restores
        // on every turn.
        byte countdown = TextRenderer.readByte(msg);
        this.turnCountdown = countdown;
        this.countdownStart = countdown;
        Game.closeDialog();
        System.gc();
    }


    /**
     * Empties every card, turns it face down, moves it to screen centre and gives it a target by
     * seat anchor. update then glides the cards out from the centre. Anchors 1 and 3 stack cards
     * in a vertical column, and anchors 0 and 2 lay them in a row at the bottom or top.
     */
    private void layoutCards() {
        int x = (Game.screenWidth - ((1 + maxCardsPerPlayer) * maxCardSpacing)) >> 1;

        int y = Game.screenHeight - Game.bottomBarHeight
                - (GameImages.instance.cardFaceImage.getHeight() * 3 >> 2);

        // Reset the positions of each card in each deal
        for (byte i = 0; i < maxSlots; i++) {
            for (byte j = 0; j < maxCardsPerPlayer; j++) {
                cards[i][j].value = -1;
                cards[i][j].faceDown = true;
                cards[i][j].x = Game.centerX;
                cards[i][j].y = Game.centerY;

                if (seats[i].anchor == 1) {
                    cards[i][j].targetX = seats[i].x + 44;

                    // The column is centred on the seat y with a 22-pixel step. Example: with 5
                    // cards and seat y 100, targets are 45, 67, 89, 111 and 133.
                    cards[i][j].targetY = (seats[i].y - (maxCardsPerPlayer * 22 >> 1)) + j * 22;
                } else if (seats[i].anchor == 3) {
                    cards[i][j].targetX = seats[i].x - 30;

                    cards[i][j].targetY = (seats[i].y - (maxCardsPerPlayer * 22 >> 1)) + j * 22;
                } else if (seats[i].anchor == 2) {

                    cards[i][j].targetX = x + (j * 20);
                    cards[i][j].targetY = 0;
                } else if (seats[i].anchor == 0) {
                    cards[i][j].targetX = x + (j * 20);
                    cards[i][j].targetY = y;
                }
            }
        }

    }

    /**
     * Same targets as layoutCards, but card values and current positions are kept. The bottom row
     * uses the full card height, so it sits higher than after layoutCards.
     */
    private void repositionCards() {
        // Uses the same centring as startGame, so our row lines up with the cards dealt there.
        int x = (Game.screenWidth - ((1 + maxCardsPerPlayer) * maxCardSpacing)) >> 1;

        int y = Game.screenHeight - Game.bottomBarHeight
                - GameImages.instance.cardFaceImage.getHeight();

        // Reset the positions of each card in each deal
        for (byte i = 0; i < maxSlots; i++) {
            for (byte j = 0; j < maxCardsPerPlayer; j++) {
                if (seats[i].anchor == 1) {
                    cards[i][j].targetX = seats[i].x + 44;

                    cards[i][j].targetY = (seats[i].y - (maxCardsPerPlayer * 22 >> 1)) + j * 22;
                } else if (seats[i].anchor == 3) {
                    cards[i][j].targetX = seats[i].x - 30;

                    cards[i][j].targetY = (seats[i].y - (maxCardsPerPlayer * 22 >> 1)) + j * 22;
                } else if (seats[i].anchor == 2) {
                    cards[i][j].targetX = x + (j * 20);
                    cards[i][j].targetY = 0;
                } else if (seats[i].anchor == 0) {
                    cards[i][j].targetX = x + (j * 20);
                    cards[i][j].targetY = y;
                }
            }
        }
    }

    /**
     * Unknown names and negative values are ignored. The value goes into the first empty place of
     * that seat's row and is flipped. If the row is full, the card is dropped.
     */
    public final void addCard(String nick, int cardValue) {
        int index = indexOfSlotName(nick);
        if (index < 0) {
            return;
        }

        if (cardValue < 0) {
            return;
        }
        // For other players place 0 is forced to 0 and the search starts at 1. Example: a row of
        // [0, 12, -1, -1, -1] receives the new card at index 2.
        int startPos = 1;
        if (selfSlot == index) {
            startPos = 0;
        } else {
            cards[index][0].value = 0;
        }
        for (int i = startPos; i < maxCardsPerPlayer; i++) {
            if (cards[index][i].value == -1) {
                // Stored as a byte, so values above 127 wrap to negative.
                cards[index][i].value = (byte) cardValue;
                cards[index][i].flip();
                break;
            }
        }

        System.gc();
    }

    /**
     * The countdown restarts at countdownStart on every turn. turnCount counts only our own turns.
     */
    public final void onSetTurn(int userId, Packet msg) {
        if (NongTraiHoangCungMidlet.debug) {
            System.out.println("onSetTurn: nTurn: " + this.turnCount);
            System.out.println("XitoScr->onSetTurn->useID on server: " + userId);
        }

        if (inGame == false) {
            return;
        }

        this.turnPlayerId = userId;
        // The info byte is read even when it is not our turn, which keeps the packet read in
        // order.
        byte info = TextRenderer.readByte(msg);
        this.turnCountdown = this.countdownStart;
        if (NongTraiHoangCungMidlet.m_myPlayerInfo.id == userId) {
            if (NongTraiHoangCungMidlet.debug) {
                System.out.println("XitoScr->onSetTurn-> useName: "
                        + NongTraiHoangCungMidlet.m_myPlayerInfo.hint);
                System.out
                        .println("XitoScr->onSetTurn-> id: " + NongTraiHoangCungMidlet.m_myPlayerInfo.id
                                + " nguoi den luot");
                System.out.println("XitoScr->onSetTurn->info: " + info);
                System.out.println("XitoScr->onSetTurn->lastcuoc: " + lastBet);
            }

            this.turnCount++;
            // With info 1 we always get raise. Call and fold are added only once lastBet is
            // non-zero. Any other info gives call and fold without raise.
            if (info == 1) {
                if (NongTraiHoangCungMidlet.debug) {
                    System.out.println("XitoScr->onSetTurn->nguoi den luot");
                }

                rightKey = raiseButton;
                leftKey = null;
                if (lastBet != 0) {
                    midKey = callButton;
                    leftKey = foldButton;
                }
            } else {
                rightKey = callButton;
                leftKey = foldButton;
            }
        } else {
            // Other players' turns leave us only the menu key.
            midKey = menuButton;
            leftKey = null;
            rightKey = null;
        }

        // If the turn player is not seated, the countdown keeps its previous position.
        int turnSlot = indexOfSlotId(this.turnPlayerId);
        if (turnSlot != -1) {
            // Anchor 3 puts the tag 20 pixels left of the seat. Any other anchor puts it 40 pixels
            // right of the seat.
            if (seats[turnSlot].anchor == 3) {
                countdownX = seats[turnSlot].x - 20;
                countdownY = seats[turnSlot].y;
            } else {
                countdownX = seats[turnSlot].x + 40;
                countdownY = seats[turnSlot].y;
            }
        }
    }

    /**
     * Names are matched without regard to case, and only the first matching seat counts. An
     * unmatched name still updates maxGoldCanBet but adds nothing to totalBet.
     */
    public final void onBet(String nick, long money, long maxBet) {
        if (NongTraiHoangCungMidlet.debug) {
            System.out.println("onTo->MaxGoldCanBet: " + maxBet);
        }
        this.maxGoldCanBet = maxBet;
        for (int i = 0; i < slots.length; i++) {
            if (slots[i] != null
                    && slots[i].hint.toLowerCase()
                    .equals(nick.toLowerCase())) {
                Character player = getSlotByName(nick);
                if (player != null) {
                    player.showSpeech("Tố: " + money + "$");
                }
                if (nick.toLowerCase().equals(NongTraiHoangCungMidlet.m_myPlayerInfo.hint.toLowerCase())) {
                    // When the bet is ours, the mid key switches to the menu button.
                    midKey = menuButton;
                }
                this.totalBet += money;
                break;
            }
        }

    }

    public final void showRaiseMenu() {
        rightKey = raiseButton;
    }

    /**
     * Only the first matching seat is handled. lastBet is replaced only by a larger amount.
     * Example: lastBet 200 and money 150 leaves it at 200, and the speech bubble shows anyway.
     * totalMoney appears only in the debug print.
     */
    public final void onRaise(String nick, long money, long totalMoney,
                              long maxBet) {
        if (NongTraiHoangCungMidlet.debug) {
            System.out.println("onToThem(nick: " + nick + " money: " + money
                    + " totalMoney: " + totalMoney + " maxGoldCanBet: "
                    + maxBet + ")");
        }

        this.maxGoldCanBet = maxBet;
        for (int i = 0; i < slots.length; i++) {
            if (slots[i] != null
                    && slots[i].hint.toLowerCase()
                    .equals(nick.toLowerCase())) {
                if (NongTraiHoangCungMidlet.debug) {
                    System.out.println("m_UserName: "
                            + slots[i].hint.toLowerCase());
                    System.out.println("nick: " + nick.toLowerCase());
                    System.out.println("money: " + money);
                    System.out.println("lastCuoc: " + lastBet);

                }
                if (money > lastBet) {
                    if (nick.toLowerCase().equals(
                            NongTraiHoangCungMidlet.m_myPlayerInfo.hint.toLowerCase())) {
                        midKey = menuButton;
                    }
                    // update adds lastBet to totalBet for the stake. Example: totalBet 300 and a
                    // raise of 100 give a stake of 400.
                    lastBet = money;

                }
                Character player = getSlotByName(nick);
                if (player != null) {
                    player.showSpeech("Tố thêm: " + money + "$");
                }
                return;
            }
        }

    }

    /**
     * Only cards that are face up and not empty are flipped, so they end face down.
     */
    public final void onFold(String nick) {
        if (nick.equals(NongTraiHoangCungMidlet.m_myPlayerInfo.hint)) {
            midKey = menuButton;
            leftKey = null;
            rightKey = null;
        }

        int index = indexOfSlotName(nick);
        if (index < 0) {
            return;
        }
        Character player = getSlotByName(nick);
        if (player != null) {
            player.showSpeech("Đáp bài");
            for (int i = 0; i < cards[index].length; i++) {
                if (!cards[index][i].faceDown) {
                    if (cards[index][i].value != -1) {
                        cards[index][i].flip();
                    }
                }
            }
        }
    }

    protected final void leaveTable() {
        super.leaveTable();
    }

    /**
     * Values overwrite the seat's row from slot 0. More than maxCardsPerPlayer bytes would overrun
     * it. Cards already flipping are not restarted.
     */
    public final void showFinalCards(Packet msg) {
        // The name is read first. An unknown name returns before the card bytes are read.
        int index = indexOfSlotName(TextRenderer.readString(msg));
        if (index < 0) {
            return;
        }
        byte[] values = TextRenderer.readBytes(msg);

        for (int i = 0; i < values.length; i++) {
            cards[index][i].value = values[i];
        }
        for (int i = 0; i < maxCardsPerPlayer; i++) {
            if (cards[index][i].faceDown && !cards[index][i].flipping) {
                cards[index][i].flip();
            }
        }
    }

    /**
     * Per player the packet holds name, an int that is skipped, earned money, money, and one byte.
     * Then come one string per player. resultShown blocks the turn timeout until the next startGame.
     */
    public final void onFinish(Packet msg) {
        // Closes an open chat menu so the result dialog is not hidden behind it.
        if (ChatMenu.getInstance().active) {
            ChatMenu.getInstance().active = false;
        }
        resultShown = true;
        // The first three columns take 35 + 70 + 50 = 155 pixels, and the last column gets the
        // rest of the screen width.
        PopupDialog.columnWidths[0] = 35;
        PopupDialog.columnWidths[2] = 50;
        PopupDialog.columnWidths[1] = 70;
        PopupDialog.columnWidths[3] = Game.screenWidth - 155;

        byte playerCount = TextRenderer.readByte(msg);
        int cell = 0;
        int myRow = -2;

        // Four cells per player: position label, name, earned amount and card count. Player i
        // fills cells 4i to 4i+3.
        String[] data = new String[playerCount << 2];
        if (NongTraiHoangCungMidlet.debug) {
            System.out.println("Total User: " + playerCount);
        }

        for (int i = 0; i < playerCount; i++) {
            data[cell++] = positionLabels[i];

            String name = TextRenderer.readString(msg);

            // Names wider than the name column minus 5 pixels are cut to the first wrapped line
            // plus an ellipsis.
            if (TextRenderer2.font.stringWidth(name) > PopupDialog.columnWidths[1] - 5) {
                data[cell++] = TextRenderer2.font.wrap(name, PopupDialog.columnWidths[1] - 5)[0] + "...";
            } else {
                data[cell++] = name;
            }

            // Read and discarded so that the following longs line up.
            TextRenderer.readInt(msg);

            long earnMoney = TextRenderer.readLong(msg);
            long money = TextRenderer.readLong(msg);

            data[cell++] = "" + earnMoney;

            byte cardCount = TextRenderer.readByte(msg);
            data[cell++] = "" + cardCount;

            Character player = getSlotByName(name);
            if (player != null) {
                if (NongTraiHoangCungMidlet.debug) {
                    System.out.println("--onfinish--");
                    System.out.println("Player: " + name);
                    System.out.println("Player earnMoney: " + earnMoney);
                    System.out.println("Player Money: " + money);
                }

                // The new balance is money plus earnings, cast to int for setValue. Values outside
                // the int range wrap.
                long total = money + earnMoney;
                player.setValue((int) total, 0);
                if (player.hint.toLowerCase().equals(
                        NongTraiHoangCungMidlet.m_myPlayerInfo.hint.toLowerCase())) {
                    NongTraiHoangCungMidlet.m_myPlayerInfo.setValue((int) total, 0);
                    // myRow stays -2 when our own name is missing, which passes -1 to the dialog.
                    // Otherwise it passes our row plus one.
                    myRow = i;
                }
            }

        }

        // lastCell walks 3, 7, 11, and so on, so each trailing string replaces that player's
        // card-count cell.
        int lastCell = -1;
        for (int i = 0; i < playerCount; i++) {
            lastCell += 4;
            data[lastCell] = TextRenderer.readString(msg);
        }

        // Clears all soft keys and zeroes both countdown values, so onSetTurn restarts turns at 0
        // until the next startGame.
        rightKey = null;
        midKey = null;
        leftKey = null;
        this.turnCountdown = 0;
        countdownStart = 0;
        Game.showResultDialog(data, new ConfirmBetCommand(this),
                myRow + 1);

    }

    /**
     * Amounts of zero or less are ignored. Otherwise the call is added to totalBet, which update
     * folds into stake.
     */
    public final void onCall(long money, String nick) {
        if (money > 0) {
            if (nick.toLowerCase().equals(NongTraiHoangCungMidlet.m_myPlayerInfo.hint.toLowerCase())) {
                midKey = menuButton;
            }
            Character player = getSlotByName(nick);
            if (player != null) {
                player.showSpeech("Theo: " + money + "$");
            }
            this.totalBet += money;
        }
    }

    public final void clearSlot(int playerId) {
        super.clearSlot(playerId);
    }

    public final void setRoomData(byte roomType, byte roomSubType,
                                 Vector players, int ownerId, int stake) {
        if (NongTraiHoangCungMidlet.debug) {
            int playerCount = 0;
            for (int i = 0; i < players.size(); i++) {
                Character player = (Character) players.elementAt(i);
                if (player.id != -1) {
                    playerCount += 1;
                }
            }
            System.out.println("VecTor Player size: " + playerCount);
        }

        super.setRoomData(roomType,
                roomSubType, players, ownerId, stake);
        // Saves the room stake, which endTurn restores after each round.
        this.baseBet = stake;
    }

    /**
     * Zeroes both bet totals, puts stake back to baseBet and empties every card row for the next
     * deal.
     */
    public final void endTurn() {
        super.endTurn();
        this.lastBet = 0L;
        this.totalBet = 0L;
        this.stake = (int) baseBet;
        layoutCards();
    }

    /**
     * Each record is a name followed by card bytes. Both are read before the index check so the
     * stream stays aligned. An unknown name stops the loop, which skips the reposition and leaves
     * inGame unchanged.
     */
    public final void onDeal(Packet msg) {

        Card.setFaceOrder(0);
        // The grid is cleared only before the first deal. Later deals add to the cards already on
        // the table.
        if (!this.inGame) {
            this.layoutCards();
        }
        this.layoutSlots();

        byte dealCount = TextRenderer.readByte(msg);

        for (int i = 0; i < dealCount; i++) {
            String userName = TextRenderer.readString(msg);

            int index = indexOfSlotName(userName);
            byte[] values = TextRenderer.readBytes(msg);

            if (index < 0 || index > this.maxSlots) {
                return;
            }
            // Our own row is skipped, because startGame and addCard fill it.
            if (index == this.selfSlot) {
                continue;
            }

            // Place 0 is set to 0 as it is in addCard. Dealt values then fill from index 1.
            // Example: two values into an empty row give [0, a, b, -1, -1].
            this.cards[index][0].value = 0;
            for (int k = 0; k < values.length; k++) {
                for (int slot = 0; slot < this.maxCardsPerPlayer; slot++) {
                    if (this.cards[index][slot].value == -1) {
                        this.cards[index][slot].value = values[k];
                        // Dealt cards are set face up directly with no flip, unlike addCard.
                        this.cards[index][slot].faceDown = false;
                        break;
                    }
                }
            }
        }
        this.repositionCards();
        this.inGame = true;
    }

    /**
     * Static accessor that takes the screen as an argument and returns the latest bet limit.
     */
    static long getMaxGoldCanBet(XitoTableScreen screen) {
        return screen.maxGoldCanBet;
    }

    /**
     * Static accessor that returns how many of our own turns have passed since startGame.
     */
    static int getTurnCount(XitoTableScreen screen) {
        return screen.turnCount;
    }

}
