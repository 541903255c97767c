package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static testsupport.GameDriver.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import main.Game;
import main.NongTraiHoangCungMidlet;
import server.SocialArea;
import testsupport.Emulator;
import testsupport.GameDriver;

/** The account over the network, against the game-server stand-in. */
public class AccountTest {
    private final GameDriver game = new GameDriver();

    @Before
    public void start() {
        Emulator.clearRecordStores();
        // Runs before startGame so that IP and PORT already point at this stub when the client
        // connects.
        game.withServer();
        game.startGame();
    }

    @After
    public void stop() {
        game.stop();
    }

    private LoginScreen login() {
        return LoginScreen.getInstance();
    }

    /** Opens the login menu and runs its entry at the given row. */
    private void menu(int row) {
        // Row 0 of the login menu starts registering and row 1 opens the forgotten-password form;
        // menu(1), for example, presses left soft, DOWN once, then FIRE.
        game.key(LEFT_SOFT);
        for (int i = 0; i < row; i++) {
            game.key(DOWN);
        }
        game.key(FIRE);
    }

    /**
     * Unlike GameDriver.loginAs, it neither creates the account nor waits for the hub, so refused
     * and failing logins can be checked as well.
     */
    private void logIn(String account, String password) {
        game.type(account);
        game.key(DOWN);
        game.type(password);
        game.key(FIRE);
    }

    private void awaitDialog(String text) {
        // String.valueOf turns a missing dialog into "null", so while nothing is open the check
        // stays false instead of throwing.
        await("\"" + text + "\"", () -> String.valueOf(dialogText()).startsWith(text));
    }

    @Test
    public void registerCreatesTheAccountAndABadFormIsRefused() {
        menu(0);
        assertTrue(login().registering);
        game.type("carol");
        game.key(DOWN);
        game.type("pw1");
        game.key(DOWN);
        game.type("pw2");
        game.key(FIRE);
        assertEquals("Mật khẩu không chính xác", dialogText());
        // FIRE closes the error; only the confirmation row, which still has the focus, is typed
        // again.
        game.key(FIRE);
        game.type("pw1");
        game.key(FIRE);
        awaitDialog("Đăng ký thành công");
        assertEquals("pw1", game.server.findAccount("carol").password);
        assertTrue(!login().registering);
    }

    @Test
    public void loginReachesTheHubWithThePlayersRecord() {
        // The coins are set on the stub's account before login, so the 1234 read back below can
        // only have come from the login reply.
        game.server.addAccount("bob", "pw").coins = 1234;
        logIn("bob", "pw");
        await("the hub", () -> Game.currentScreen instanceof FarmScreen2);
        Character me = NongTraiHoangCungMidlet.m_myPlayerInfo;
        assertEquals("bob", me.name);
        assertEquals(1, me.playerLevel);
        assertEquals(1234, me.getValue(0));
        assertEquals(10, me.getValue(1));
        assertNotNull(GameData.getInstance().getSeed(1));
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() {
        game.server.addAccount("bob", "pw");
        logIn("bob", "nope");
        awaitDialog("Sai mật khẩu");
        assertTrue(Game.currentScreen instanceof LoginScreen);
    }

    @Test
    public void forgotPasswordEndsInTheSmsFailure() {
        game.server.addAccount("bob", "pw");
        menu(1);
        assertTrue(login().forgotMode);
        game.type("bob");
        game.key(FIRE);
        awaitDialog("Gửi tin nhắn thất bại");
    }

    @Test
    public void activationAsksThenTheSmsFails() {
        // Replaces the stub with one built from command-line arguments, where port 0 picks a free
        // port; logging in as moi against it draws the not-activated reply.
        game.withServer("0");
        logIn("moi", "moi");
        awaitDialog("Tài khoản của bạn chưa được kích hoạt");
        game.key(FIRE);
        awaitDialog("Gửi tin nhắn thất bại");
    }

    @Test
    public void aNoticeWithALinkOpensItOnConfirm() {
        game.withServer("0", "1.0.1");
        logIn("demo", "demo");
        await("the notice", () -> dialogText() != null && Game.popupDialog.rightKey != null);
        game.key(FIRE);
        // Confirming the notice destroys the MIDlet, and the first platform request it made must
        // be the stub's update URL.
        await("the app to exit", Emulator::isDestroyed);
        assertEquals(game.server.updateUrl, Emulator.platformRequests.get(0));
    }

    @Test
    public void aLostConnectionReturnsToLoginAndAnUnreachableServerIsReported() {
        game.server.addAccount("bob", "pw");
        logIn("bob", "pw");
        await("the hub", () -> Game.currentScreen instanceof FarmScreen2);
        // Stopping the stub drops the socket under the hub. The second FIRE on the login screen
        // then tries again with nothing listening, which gives the unreachable-server message.
        game.server.stop();
        awaitDialog("Mất kết nối");
        game.key(FIRE);
        await("the login screen", () -> Game.currentScreen instanceof LoginScreen);
        game.key(FIRE);
        awaitDialog("Không thể kết nối");
    }

    @Test
    public void exitOnTheHubLogsOut() throws java.io.IOException {
        // Before logging out, bob has a friend and an admin message and carol has neither. The
        // zero counts after her login therefore show that bob's badge, conversations and friend
        // list were dropped at logout.
        SocialArea social = SocialArea.of(game.server);
        social.makeFriends(game.server.addAccount("bob", "pw").id, game.server.addAccount("dave", "pw").id);
        game.server.addAccount("carol", "pw");
        logIn("bob", "pw");
        awaitDialog("Chào mừng bob");
        game.key(FIRE);
        social.adminMessage("Chào bob");
        await("the badge", () -> Game.mainScreen.pendingCount == 1);
        assertEquals(1, friendsShown());
        game.key(LEFT_SOFT);
        assertEquals("Bạn có muốn thoát không?", dialogText());
        game.key(FIRE);
        await("the login screen", () -> Game.currentScreen instanceof LoginScreen);
        assertNull(Game.activeDialog);
        game.key(UP); // the focus is still on the password
        logIn("carol", "pw");
        await("carol's hub", () -> NongTraiHoangCungMidlet.m_myPlayerInfo.name.equals("carol"));
        awaitDialog("Chào mừng carol");
        game.key(FIRE);
        assertEquals(0, Game.mainScreen.pendingCount);
        assertEquals(0, MessageManager.getInstance().conversations.size());
        assertEquals(0, friendsShown());
    }

    /** Opens the hub's friend list (zone 4), closes it again, and gives the number it showed. */
    private int friendsShown() {
        // selectedIndex is static in FarmScreen2; each RIGHT moves the highlight one zone until it
        // reaches 4.
        while ((Integer) read(null, FarmScreen2.class, "selectedIndex") != 4) {
            game.key(RIGHT);
        }
        game.key(RIGHT_SOFT);
        await("the friend list", () -> Game.currentScreen == ItemListPopup.getInstance());
        menu(3);
        return ItemListPopup.getInstance().items.size();
    }
}
