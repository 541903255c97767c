package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testsupport.GameDriver.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import main.Game;
import server.Account;
import server.GameServerStub;
import server.PenPondArea;
import testsupport.Emulator;
import testsupport.GameDriver;

/** The pen, the fish pond and fishing, against the game-server stand-in. */
public class PenPondTest {
    private static final long HOUR = 3600000L;
    private final GameDriver game = new GameDriver();
    private Account me;
    private PenPondArea.Place place;

    @Before
    public void start() {
        Emulator.clearRecordStores();
        game.withServer();
        me = game.server.addAccount("farmer", "pw");
        for (GameServerStub.Area area : game.server.areas) {
            if (area instanceof PenPondArea) {
                place = ((PenPondArea) area).place(me);
            }
        }
        game.startGame();
        game.loginAs("farmer", "pw");
        await("the welcome", () -> dialogText() != null && dialogText().startsWith("Chào mừng"));
        game.key(FIRE);
    }

    @After
    public void stop() {
        game.stop();
    }

    /** Walks the hub cursor to a zone and chooses it. */
    private void openZone(int zone) {
        int at = (Integer) read(null, FarmScreen2.class, "selectedIndex");
        for (int i = 0; i < (zone - at + 7) % 7; i++) {
            game.key(RIGHT);
        }
        game.key(RIGHT_SOFT);
    }

    @Test
    public void penFeedsAnAnimalAndCollectsItsManure() {
        PenPondArea.PenAnimal hen = place.animals.get(0);
        hen.fedAt -= 25 * HOUR;
        hen.producedAt -= 25 * HOUR;
        openZone(0);
        buy(12, false); // "Heo", on the tab after seeds, pots and garden birds
        await("the animal bought", () -> me.coins == 2000);
        game.key(RIGHT_SOFT);
        openZone(5);
        await("the pen", () -> Game.currentScreen instanceof VisitorScreen);
        VisitorScreen pen = VisitorScreen.getInstance();
        assertEquals(2, pen.animals.size());
        game.key(FIRE); // "Chọn": the bar with "Vật nuôi"
        game.key(FIRE);
        await("the animal list", () -> Game.currentScreen instanceof ItemListPopup);
        Animal animal = animalOf(pen, hen.kind); // the pen sorts its animals by depth: either row
        assertTrue(animal.hungry);
        assertEquals(1, animal.count);
        for (int i = pen.animals.indexOf(animal); i > 0; i--) {
            game.key(DOWN);
        }
        int food = me.itemCount(4, 2);
        game.key(LEFT_SOFT); // "Cho ăn"
        await("the animal fed", () -> !animal.hungry);
        assertEquals(food - 1, me.itemCount(4, 2));
        game.key(FIRE); // "Lượm phân"
        await("the manure collected", () -> animal.count == 0);
        assertEquals(4, me.itemCount(5, 1));
        assertEquals(4, count(GameData.getInstance().fertilizers, 1));
        assertEquals(food - 1, count(GameData.getInstance().foodCards, 2));
    }

    @Test
    public void pondStocksFeedsAndHarvestsAFish() {
        openZone(3);
        await("the pond", () -> Game.currentScreen instanceof FishPond);
        FishPond pond = FishPond.getInstance();
        assertEquals(6, pond.slots.length);
        game.key(RIGHT_SOFT); // "Menu": the fish the player owns
        game.key(FIRE);
        await("the fish in the pond", () -> pond.slots[0].fish != null);
        assertEquals(1, place.slots.get(0).kind);
        assertEquals(1, me.itemCount(8, 1));
        assertEquals(1, count(GameData.getInstance().fishes, 1));
        PenPondArea.Slot slot = place.slots.get(0);
        slot.stockedAt -= HOUR;
        slot.fedAt -= HOUR;
        game.key(FIRE); // "Chọn": Cửa hàng, Kho, Cho ăn, Thu hoạch
        game.key(RIGHT);
        game.key(RIGHT);
        game.key(FIRE);
        game.key(FIRE); // "Cho ăn": food falls in, the fish eats
        FishItem fish = pond.slots[0].fish;
        await("the fish fed", () -> fish.growth <= 0);
        await("the fish full", () -> fish.isFull());
        assertEquals(4, count(GameData.getInstance().foodCards, 1));
        game.key(LEFT_SOFT); // "Quay lại"
        game.key(FIRE);
        game.key(RIGHT);
        game.key(RIGHT);
        game.key(RIGHT);
        game.key(FIRE);
        int coins = me.coins;
        game.key(FIRE); // "Thu hoạch"
        await("the fish harvested", () -> pond.slots[0].fish == null);
        assertEquals(coins + 50, me.coins);
        assertEquals(-1, place.slots.get(0).kind);
        game.key(LEFT_SOFT);
        game.key(FIRE);
        game.key(FIRE); // "Cửa hàng": decorations, pen animals and fish
        await("the shop", () -> Game.currentScreen instanceof AudioManager);
        buy(7, true); // "Cá chép"
        await("the fish bought", () -> count(GameData.getInstance().fishes, 2) == 1);
        game.key(RIGHT_SOFT); // back in the pond
        game.key(RIGHT_SOFT); // "Menu": Cá vàng, Cá chép
        game.key(RIGHT);
        game.key(FIRE);
        await("the new fish in the pond", () -> place.slots.get(0).kind == 2 && pond.slots[0].fish != null);
    }

    @Test
    public void pondGrowsWithALicence() {
        openZone(3);
        await("the pond", () -> Game.currentScreen instanceof FishPond);
        FishPond pond = FishPond.getInstance();
        game.key(FIRE);
        game.key(FIRE); // "Cửa hàng", at the tab with the licence
        await("the shop", () -> Game.currentScreen instanceof AudioManager);
        game.key(RIGHT);
        game.key(FIRE);
        await("the question", () -> dialogText() != null && dialogText().startsWith(" Bạn có muốn mua"));
        game.key(FIRE);
        await("the price", () -> dialogText() != null && dialogText().startsWith("Giá giấy phép"));
        game.key(FIRE);
        await("the licence", () -> dialogText() != null && dialogText().startsWith("Bạn đã mở rộng ao cá"));
        game.key(FIRE);
        assertEquals(9, pond.slots.length);
        assertEquals(9, place.slots.size());
        assertEquals(5, me.ruby);
        assertTrue(Game.currentScreen instanceof FishPond);
    }

    @Test
    public void fishingWithABaitCatchesAFish() {
        openZone(1);
        game.key(DOWN);
        game.key(DOWN);
        game.key(FIRE);
        await("the fishing scene", () -> Game.currentScreen instanceof FarmScene);
        FarmScene scene = FarmScene.getInstance();
        game.key(FIRE); // "Thả mồi": the baits
        game.key(FIRE);
        await("the line out", () -> scene.farmer.state == 2);
        assertEquals(4, me.itemCount(4, 1));
        assertEquals(3, me.itemCount(8, 1));
        assertEquals(3, count(GameData.getInstance().fishes, 1));
        // the line stays out 11 countdown steps of 20 frames before "Giật" is offered
        assertTrue(Emulator.waitFor(() -> scene.midKey != null && "Giật".equals(scene.midKey.text), 20000));
        game.key(FIRE);
        assertTrue(Emulator.waitFor(() -> caught(scene, "Cá vàng"), 8000));
        assertEquals(1, scene.farmer.state);
    }

    /** Moves the shop's cursor on by n and buys that item with Coin (a pen animal is not marked first). */
    private void buy(int n, boolean mark) {
        for (int i = 0; i < n; i++) {
            game.key(RIGHT);
        }
        if (mark) {
            game.key(FIRE);
        }
        game.key(FIRE);
        await("the choice of money", () -> dialogText() != null && dialogText().startsWith("Mua vật phẩm"));
        game.key(FIRE);
    }

    /** The pen's animal of this kind. */
    private static Animal animalOf(VisitorScreen pen, int kind) {
        for (int i = 0; i < pen.animals.size(); i++) {
            if (((Animal) pen.animals.elementAt(i)).id == kind) {
                return (Animal) pen.animals.elementAt(i);
            }
        }
        return null;
    }

    /** The count of the inventory card with this id, 0 if none. */
    private static int count(java.util.Vector cards, int id) {
        for (int i = 0; i < cards.size(); i++) {
            if (((BaseCard) cards.elementAt(i)).id == id) {
                return ((BaseCard) cards.elementAt(i)).count;
            }
        }
        return 0;
    }

    /** Whether the scene shows this text floating up from the line. */
    private static boolean caught(FarmScene scene, String name) {
        for (int i = 0; i < scene.effects.size(); i++) {
            Object effect = scene.effects.elementAt(i);
            if (effect instanceof FloatingTextEffect && name.equals(read(effect, FloatingTextEffect.class, "text"))) {
                return true;
            }
        }
        return false;
    }
}
