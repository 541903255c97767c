package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static testsupport.GameDriver.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import main.Game;
import main.NongTraiHoangCungMidlet;
import server.Account;
import server.CardsArea;
import testsupport.Emulator;
import testsupport.GameDriver;

/** The card rooms and the lucky spin, against the game-server stand-in. */
public class CardsTest {
    private final GameDriver game = new GameDriver();
    private Account me;
    private CardsArea cards;

    @Before
    public void start() {
        Emulator.clearRecordStores();
        game.withServer();
        game.startGame();
        // Each test gets a new account, so the coin results below count from its opening purse of
        // 5000, as 5000 - 400 = 4600 shows.
        me = game.server.addAccount("cardy", "pw");
        cards = CardsArea.of(game.server);
    }

    @After
    public void stop() {
        game.stop();
    }

    private void awaitDialog(String text) {
        await("\"" + text + "\"", () -> dialogText() != null && dialogText().startsWith(text));
    }

    /** Logs in, waits out the welcome, and picks an entry of the play zone (1) of the hub. */
    private void play(int entry) {
        game.loginAs("cardy", "pw");
        awaitDialog("Chào mừng");
        game.key(FIRE);
        while ((Integer) read(null, FarmScreen2.class, "selectedIndex") != 1) {
            game.key(DOWN);
        }
        game.key(RIGHT_SOFT);
        // Entry 0 leads to Tiến lên, entry 1 to the Xì tố tables and entry 3 to the lucky spin, as
        // the tests below use them.
        for (int i = 0; i < entry; i++) {
            game.key(DOWN);
        }
        game.key(FIRE);
    }

    @Test
    public void choosingAGameZoneAndALockedTable() {
        // Gives table 3 of zone 2 a password before login, so its row shows as locked and joining
        // it goes through the password dialog.
        cards.table(CardsArea.TIEN_LEN, 2, 3).password = "abc";
        play(0);
        await("the zones", () -> Game.currentScreen == FindTableScreen.getInstance());
        assertEquals("Tiến lên", FindTableScreen.title);
        assertEquals(3, FindTableScreen.getItems(FindTableScreen.getInstance()).size());
        // DOWN then FIRE picks the second zone, which the table list then reports as zone 2.
        game.key(DOWN);
        game.key(FIRE);
        MenuScreen tables = MenuScreen.getInstance();
        await("the tables", () -> Game.currentScreen == tables);
        assertEquals(2, tables.zone);
        game.key(DOWN);
        game.key(DOWN);
        assertTrue(((Player) tables.getSelectedItem()).locked);
        game.key(FIRE);
        // A locked table opens the game's own text dialog instead of joining; the password is
        // typed into it, and joining makes this player the owner once the stub has seated its bot.
        assertSame(Game.textDialog, Game.activeDialog);
        game.type("abc");
        game.key(FIRE);
        await("the table", () -> Game.currentScreen instanceof BattleScreen);
        BattleScreen room = BattleScreen.getInstance();
        assertEquals(3, room.roomSubType);
        await("the bot", () -> room.countOccupiedSlots() == 2);
        assertEquals(me.id, cards.table(CardsArea.TIEN_LEN, 2, 3).ownerId);
    }

    /** From the hub to a table of zone 1 of Tiến lên: the first zone, then the table's row. */
    private BattleScreen sitAt(int table) {
        play(0);
        await("the zones", () -> Game.currentScreen == FindTableScreen.getInstance());
        game.key(FIRE);
        await("the tables", () -> Game.currentScreen == MenuScreen.getInstance());
        for (int i = 1; i < table; i++) {
            game.key(DOWN);
        }
        game.key(FIRE);
        await("the table", () -> Game.currentScreen instanceof BattleScreen);
        return BattleScreen.getInstance();
    }

    /** Opens the room's Menu and runs its entry at the given row. */
    private void menu(int row) {
        game.key(LEFT_SOFT);
        for (int i = 0; i < row; i++) {
            game.key(DOWN);
        }
        game.key(FIRE);
    }

    @Test
    public void theRoomReadyOwnerMenuChatKickAndLeave() {
        CardsArea.Table t = cards.table(CardsArea.TIEN_LEN, 1, 1);
        // A bot seated before this player arrives becomes the owner, so the room first offers the
        // ready key rather than the start key.
        CardsArea.Seat host = cards.seatBot(t);
        BattleScreen room = sitAt(1);
        assertEquals(host.id, room.ownerId);
        assertEquals("Sẵn sàng", room.rightKey.text);
        game.key(RIGHT_SOFT);
        await("ready", () -> "Chuẩn bị".equals(room.rightKey.text));
        assertTrue(t.seat(me.id).ready);

        // When the owner leaves, ownership passes to this player and the stub fills the freed seat
        // with another bot, so the start key shows once two slots are filled again.
        cards.leave(t, host);
        await("the owner's keys", () -> room.ownerId == me.id && room.countOccupiedSlots() == 2);
        assertEquals("Bắt đầu", room.rightKey.text);
        // Takes whichever of the two seated ids is not this player's.
        int bot = t.players().get(0).id == me.id ? t.players().get(1).id : t.players().get(0).id;

        // The owner's menu rows, as used here: 0 sets the bet, 1 the table password, 2 kicks, 3
        // sends a friendship invitation and 4 leaves. Each value typed must reach both the room
        // and the stub's table.
        menu(0);
        game.type("200");
        game.key(FIRE);
        await("the new bet", () -> room.stake == 200);
        assertEquals(200, t.bet);
        menu(1);
        game.type("pw9");
        game.key(FIRE);
        await("the password", () -> "pw9".equals(t.password));

        // Letter key codes open the chat directly, and FIRE sends the line, which the stub records
        // as "cardy: hi".
        game.key('h');
        game.key('i');
        assertTrue(ChatMenu.getInstance().active);
        game.key(FIRE);
        await("the chat line", () -> t.chat.contains("cardy: hi"));

        // Only one other player is seated, so FIRE in the invitation and kick rows acts on the
        // bot, and the invitation dialog names it.
        menu(3);
        game.key(FIRE);
        awaitDialog("Đã gửi lời mời kết nghĩa đến " + t.seat(bot).name);
        game.key(FIRE);
        menu(2);
        game.key(FIRE);
        await("the kick", () -> room.countOccupiedSlots() == 1);
        assertEquals(1, t.players().size());

        menu(4);
        await("the tables", () -> Game.currentScreen == MenuScreen.getInstance());
        assertEquals(0, t.players().size());
    }

    /**
     * Takes a supplier because the room replaces its key objects from turn to turn, and a key may
     * be null until the turn's controls exist.
     */
    private static void awaitKey(String what, java.util.function.Supplier<MenuItem2> key, String text) {
        await(what, () -> key.get() != null && text.equals(key.get().text));
    }

    /** The player's own row right after a deal: the two dealt cards, face up. */
    private static boolean showsOwnCards(XitoTableScreen room, int hole, int open) {
        // Reads this player's row of the private card grid; the cards must also be face up and no
        // longer flipping, which means the deal animation has ended.
        Card[] mine = ((Card[][]) read(room, XitoTableScreen.class, "cards"))[room.selfSlot];
        return mine[0].value == hole && mine[1].value == open && !mine[0].faceDown && !mine[1].faceDown
                && !mine[0].flipping && !mine[1].flipping;
    }

    @Test
    public void aXiToHandRaiseFollowNewCardsFoldAndTheResult() {
        play(1);
        await("the zones", () -> Game.currentScreen == FindTableScreen.getInstance());
        game.key(FIRE);
        await("the tables", () -> Game.currentScreen == MenuScreen.getInstance());
        game.key(FIRE);
        await("the table", () -> Game.currentScreen instanceof XitoTableScreen);
        XitoTableScreen room = XitoTableScreen.getInstance();
        await("the bot, ready", () -> room.countOccupiedSlots() == 2 && room.slots[1].hasBubble);
        // Both hands are queued after the bot shows its ready bubble, and the right soft key then
        // starts the deal as owner.
        cards.riggedHands.add(cards(12, 7));
        cards.riggedHands.add(cards(25, 20));
        game.key(RIGHT_SOFT);

        awaitKey("my first turn", () -> room.rightKey, "Tố");
        await("my own cards", () -> showsOwnCards(room, 12, 7));
        // Raising opens the game's number dialog and FIRE accepts its amount; the bot's raise then
        // turns this player's right key into "Theo", and the left key folds in the last round.
        game.key(RIGHT_SOFT);
        assertSame(Game.textDialog, Game.activeDialog);
        game.key(FIRE);
        awaitKey("the bot's raise", () -> room.rightKey, "Theo");
        game.key(RIGHT_SOFT);
        awaitKey("my third turn", () -> room.rightKey, "Tố");
        game.key(RIGHT_SOFT);
        game.key(FIRE);
        awaitKey("the last round", () -> room.leftKey, "Bỏ");
        game.key(LEFT_SOFT);

        // The result dialog is recognised by its leading " I". Folding costs 400, so 5000 - 400 =
        // 4600, both on the stub and in the client's record.
        awaitDialog(" I");
        assertTrue(dialogText(), dialogText().contains("cardy -400 Bỏ bài"));
        assertEquals(4600, me.coins);
        assertEquals(4600, NongTraiHoangCungMidlet.m_myPlayerInfo.getValue(0));
        game.key(FIRE);
        await("the room again", () -> !room.inGame && "Bắt đầu".equals(room.rightKey.text));

        // A second hand: my raise takes all my coins, then I can still follow to the showdown.
        cards.riggedHands.add(cards(11, 8));
        cards.riggedHands.add(cards(24, 19));
        await("the bot, ready again", () -> room.slots[1].hasBubble);
        game.key(RIGHT_SOFT);
        awaitKey("my all-in turn", () -> room.rightKey, "Tố");
        await("my own cards again", () -> showsOwnCards(room, 11, 8));
        // Each of the three turns after the 4500 raise must still offer "Theo", and the hand must
        // still end in a result.
        game.key(RIGHT_SOFT);
        game.type("4500");
        game.key(FIRE);
        for (int i = 0; i < 3; i++) {
            awaitKey("a turn after going all in", () -> room.rightKey, "Theo");
            game.key(RIGHT_SOFT);
        }
        awaitDialog(" I");
    }

    private static byte[] cards(int... values) {
        byte[] b = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            b[i] = (byte) values[i];
        }
        return b;
    }

    /** The raise dialog's up key, with a maximum under ten, steps up by one. */
    @Test
    public void aSmallRaiseStepsUpWithinItsRange() {
        // Runs without a login or a room: the dialog is shown directly, with an Action that
        // overrides nothing, and one UP must leave 1 in its private value.
        Game.textDialog.showNumberInput("Tố", new Action() { }, 1, 1, 5, 5, 100);
        Game.textDialog.show();
        game.key(UP);
        assertEquals(1L, read(Game.textDialog, TextDialog.class, "value"));
    }

    @Test
    public void aTienLenHandPassPlayPlacesGameOverAndAnInstantWin() {
        // Mine: 3..K of clubs (rank*4+1) and the 2s of diamonds and hearts; the bot: 3..K of spades,
        // 3 and 4 of diamonds.
        cards.riggedHands.add(cards(1, 5, 9, 13, 17, 21, 25, 29, 33, 37, 41, 50, 51));
        cards.riggedHands.add(cards(0, 2, 4, 6, 8, 12, 16, 20, 24, 28, 32, 36, 40));
        BattleScreen room = sitAt(1);
        await("the bot, ready", () -> room.countOccupiedSlots() == 2 && room.slots[1].hasBubble);
        game.key(RIGHT_SOFT);
        // A turn counts as this player's only once the left key exists, so no key is pressed
        // before the turn's controls are up.
        java.util.function.BooleanSupplier myTurn = () -> room.turnPlayerId == me.id && room.leftKey != null;

        await("my turn after the bot's 3", myTurn);
        game.key(RIGHT_SOFT);
        await("my turn after the bot's 4", myTurn);
        // After passing on the bot's 3, LEFT, LEFT and UP select one card and the left soft key
        // plays it; the bot then passes and this player leads.
        game.key(LEFT);
        game.key(LEFT);
        game.key(UP);
        game.key(LEFT_SOFT);
        await("my lead after the bot passed", () -> myTurn.getAsBoolean() && room.pendingDeal == null);
        // UP, followed by ten RIGHT-then-UP pairs, selects eleven cards in a row; playing them
        // leaves a single card, which the handCards check confirms.
        game.key(UP);
        for (int i = 0; i < 10; i++) {
            game.key(RIGHT);
            game.key(UP);
        }
        game.key(LEFT_SOFT);
        await("my lead with the last card", () -> myTurn.getAsBoolean() && room.pendingDeal == null
                && ((java.util.Vector<?>) read(room, BattleScreen.class, "handCards")).size() == 1);
        // With the one card unselected, up and down do nothing and left selects it again.
        java.io.PrintStream err = System.err;
        java.io.ByteArrayOutputStream trace = new java.io.ByteArrayOutputStream();
        System.setErr(new java.io.PrintStream(trace, true));
        try {
            while (room.selectedIndex != -1) {
                game.key(LEFT);
            }
            game.key(UP);
            game.key(DOWN);
            game.key(LEFT);
        } finally {
            System.setErr(err);
        }
        assertTrue(trace.toString(), !trace.toString().contains("IndexOutOfBounds"));
        assertEquals(0, room.selectedIndex);
        game.key(UP);
        game.key(LEFT_SOFT);
        // Playing the last card ends the hand, and the win equals the 100 stake: 5000 + 100 =
        // 5100.
        await("the game over", () -> room.leftKey != null && "Tiếp tục".equals(room.leftKey.text)
                && NongTraiHoangCungMidlet.m_myPlayerInfo.getValue(0) == 5100);
        assertEquals(5100, me.coins);

        // This time the first hand holds all four 2s (values 48 to 51), the same hand
        // isWinningHand accepts below, so the deal wins at once: 5100 + 100 = 5200.
        cards.riggedHands.add(cards(1, 5, 9, 13, 17, 21, 25, 29, 33, 48, 49, 50, 51));
        cards.riggedHands.add(cards(0, 2, 4, 6, 8, 12, 16, 20, 24, 28, 32, 36, 40));
        game.key(LEFT_SOFT);
        await("the bot, ready again", () -> !room.inGame && room.slots[1].hasBubble);
        assertEquals(100, room.stake);
        game.key(RIGHT_SOFT);
        await("the instant win", () -> me.coins == 5200 && NongTraiHoangCungMidlet.m_myPlayerInfo.getValue(0) == 5200);
        Character mine = room.slots[room.selfSlot];
        assertTrue(((java.util.Vector<?>) read(mine, Character.class, "messages")).contains("Tới trắng"));
    }

    @Test
    public void theLuckySpinAsksThePriceSpinsAndAwards() {
        // Fixes the wheel's stopping cell so the award is known in advance; the stub's item (0, 1)
        // and the client's seed card with id 1 must then both reach 6.
        cards.nextSpinSlot = 0;
        play(3);
        LuckySpinScreen spin = LuckySpinScreen.getInstance();
        await("the board", () -> Game.currentScreen == spin);
        // An introductory dialog may already be open when the board appears; FIRE closes it only
        // in that case, so the spin key can be reached either way.
        if (dialogText() != null && dialogText().startsWith("Quay là trúng")) {
            game.key(FIRE);
        }
        await("the spin key", () -> spin.rightKey != null);
        game.key(RIGHT_SOFT);
        awaitDialog("Lệ phí quay: 1 Ruby");
        game.key(FIRE);
        // The wheel turns six laps (about 15 s) before it stops on the first cell.
        assertTrue("the award", Emulator.waitFor(() -> dialogText() != null && dialogText().startsWith("Chúc mừng"), 30000));
        assertEquals("Chúc mừng bạn đã trúng Hoa hồng x1", dialogText());
        assertEquals(9, me.ruby);
        assertEquals(6, me.itemCount(0, 1));
        // The client takes the Ruby off gradually (Character.tick), so count what is still pending.
        Character mine = NongTraiHoangCungMidlet.m_myPlayerInfo;
        assertEquals(9, mine.getValue(1) + ((int[]) read(mine, Character.class, "pendingStats"))[1]);
        int seeds = 0;
        for (Object card : GameData.getInstance().seeds) {
            if (((BaseCard) card).id == 1) {
                seeds = ((BaseCard) card).count;
            }
        }
        assertEquals(6, seeds);
        game.key(FIRE);
        game.key(LEFT_SOFT);
        await("the hub", () -> Game.currentScreen instanceof FarmScreen2);
    }

    /**
     * isWinningHand takes a vector of Card objects, whereas handRank and isHandGreater take byte
     * arrays.
     */
    private static java.util.Vector<Card> hand(int... values) {
        java.util.Vector<Card> v = new java.util.Vector<Card>();
        for (int c : values) {
            v.addElement(new Card(c));
        }
        return v;
    }

    /** Tiến lên rules of CoreUtil (value = rank * 4 + suit; rank 0 is "3", rank 12 is "2"). */
    @Test
    public void tienLenHandRules() {
        // With value = rank * 4 + suit, one card gives 0, two cards of rank 1 give 2, three give 3
        // and four give 6. Ranks 0, 1 and 2 in mixed suits give 1, three consecutive pairs give 4
        // and four consecutive pairs give 5.
        assertEquals(0, CoreUtil.handRank(cards(5)));
        assertEquals(2, CoreUtil.handRank(cards(4, 7)));
        assertEquals(3, CoreUtil.handRank(cards(4, 5, 6)));
        assertEquals(6, CoreUtil.handRank(cards(4, 5, 6, 7)));
        assertEquals(1, CoreUtil.handRank(cards(0, 5, 10)));
        assertEquals(4, CoreUtil.handRank(cards(0, 1, 4, 5, 8, 9)));
        assertEquals(5, CoreUtil.handRank(cards(0, 1, 4, 5, 8, 9, 12, 13)));
        // Ranks 10, 11 and 12 are refused, so a run may not end on a 2; ranks 0 and 2 together
        // form nothing.
        assertEquals(-1, CoreUtil.handRank(cards(40, 44, 48)));
        assertEquals(-1, CoreUtil.handRank(cards(0, 8)));

        // Between equal ranks, the suit decides (6 beats 5). Three consecutive pairs beat a single
        // 2 but not a pair of 2s, which four of a kind does beat, and a three-card run does not
        // beat a four-card run.
        assertTrue(CoreUtil.isHandGreater(cards(6), (byte) 0, cards(5), (byte) 0));
        assertTrue(!CoreUtil.isHandGreater(cards(5), (byte) 0, cards(6), (byte) 0));
        assertTrue(CoreUtil.isHandGreater(cards(0, 1, 4, 5, 8, 9), (byte) 4, cards(51), (byte) 0));
        assertTrue(!CoreUtil.isHandGreater(cards(0, 1, 4, 5, 8, 9), (byte) 4, cards(48, 49), (byte) 2));
        assertTrue(CoreUtil.isHandGreater(cards(4, 5, 6, 7), (byte) 6, cards(48, 49), (byte) 2));
        assertTrue(!CoreUtil.isHandGreater(cards(4, 9, 14), (byte) 1, cards(0, 5, 10, 15), (byte) 1));

        // The winning hands are all four 2s, four 3s (only with the flag true), one card of each
        // of the 13 ranks, six pairs plus a card, and five consecutive pairs plus others; a run
        // from 3 to K with two 2s is not a win.
        assertTrue(CoreUtil.isWinningHand(hand(1, 5, 9, 13, 17, 21, 25, 29, 33, 48, 49, 50, 51), false));
        assertTrue(CoreUtil.isWinningHand(hand(0, 1, 2, 3, 17, 21, 25, 29, 33, 37, 41, 45, 51), true));
        assertTrue(!CoreUtil.isWinningHand(hand(0, 1, 2, 3, 17, 21, 25, 29, 33, 37, 41, 45, 51), false));
        assertTrue(CoreUtil.isWinningHand(hand(0, 4, 8, 12, 16, 20, 24, 28, 32, 36, 40, 44, 49), false));
        assertTrue(CoreUtil.isWinningHand(hand(0, 1, 8, 9, 16, 17, 24, 25, 32, 33, 40, 41, 51), false));
        assertTrue(CoreUtil.isWinningHand(hand(0, 1, 4, 5, 8, 9, 12, 13, 16, 17, 30, 40, 51), false));
        assertTrue(!CoreUtil.isWinningHand(hand(1, 5, 9, 13, 17, 21, 25, 29, 33, 37, 41, 50, 51), false));
    }
}
