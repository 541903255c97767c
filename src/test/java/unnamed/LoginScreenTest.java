/*
 * Drives the login screen through the driver's key and typing helpers, from a freshly started game
 * with cleared record stores and a server. The tests check the full-screen canvas and its soft
 * keys, the refusal of an empty form, the remember option surviving a restart, and the menu rows
 * for the version, data clearing, update and exit. `login()` casts `Game.currentScreen`, so it is
 * only valid while the login screen is current.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static testsupport.GameDriver.*;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import main.Game;
import main.NongTraiHoangCungMidlet;
import testsupport.Emulator;
import testsupport.GameDriver;

/** The login screen, from the MIDlet's start. */
public class LoginScreenTest {
    private final GameDriver game = new GameDriver();

    @Before
    public void start() {
        // Cleared before the game starts, so an account remembered by an earlier test cannot
        // prefill the fields.
        Emulator.clearRecordStores();
        game.withServer();
        restart();
    }

    @After
    public void stop() {
        game.stop();
    }

    /** A real restart: the login screen is built anew and reads the record stores again. */
    private void restart() {
        // Stopping first makes `startGame` build a new screen, while the record stores are left as
        // they are, so the values saved before the restart are read back.
        Emulator.stop();
        game.startGame();
    }

    private LoginScreen login() {
        // Throws ClassCastException once another screen or popup has become current.
        return (LoginScreen) Game.currentScreen;
    }

    @Test
    public void startShowsTheLoginScreenFullScreen() {
        assertTrue(Emulator.current() instanceof Canvas);
        assertEquals(240, Game.screenWidth);
        assertEquals(320, Game.screenHeight);
        assertTrue(Game.currentScreen instanceof LoginScreen);
        assertEquals("Menu", login().leftKey.text);
        assertEquals("Đăng nhập", login().midKey.text);
        // The right soft key is the focused field's own command, so it changes with the focus.
        assertSame(LoginScreen.getAccountField(login()).command, login().rightKey);
        Image frame = Image.createImage(240, 320);
        Game.currentScreen.paint(frame.getGraphics());
        // The header position is taken after one paint, and a different value 300 ms later shows
        // the header is still animating.
        int headerY = BaseScreen.headerY;
        pause(300);
        assertTrue("the header drops in", BaseScreen.headerY != headerY);
    }

    @Test
    public void typingFillsTheFocusedFieldAndEmptyFieldsAreRefused() {
        game.type("alice");
        assertEquals("alice", LoginScreen.getAccountField(login()).getText());
        // With only the account filled, FIRE opens the refusal dialog instead of logging in, and
        // the next FIRE closes it.
        game.key(FIRE);
        assertEquals("Vui lòng nhập đầy đủ thông tin", dialogText());
        game.key(FIRE);
        assertNull(Game.activeDialog);
        game.key(DOWN);
        assertTrue(LoginScreen.getPasswordField(login()).focused);
        game.type("secret");
        assertEquals("secret", LoginScreen.getPasswordField(login()).getText());
        assertEquals("alice", LoginScreen.getAccountField(login()).getText());
    }

    @Test
    public void rememberKeepsTheAccountAcrossARestartAndForgetClearsIt() {
        game.type("alice");
        game.key(DOWN);
        game.type("secret");
        // Two DOWN presses move the focus from the account field past the password to the remember
        // row, where the mid key shows the toggle.
        game.key(DOWN);
        String before = login().midKey.text;
        game.key(FIRE);
        // The first FIRE must flip the label whichever way it started; the branch below then
        // forces `rememberAccount` to true, which shows as "Không".
        assertEquals("Nhớ".equals(before) ? "Không" : "Nhớ", login().midKey.text);
        if (!login().rememberAccount) {
            game.key(FIRE);
        }
        assertEquals("Không", login().midKey.text);
        // Back on the password row, FIRE submits, and the restart then finds both values saved.
        game.key(UP);
        game.key(FIRE);
        restart();
        assertEquals("alice", LoginScreen.getAccountField(login()).getText());
        assertEquals("secret", LoginScreen.getPasswordField(login()).getText());

        // Turning the option off and submitting again makes the next start show empty strings, not
        // null.
        game.key(DOWN);
        game.key(DOWN);
        game.key(FIRE);
        assertEquals("Nhớ", login().midKey.text);
        game.key(UP);
        game.key(FIRE);
        restart();
        assertEquals("", LoginScreen.getAccountField(login()).getText());
        assertEquals("", LoginScreen.getPasswordField(login()).getText());
    }

    /** Opens the login menu and runs its entry at the given row. */
    private void menu(int row) {
        // Rows count from 0 by DOWN presses; the tests use 2 for update, 3 for clearing data, 4
        // for the version and 5 for exit.
        game.key(LEFT_SOFT);
        assertTrue(Game.popupMenu.visible);
        for (int i = 0; i < row; i++) {
            game.key(DOWN);
        }
        game.key(FIRE);
    }

    @Test
    public void menuShowsTheVersionAndClearsTheData() {
        menu(4);
        assertTrue(dialogText().contains(NongTraiHoangCungMidlet.version));
        game.key(FIRE);
        // Saving an entry first lets the null read after the clear prove it was removed.
        CoreUtil.saveString("VACImg5", "cached picture");
        menu(3);
        await("the data cleared", () -> "Xóa dữ liệu thành công".equals(dialogText()));
        assertNull(CoreUtil.loadString("VACImg5"));
    }

    @Test
    public void updateOpensTheUpdatePageAndExits() {
        menu(2);
        assertNotNull(dialogText());
        game.key(FIRE);
        await("the app to exit", Emulator::isDestroyed);
        // Exactly one platform request is made, and its URL carries the referral code.
        assertEquals(1, Emulator.platformRequests.size());
        assertTrue(Emulator.platformRequests.get(0).contains(GameImages.getRefCode()));
    }

    @Test
    public void exitAsksFirstThenLeaves() {
        menu(5);
        assertEquals("Bạn có muốn thoát không?", dialogText());
        // RIGHT_SOFT declines: the dialog closes and the app keeps running; FIRE on a second try
        // confirms.
        game.key(RIGHT_SOFT);
        assertNull(Game.activeDialog);
        assertFalse(Emulator.isDestroyed());
        menu(5);
        game.key(FIRE);
        await("the app to exit", Emulator::isDestroyed);
    }
}
