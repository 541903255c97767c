/*
 * Drives the shop, inventory, profile, password change, top-ups, Ruby exchange and VIP offer with
 * key presses. Each test checks both the client side (`GameData` card lists and the player
 * `Character`) and the server `Account`. Every test starts from cleared record stores and a
 * started game with a server, and has one account, "shopper". `enterHub` logs in and dismisses the
 * welcome, and `zone` and `menu` then navigate. The counts the tests expect assume the new account
 * holds 5000 Coin, 10 Ruby and 5 seeds of id 1. The unchanged balances after the refused top-up
 * and the counts after selling 2 seeds bear this out.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static testsupport.GameDriver.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import main.Game;
import main.NongTraiHoangCungMidlet;
import server.Account;
import testsupport.Emulator;
import testsupport.GameDriver;

/** Shop, inventory, profile and payments, against the game-server stand-in. */
public class ShopTest {
    private final GameDriver game = new GameDriver();
    private Account me;

    @Before
    public void start() {
        Emulator.clearRecordStores();
        game.withServer();
        game.startGame();
        // The account is added after start-up; it only has to exist on the server when `loginAs`
        // runs.
        me = game.server.addAccount("shopper", "pw");
    }

    @After
    public void stop() {
        game.stop();
    }

    /** Logs in and waits out the welcome the hub shows five seconds after it opens. */
    private void enterHub() {
        game.loginAs("shopper", "pw");
        awaitDialog("Chào mừng");
        game.key(FIRE);
    }

    private void awaitDialog(String text) {
        // `dialogText` is null while no dialog is open, so the check guards it before matching the
        // prefix.
        await("\"" + text + "\"", () -> dialogText() != null && dialogText().startsWith(text));
    }

    /** Moves the hub's cursor to a zone and chooses it. */
    private void zone(int index) {
        // Reads the static `selectedIndex` by reflection (null target), then presses RIGHT `(index
        // - at + 7) % 7` times around the 7 zones. For example, at 5 and index 0 this gives 2
        // presses, and at 0 and index 6 it gives 6.
        int at = (Integer) read(null, FarmScreen2.class, "selectedIndex");
        for (int i = 0; i < (index - at + 7) % 7; i++) {
            game.key(RIGHT);
        }
        game.key(RIGHT_SOFT);
    }

    /** Opens the hub's "Menu" and runs its entry at this row. */
    private void menu(int row) {
        // FIRE opens the hub menu; the rows used are 1 profile, 2 password, 3 top-up, 4 exchange
        // and 5 inventory.
        game.key(FIRE);
        for (int i = 0; i < row; i++) {
            game.key(DOWN);
        }
        game.key(FIRE);
    }

    private Character player() {
        // The client's own copy of the player, compared with the server's account.
        return NongTraiHoangCungMidlet.m_myPlayerInfo;
    }

    /** The inventory card of this kind and id, or null. */
    private static BaseCard card(java.util.Vector list, int id) {
        // Returns the first card with the id, from whichever list is passed.
        for (int i = 0; i < list.size(); i++) {
            if (((BaseCard) list.elementAt(i)).id == id) {
                return (BaseCard) list.elementAt(i);
            }
        }
        return null;
    }

    @Test
    public void buyingWithRubyAndTheTopUpOfferWhenCoinIsShort() {
        me.coins = 150;
        me.level = 3;
        enterHub();
        zone(0);
        AudioManager shop = AudioManager.getInstance();
        assertSame(shop, Game.currentScreen);
        assertEquals(7, shop.tabs.length);
        // The third item is marked and bought; RIGHT in the money dialog picks Ruby. 10 Ruby
        // becomes 8, and seed 3 arrives.
        game.key(RIGHT);
        game.key(RIGHT);
        game.key(FIRE);
        game.key(FIRE);
        awaitDialog("Mua vật phẩm");
        game.key(RIGHT);
        game.key(FIRE);
        await("the purchase", () -> card(GameData.getInstance().seeds, 3) != null);
        assertEquals(8, me.ruby);
        assertEquals(1, me.itemCount(0, 3));
        // Back on the first item, a Coin purchase takes 150 to 50. A second one is then short and
        // leads to the top-up list of 4 entries, with the Coin left at 50.
        game.key(LEFT);
        game.key(LEFT);
        buyWithCoin();
        await("the purchase with Coin", () -> me.coins == 50);
        buyWithCoin();
        awaitDialog("Không đủ tiền.Bạn");
        game.key(FIRE);
        await("the top-up list", () -> Game.currentScreen == ItemListPopup.getInstance());
        assertEquals(4, ItemListPopup.getInstance().items.size());
        assertEquals(50, me.coins);
    }

    /** Marks the item under the shop's cursor and chooses "Coin". */
    private void buyWithCoin() {
        // The first FIRE marks the item, the second asks for the money, and the last takes the
        // dialog's default, Coin.
        game.key(FIRE);
        game.key(FIRE);
        awaitDialog("Mua vật phẩm");
        game.key(FIRE);
    }

    @Test
    public void theInventorySellsAnItem() {
        enterHub();
        // The inventory is the same shop screen, with the seed list as its first tab; LEFT_SOFT,
        // DOWN and FIRE pick the sale.
        menu(5);
        assertSame(GameData.getInstance().seeds, AudioManager.getInstance().tabs[0]);
        game.key(LEFT_SOFT);
        game.key(DOWN);
        game.key(FIRE);
        game.type("2");
        game.key(FIRE);
        // Selling 2 leaves 3 seeds and takes 5000 Coin to 5030, that is 15 each.
        await("the sale", () -> card(GameData.getInstance().seeds, 1).count == 3);
        assertEquals(3, me.itemCount(0, 1));
        assertEquals(5030, me.coins);
    }

    @Test
    public void anItemIsGivenToANamedKingdom() {
        // The neighbour must exist on the server before the name is typed; the gift moves 2 seeds
        // and costs 1 Ruby, 10 to 9.
        Account neighbour = game.server.addAccount("neighbour", "pw");
        int had = neighbour.itemCount(0, 1);
        enterHub();
        menu(5);
        game.key(LEFT_SOFT);
        game.key(FIRE);
        game.type("neighbour");
        game.key(FIRE);
        game.type("2");
        game.key(FIRE);
        await("the gift", () -> card(GameData.getInstance().seeds, 1).count == 3);
        assertEquals(had + 2, neighbour.itemCount(0, 1));
        assertEquals(3, me.itemCount(0, 1));
        assertEquals(9, me.ruby);
    }

    @Test
    public void theProfileIsEditedAndSaved() {
        enterHub();
        menu(1);
        assertSame(InfoScreen.getInstance(), Game.currentScreen);
        // Saving before any edit is refused with the no-change dialog, checked at once, so the
        // check runs without a server round trip.
        game.key(RIGHT_SOFT);
        assertEquals("Không có thông tin nào thay đổi", dialogText());
        game.key(FIRE);
        game.type(FIRE, "Nguyen Van A");
        game.key(DOWN);
        game.type(FIRE, "Vui ve");
        game.key(DOWN);
        game.type(FIRE, "0912345678");
        game.key(DOWN);
        // The two FIRE presses on the next rows leave gender 1 on both the server and the client.
        game.key(FIRE);
        game.key(DOWN);
        game.key(FIRE);
        game.key(RIGHT_SOFT);
        awaitDialog("Bạn thực sự muốn thay đổi");
        game.key(FIRE);
        awaitDialog("Thông tin cá nhân");
        assertEquals("Nguyen Van A", me.fullName);
        assertEquals("Vui ve", me.status);
        assertEquals("0912345678", me.mobile);
        assertEquals(1, me.gender);
        assertEquals("Nguyen Van A", player().fullName);
        assertEquals(1, player().gender);
    }

    @Test
    public void anOwnedAvatarIsChosenFromTheInventory() {
        // The account owns avatar 2 before login, so it shows in the avatar tab, index 6.
        me.addItem(7, 2, 1);
        enterHub();
        menu(1);
        game.key(UP);
        game.key(FIRE);
        awaitDialog("Bạn sẽ vào kho avatar");
        game.key(FIRE);
        assertEquals(6, AudioManager.getInstance().tabIndex);
        game.key(FIRE);
        awaitDialog("Bạn có muốn đổi Avatar");
        game.key(FIRE);
        awaitDialog("Bạn đã đổi avatar thành công");
        assertEquals(2, me.avatar);
        assertEquals(2, player().image.id);
    }

    @Test
    public void aPasswordChangeIsCheckedThenEndsInTheSmsFailure() {
        enterHub();
        menu(2);
        // The wrong old password is refused at once; after the real one, the change still fails at
        // the SMS, so the server password stays "pw".
        game.type(FIRE, "wrong");
        game.key(DOWN);
        game.type(FIRE, "new1");
        game.key(DOWN);
        game.type(FIRE, "new1");
        game.key(RIGHT_SOFT);
        assertEquals("Mật khẩu cũ không chính xác", dialogText());
        game.key(FIRE);
        game.key(DOWN);
        game.type(FIRE, "pw");
        game.key(RIGHT_SOFT);
        awaitDialog("Bạn chắc chắn muốn thay đổi mật khẩu");
        game.key(FIRE);
        awaitDialog("Gửi tin nhắn thất bại");
        assertEquals("pw", me.password);
    }

    @Test
    public void topUpBySmsFailsAndAScratchCardIsRefused() {
        enterHub();
        menu(3);
        await("the top-up list", () -> Game.currentScreen == ItemListPopup.getInstance());
        // The first top-up entry fails at the SMS; the second opens the card form, whose card is
        // refused, leaving 5000 Coin and 10 Ruby.
        game.key(FIRE);
        awaitDialog("Gửi tin nhắn thất bại");
        game.key(FIRE);
        game.key(DOWN);
        game.key(FIRE);
        assertSame(CardRechargeScreen.getInstance(), Game.currentScreen);
        game.type(FIRE, "123456789");
        game.key(DOWN);
        game.type(FIRE, "SN001");
        game.key(RIGHT_SOFT);
        awaitDialog("Bạn thực sự muốn nạp tiền");
        game.key(FIRE);
        awaitDialog("Thẻ không hợp lệ");
        assertEquals(5000, me.coins);
        assertEquals(10, me.ruby);
    }

    @Test
    public void rubyIsExchangedForCoin() {
        enterHub();
        zone(0);
        // A 100-Coin purchase gives 4900; exchanging 3 Ruby gives 10 - 3 = 7 Ruby and 4900 + 300 =
        // 5200 Coin, 100 Coin per Ruby.
        buyWithCoin();
        await("the purchase", () -> me.coins == 4900);
        game.key(RIGHT_SOFT);
        menu(4);
        game.type("3");
        game.key(FIRE);
        awaitDialog("Bạn thực sự muốn chuyển đổi");
        game.key(FIRE);
        awaitDialog("Bạn đã chuyển đổi thành công 3 Ruby");
        assertEquals(7, me.ruby);
        assertEquals(5200, me.coins);
        assertEquals(5200, player().getValue(0));
        assertEquals(7, player().getValue(1));
        game.key(FIRE);
        zone(6);
        await("the garden", () -> Game.currentScreen instanceof FarmScreen);
        // The garden's display runs until the queued Coin in `pendingStats[0]` reaches 0, and the
        // total stays 5200.
        await("the pending Coin", () -> ((int[]) read(player(), Character.class, "pendingStats"))[0] == 0);
        assertEquals(5200, player().getValue(0));

        // Coin queued up and Ruby queued down right after it both reach their totals.
        Character shown = new Character();
        shown.addStat(100, 0);
        shown.subtractStat(10, 1);
        for (int i = 0; i < 100; i++) {
            shown.tick();
        }
        assertEquals(100, shown.getValue(0));
        assertEquals(-10, shown.getValue(1));
    }

    @Test
    public void theVipOfferAsksThenTheSmsFails() {
        // A new server is set up, so the account has to be added to it again before logging in;
        // after the failed SMS, Ruby stays 10.
        game.withServer("0"); // the README's stand-in: the offer follows the welcome
        me = game.server.addAccount("shopper", "pw");
        enterHub();
        awaitDialog("Tặng ngay 5 Ruby");
        game.key(FIRE);
        awaitDialog("Gửi tin nhắn thất bại");
        assertEquals(10, me.ruby);
    }
}
