package unnamed;

import static org.junit.Assert.*;
import static testsupport.GameDriver.*;

import javax.microedition.lcdui.Image;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import main.Game;
import main.NongTraiHoangCungMidlet;
import server.Account;
import server.GardenArea;
import server.GardenArea.Bird;
import server.GardenArea.Garden;
import server.GardenArea.Plant;
import server.SocialArea;
import testsupport.Emulator;
import testsupport.GameDriver;

/** The hub map and the garden of pots, against the game-server stand-in. */
public class GardenTest {
    /**
     * Plants are back-dated in multiples of this, so now - 35 * MIN is a plant set 35 minutes
     * before the test.
     */
    private static final long MIN = GardenArea.MINUTE;
    private final GameDriver game = new GameDriver();
    /**
     * Read once per test, so every back-dated plant shares the same base.
     */
    private final long now = System.currentTimeMillis();
    private Account me;
    private Garden garden;

    @Before
    public void start() {
        Emulator.clearRecordStores();
        game.withServer();
        game.startGame();
        me = game.server.addAccount("gina", "pw");
        // The stub's garden for this account; tests change it before login so that the client
        // loads it as it stands.
        garden = GardenArea.of(game.server).garden(me);
    }

    @After
    public void stop() {
        game.stop();
    }

    private void awaitDialog(String text) {
        await("\"" + text + "\"", () -> dialogText() != null && dialogText().startsWith(text));
    }

    /** Logs in and closes the welcome that follows the first visit home. */
    private void login() {
        game.loginAs("gina", "pw");
        awaitDialog("Chào mừng");
        game.key(FIRE);
    }

    /** Walks the hub's highlight to a zone and enters it ("Chọn"). */
    private void enterZone(int zone) {
        int at = (Integer) read(null, FarmScreen2.class, "selectedIndex");
        // RIGHT walks the seven zones as a ring, so the count wraps: from zone 5 to zone 2 it is
        // (2 - 5 + 7) % 7 = 4 presses, and from a zone to itself it is none.
        press(RIGHT, (zone - at + 7) % 7);
        game.key(RIGHT_SOFT);
    }

    private FarmScreen openGarden() {
        enterZone(6);
        await("the garden", () -> Game.currentScreen instanceof FarmScreen);
        return FarmScreen.getInstance();
    }

    private void awaitScreen(Class<?> type) {
        // Also waits until no dialog is open, so the next key goes to the screen and not to a
        // popup.
        await(type.getSimpleName(), () -> type.isInstance(Game.currentScreen) && Game.activeDialog == null);
    }

    private void press(int key, int times) {
        for (int i = 0; i < times; i++) {
            game.key(key);
        }
    }

    /** Runs entry n of an icon bar (left/right). */
    private void bar(int n) {
        press(RIGHT, n);
        game.key(FIRE);
    }

    /** Runs entry n of a text menu (up/down). */
    private void list(int n) {
        press(DOWN, n);
        game.key(FIRE);
    }

    private static boolean moving(FarmScreen farm) {
        // True while a pot or decoration is being carried to a new slot.
        return (Boolean) read(farm, FarmScreen.class, "moving");
    }

    /** Draws the current screen once, as the game loop does (fails on an error in its painting). */
    private static void paintOnce() {
        Game.currentScreen.paint(Image.createImage(Game.screenWidth, Game.screenHeight).getGraphics());
    }

    @Test
    public void c1HubZonesMenuBadgeAndWelcome() throws Exception {
        // loginAs already waits for the hub, and the welcome dialog appears over it afterwards.
        game.loginAs("gina", "pw");
        FarmScreen2 hub = Game.mainScreen;
        assertEquals(me.id, hub.farmOwnerId);
        assertEquals("Thoát", hub.leftKey.text);
        awaitDialog("Chào mừng gina");
        game.key(FIRE);
        // Each zone is left in its own way: zone 0's screen and the play menu with the right soft
        // key, the two item lists through row 5 or 3 of their left menus, the pond and the visitor
        // screen with the left soft key, and the garden through row 3 of its menu.
        enterZone(0);
        awaitScreen(AudioManager.class);
        game.key(RIGHT_SOFT);
        awaitScreen(FarmScreen2.class);
        enterZone(1);
        await("the play menu", () -> Game.popupMenu.visible);
        game.key(RIGHT_SOFT);
        enterZone(2);
        awaitScreen(ItemListPopup.class);
        game.key(LEFT_SOFT);
        list(5);
        awaitScreen(FarmScreen2.class);
        enterZone(3);
        awaitScreen(FishPond.class);
        game.key(LEFT_SOFT);
        awaitScreen(FarmScreen2.class);
        enterZone(4);
        awaitScreen(ItemListPopup.class);
        game.key(LEFT_SOFT);
        list(3);
        awaitScreen(FarmScreen2.class);
        enterZone(5);
        awaitScreen(VisitorScreen.class);
        game.key(LEFT_SOFT);
        awaitScreen(FarmScreen2.class);
        enterZone(6);
        awaitScreen(FarmScreen.class);
        game.key(LEFT_SOFT);
        list(3);
        awaitScreen(FarmScreen2.class);
        game.key(FIRE);
        await("the hub menu", () -> Game.popupMenu.visible);
        game.key(RIGHT_SOFT);
        SocialArea.of(game.server).adminMessage("Quà tặng cho bạn");
        await("the badge", () -> hub.pendingCount == 1);
        // 42 is the MIDP star key code; it opens the message screen, which clears the badge that
        // the admin message raised.
        game.key(42);
        awaitScreen(MessageManager.class);
        assertEquals(0, hub.pendingCount);
    }

    @Test
    public void c2TheGardenShowsPotsPlantsDecorationsAndBirds() {
        // Plant 0 is 35 minutes into its 60 and plant 1 is newly set with 120; the checks show the
        // older one carrying a worm (pest 1) and coin drops, with a state code different from the
        // fresh one.
        garden.plants[0] = new Plant(1, now - 35 * MIN, 60);
        garden.plants[1] = new Plant(2, now, 120);
        garden.decorations[2] = 1;
        me.addItem(2, 1, 1);
        login();
        FarmScreen farm = openGarden();
        AnimalInfo2[] pots = FarmScreen.getPlots(farm);
        // Twelve pots make two rows of six, the row width that the 18 pots after buying a third
        // row confirm.
        assertEquals(12, pots.length);
        assertEquals(1, pots[2].id);
        assertEquals(-1, pots[3].id);
        assertEquals(-51, pots[0].info.stateCode);
        assertEquals(1, pots[0].info.pestId);
        assertEquals(2, pots[1].info.typeId);
        assertEquals(-52, pots[1].info.stateCode);
        HintBubble[] decorations = FarmScreen.getDecorationArray(farm);
        assertEquals(6, decorations.length);
        assertEquals(1, decorations[2].id);
        assertEquals(1, FarmScreen.getBirds(farm).size());
        await("the coin drop", () -> pots[0].hasCoinDrops());
        press(RIGHT, 2);
        // Painting after two RIGHT presses checks that the screen can draw this mix of pots,
        // plants, a decoration and a bird.
        paintOnce();
    }

    @Test
    public void c3PlaceMoveUpgradeAndStoreAPot() {
        login();
        FarmScreen farm = openGarden();
        AnimalInfo2[] pots = FarmScreen.getPlots(farm);
        game.key(RIGHT_SOFT);
        press(RIGHT, 3);
        press(FIRE, 3);
        // Three RIGHT presses choose slot 3 and three FIREs carry the placement through; the stub
        // then keeps one pot of that kind in stock.
        await("the pot placed", () -> pots[3].id == 1);
        assertEquals(1, garden.pots[3]);
        assertEquals(1, me.itemCount(1, 1));
        game.key(FIRE);
        // FIRE on a filled pot opens its icon bar, where entry 1 moves, entry 2 upgrades and entry
        // 3 stores, as this test uses them.
        bar(1);
        game.key(RIGHT);
        game.key(FIRE);
        await("the pot moved", () -> garden.pots[4] == 1 && !moving(farm));
        assertEquals(-1, garden.pots[3]);
        assertEquals(1, pots[4].id);
        game.key(FIRE);
        bar(2);
        awaitDialog("Nâng cấp Chậu sứ cần");
        game.key(FIRE);
        await("the pot upgraded", () -> pots[4].id == 2);
        assertEquals(2, garden.pots[4]);
        // The upgrade costs 1000 coins (5000 - 1000 = 4000) and leaves 3 items of kind (4, 2).
        assertEquals(4000, me.coins);
        assertEquals(3, me.itemCount(4, 2));
        game.key(FIRE);
        bar(3);
        await("the pot stored", () -> pots[4].id == -1);
        assertEquals(-1, garden.pots[4]);
        // The stored pot goes back into stock as the upgraded id 2.
        assertEquals(1, me.itemCount(1, 2));
    }

    @Test
    public void c4PlantASeedThenUprootIt() {
        login();
        FarmScreen farm = openGarden();
        AnimalInfo2[] pots = FarmScreen.getPlots(farm);
        game.key(RIGHT_SOFT);
        // With the first pot highlighted, the right soft key and three FIREs plant seed 1, and the
        // stub's seed stock drops to 4.
        press(FIRE, 3);
        await("the plant", () -> pots[0].info.typeId == 1);
        assertEquals(-52, pots[0].info.stateCode);
        assertEquals(1, garden.plants[0].seed);
        assertEquals(4, me.itemCount(0, 1));
        awaitDialog("Hoàn thành nhiệm vụ 1");
        // Planting completes task 1, and its dialog is closed before the plant's bar is used;
        // entry 2 of the bar uproots the plant after a confirmation.
        press(FIRE, 2);
        bar(2);
        awaitDialog("Bạn có muốn phá cây trồng");
        game.key(FIRE);
        await("the plant uprooted", () -> garden.plants[0] == null);
        assertEquals(-1, pots[0].info.typeId);
    }

    @Test
    public void c5WaterOnePlantThenAllDryOnes() {
        // Plants set here start dry, so both need water; watering the first must leave the second
        // dry for the water-all action, which costs one Ruby (10 - 1 = 9).
        garden.plants[0] = new Plant(1, now, 60);
        garden.plants[1] = new Plant(1, now, 60);
        login();
        FarmScreen farm = openGarden();
        AnimalInfo2[] pots = FarmScreen.getPlots(farm);
        game.key(RIGHT_SOFT);
        press(FIRE, 2);
        await("the plant watered", () -> !garden.plants[0].dry);
        assertFalse(pots[0].info.needsWater);
        game.key(RIGHT_SOFT);
        press(FIRE, 3);
        bar(1);
        awaitDialog("Chức năng tưới nước toàn bộ sẽ tốn 1 Ruby");
        game.key(FIRE);
        await("all watered", () -> !garden.plants[1].dry && !pots[1].info.needsWater);
        assertEquals(9, me.ruby);
    }

    @Test
    public void c6FertilizeAYoungPlant() {
        garden.plants[0] = new Plant(1, now, 60);
        garden.plants[0].dry = false;
        login();
        FarmScreen farm = openGarden();
        AnimalInfo2[] pots = FarmScreen.getPlots(farm);
        game.key(RIGHT_SOFT);
        press(FIRE, 3);
        // Fertilizing cuts the 60-minute grow time to 54, both on the client and on the stub, and
        // leaves 2 items of kind (5, 1).
        await("the fertilizer", () -> pots[0].info.growTime == 54);
        assertEquals(54, garden.plants[0].growMinutes);
        assertEquals(2, me.itemCount(5, 1));
    }

    @Test
    public void c7ABirdCatchesTheWorm() {
        // At 35 minutes the plant carries a worm, as in the display test; the bird added here is
        // sent from entry 1 of the pot's bar to catch it.
        garden.plants[0] = new Plant(1, now - 35 * MIN, 60);
        garden.plants[0].dry = false;
        garden.birds.add(new Bird(1));
        login();
        FarmScreen farm = openGarden();
        AnimalInfo2[] pots = FarmScreen.getPlots(farm);
        game.key(RIGHT_SOFT);
        game.key(FIRE);
        bar(1);
        await("the worm caught", () -> pots[0].info.pestId == -1);
        assertTrue(garden.plants[0].pestCaught);
        assertEquals(6, me.itemCount(4, 1));
    }

    @Test
    public void c8CollectTheMoneyOfOnePlantThenOfAll() {
        // Both plants are 45 minutes into their 60, which the awaited coin drops confirm. Each
        // collection pays 30: 5000 + 30 = 5030 for one, then 5060 after collecting all, which also
        // costs one Ruby.
        garden.plants[0] = new Plant(1, now - 45 * MIN, 60);
        garden.plants[1] = new Plant(1, now - 45 * MIN, 60);
        garden.plants[0].dry = false;
        login();
        FarmScreen farm = openGarden();
        AnimalInfo2[] pots = FarmScreen.getPlots(farm);
        await("the coin drops", () -> pots[0].hasCoinDrops() && pots[1].hasCoinDrops());
        game.key(RIGHT_SOFT);
        press(FIRE, 2);
        await("the money", () -> me.coins == 5030 && !pots[0].hasCoinDrops());
        game.key(RIGHT_SOFT);
        press(FIRE, 3);
        bar(2);
        awaitDialog("Lượm tiền toàn bộ sẽ mất 1 Ruby");
        game.key(FIRE);
        await("all the money", () -> me.coins == 5060 && !FarmScreen.getPlots(farm)[1].hasCoinDrops());
        assertEquals(9, me.ruby);
        // The client's purse is awaited separately, since it may still trail the stub's.
        await("the money shown", () -> NongTraiHoangCungMidlet.m_myPlayerInfo.getValue(0) == 5060);
    }

    @Test
    public void c9HarvestOneRipePlantThenAll() {
        // Each plant is one minute past its grow time (61 of 60 and 121 of 120), so both are ripe
        // at login.
        garden.plants[0] = new Plant(1, now - 61 * MIN, 60);
        garden.plants[1] = new Plant(2, now - 121 * MIN, 120);
        login();
        FarmScreen farm = openGarden();
        AnimalInfo2[] pots = FarmScreen.getPlots(farm);
        assertEquals(-50, pots[0].info.stateCode);
        game.key(RIGHT_SOFT);
        game.key(FIRE);
        await("the harvest", () -> garden.plants[0] == null && pots[0].info.typeId == -1);
        // One harvest pays 20 coins and 5 experience; harvesting all then costs one Ruby and
        // brings 30 more, so 5020 + 30 = 5050.
        assertEquals(5020, me.coins);
        assertEquals(5, me.exp);
        game.key(RIGHT_SOFT);
        press(FIRE, 3);
        bar(0);
        awaitDialog("Thu hoạch toàn bộ mất 1 Ruby");
        game.key(FIRE);
        await("the harvest of all", () -> garden.plants[1] == null && FarmScreen.getPlots(farm)[1].info.typeId == -1);
        assertEquals(5050, me.coins);
        assertEquals(9, me.ruby);
        await("the harvest shown", () -> NongTraiHoangCungMidlet.m_myPlayerInfo.getValue(0) == 5050);
        assertEquals(me.exp, NongTraiHoangCungMidlet.m_myPlayerInfo.exp);
    }

    @Test
    public void c10PlaceMoveAndStoreADecoration() {
        me.addItem(3, 1, 1);
        login();
        FarmScreen farm = openGarden();
        HintBubble[] decorations = FarmScreen.getDecorationArray(farm);
        // Two FIREs and row 1 of the menu begin placing a decoration; the screen is painted during
        // the placement, then three FIREs set it in slot 0.
        press(FIRE, 2);
        list(1);
        paintOnce();
        press(FIRE, 3);
        await("the decoration placed", () -> decorations[0].id == 1);
        assertEquals(1, garden.decorations[0]);
        assertEquals(0, me.itemCount(3, 1));
        game.key(FIRE);
        bar(1);
        game.key(RIGHT);
        game.key(FIRE);
        await("the decoration moved", () -> garden.decorations[1] == 1 && !moving(farm));
        assertEquals(-1, garden.decorations[0]);
        game.key(FIRE);
        // On a placed decoration, bar entry 1 moves it and entry 0 stores it, returning it to
        // stock.
        bar(0);
        await("the decoration stored", () -> decorations[1].id == -1);
        assertEquals(-1, garden.decorations[1]);
        assertEquals(1, me.itemCount(3, 1));
    }

    @Test
    public void c11BuyTheGemForANewRow() {
        login();
        FarmScreen farm = openGarden();
        game.key(FIRE);
        bar(1);
        awaitScreen(AudioManager.class);
        AudioManager shop = AudioManager.getInstance();
        // Steps toward tab 3 from either side, capped at 30 presses so that a different layout
        // fails at the assertion instead of looping.
        for (int i = 0; i < 30 && shop.tabIndex != 3; i++) {
            game.key(shop.tabIndex > 3 ? LEFT : RIGHT);
        }
        assertEquals(-99, ((MenuItem) shop.tabs[3].elementAt(shop.cursor)).id);
        game.key(FIRE);
        awaitDialog(" Bạn có muốn mua Ngọc thần");
        game.key(FIRE);
        awaitDialog("Giá của viên ngọc là");
        game.key(FIRE);
        awaitDialog("Bạn đã mở thành công tầng mây mới");
        game.key(FIRE);
        // Buying opens a third row, so the plot array grows from 12 to 18; it costs 2000 coins
        // (5000 - 2000 = 3000), and the garden screen stays current.
        await("the new row", () -> FarmScreen.getPlots(farm).length == 18);
        assertSame(farm, Game.currentScreen);
        assertEquals(3, garden.rows);
        assertEquals(3000, me.coins);
    }

    @Test
    public void c12FeedABirdThenCollectItsProduct() {
        me.addItem(2, 1, 1);
        login();
        FarmScreen farm = openGarden();
        TreeItem bird = (TreeItem) FarmScreen.getBirds(farm).elementAt(0);
        assertTrue(bird.hungry);
        // Two FIREs and row 2 of the menu open the feed list, and its left soft key feeds the
        // bird, earning 1 experience.
        press(FIRE, 2);
        list(2);
        awaitScreen(ItemListPopup.class);
        game.key(LEFT_SOFT);
        await("the bird fed", () -> !bird.hungry);
        assertEquals(4, me.itemCount(4, 1));
        assertEquals(1, me.exp);
        // Back-dating the stub's feeding time by 31 minutes makes the product ready without
        // waiting; FIRE then collects it.
        garden.birds.get(0).fedAt -= 31 * MIN;
        game.key(FIRE);
        await("the product", () -> me.itemCount(5, 1) == 4);
        assertEquals(0, bird.produceCount);
    }

    @Test
    public void c13TaskDailyTaskHelpAndLog() {
        login();
        FarmScreen farm = openGarden();
        // Row 1 of the garden's left menu opens the task panel and row 2 the daily task panel.
        game.key(LEFT_SOFT);
        list(1);
        awaitScreen(Panel.class);
        assertEquals("Nhiệm vụ 1", read(Panel.getInstance(), Panel.class, "title"));
        game.key(RIGHT_SOFT);
        awaitScreen(FarmScreen.class);
        game.key(RIGHT_SOFT);
        press(FIRE, 3);
        awaitDialog("Hoàn thành nhiệm vụ 1");
        game.key(FIRE);
        // Finishing task 1 by planting pays 100 coins: 5000 + 100 = 5100.
        assertEquals(5100, me.coins);
        game.key(RIGHT_SOFT);
        game.key(LEFT_SOFT);
        list(2);
        awaitScreen(Panel.class);
        assertEquals("Nhiệm vụ mỗi ngày 1", read(Panel.getInstance(), Panel.class, "title"));
        press(FIRE, 2);
        awaitDialog("Nhận nhiệm vụ thành công");
        game.key(FIRE);
        assertTrue(garden.dailyAccepted);
        // Accepting the daily task costs 100 (5100 - 100 = 5000). The paid help then takes 2 Ruby
        // (10 - 2 = 8), completes the task and adds 200 coins, reaching 5200.
        assertEquals(5000, me.coins);
        game.key(LEFT_SOFT);
        list(2);
        awaitScreen(Panel.class);
        game.key(LEFT_SOFT);
        awaitDialog("Hệ thống sẽ giúp bạn hoàn thành nhiệm vụ với 2 Ruby");
        game.key(FIRE);
        awaitDialog("Hoàn thành nhiệm vụ 1");
        game.key(FIRE);
        assertEquals(1, garden.daily);
        assertEquals(5200, me.coins);
        assertEquals(8, me.ruby);
        game.key(LEFT_SOFT);
        list(3);
        awaitScreen(FarmScreen2.class);
        // Back in the hub, FIRE opens its menu and row 6 opens the log, which must list two
        // entries, the first a task completion.
        game.key(FIRE);
        list(6);
        awaitScreen(ItemListPopup.class);
        assertEquals(2, ItemListPopup.getInstance().items.size());
        assertTrue(((MenuItem) ItemListPopup.getInstance().items.elementAt(0)).name.startsWith("Bạn đã hoàn thành nhiệm vụ"));
    }
}
