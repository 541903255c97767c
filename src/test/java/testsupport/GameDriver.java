package testsupport;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.TextBox;

import main.Game;
import main.NongTraiHoangCungMidlet;
import server.GameServerStub;
import unnamed.PopupDialog;

/**
 * Drives the real MIDlet in the headless emulator as a user would (keys, the phone's text box)
 * against an in-process game-server stand-in, and reads what the screens show.
 */
public final class GameDriver {
    public static final int LEFT_SOFT = -6;
    public static final int RIGHT_SOFT = -7;
    public static final int FIRE = -5;
    public static final int UP = -1;
    public static final int DOWN = -2;
    public static final int LEFT = -3;
    public static final int RIGHT = -4;

    public GameServerStub server;

    /**
     * Starts a stand-in server on a free port and points the client at it; with args, the one the
     * README's command starts (args: "0" for the port, then the command's own), in place of any earlier one.
     */
    public GameDriver withServer(String... args) {
        if (server != null) {
            server.stop();
        }
        server = args.length == 0 ? new GameServerStub(0) : GameServerStub.fromArgs(args);
        try {
            server.start();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        NongTraiHoangCungMidlet.IP = "127.0.0.1";
        NongTraiHoangCungMidlet.PORT = server.getPort();
        return this;
    }

    /**
     * Starts the MIDlet as a new launch would: the screens and handlers that an earlier start in
     * this JVM left in static fields are dropped first.
     */
    public void startGame() {
        if (Game.canvas != null) {
            Game.closeDialog();
            Game.clearKeys();
            Game.currentScreen = null;
            Game.mainScreen = null;
            Game.started = false;
            clearStatic(unnamed.LoginScreen.class, "instance");
            clearStatic(messageHandler.MessageHandler.class, "messageHandler");
            clearStatic(unnamed.FarmScreen.class, "instance");
            for (Class<?> form : new Class<?>[] {unnamed.AudioManager.class, unnamed.InfoScreen.class,
                    unnamed.ChangePasswordScreen.class, unnamed.CardRechargeScreen.class,
                    unnamed.MessageManager.class, unnamed.VisitorScreen.class, unnamed.FishPond.class,
                    unnamed.FarmScene.class}) {
                clearStatic(form, "instance");
            }
        }
        Emulator.start(NongTraiHoangCungMidlet.class.getName());
        await("the login screen", () -> Game.currentScreen != null);
    }

    public void stop() {
        Emulator.stop();
        // A pending welcome timer of this launch would otherwise fire into the next one.
        for (java.util.Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
            for (StackTraceElement frame : t.getValue()) {
                if (frame.getClassName().equals("messageHandler.DelayedTask")) {
                    t.getKey().interrupt();
                }
            }
        }
        unnamed.ConnectionFactory.getInstance().close();
        if (server != null) {
            server.stop();
        }
    }

    /** Presses a key and gives the game loop time to take it. */
    public void key(int code) {
        Emulator.key(code);
        pause(150);
    }

    /**
     * Makes the account on the stand-in server if it is new, logs in from the login screen and
     * waits for the hub.
     */
    public void loginAs(String account, String password) {
        if (server.findAccount(account) == null) {
            server.addAccount(account, password);
        }
        type(account);
        key(DOWN);
        type(password);
        key(FIRE);
        await("the hub", () -> Game.currentScreen instanceof unnamed.FarmScreen2);
    }

    /** Types text through the phone's text box that the right soft key opens. */
    public void type(String text) {
        type(RIGHT_SOFT, text);
    }

    /** Types text through the phone's text box that this key opens (FIRE on a form's row). */
    public void type(int key, String text) {
        key(key);
        await("the text box", () -> Emulator.current() instanceof TextBox);
        TextBox box = (TextBox) Emulator.current();
        box.setString(text);
        Command ok = null;
        try {
            java.lang.reflect.Method commands = javax.microedition.lcdui.Displayable.class.getDeclaredMethod("getCommands");
            commands.setAccessible(true);
            for (Object c : (java.util.Vector<?>) commands.invoke(box)) {
                if (((Command) c).getLabel().equals("OK")) {
                    ok = (Command) c;
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        Emulator.command(ok);
        await("the game canvas", () -> Emulator.current() instanceof Canvas);
    }

    /** The text of the dialog on screen, or null when none is open. */
    public static String dialogText() {
        Object dialog = Game.activeDialog;
        if (!(dialog instanceof PopupDialog)) {
            return null;
        }
        String[] lines = (String[]) read(dialog, PopupDialog.class, "lines");
        return String.join(" ", lines);
    }

    private static void clearStatic(Class<?> type, String name) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static Object read(Object target, Class<?> type, String name) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static void await(String what, java.util.function.BooleanSupplier condition) {
        if (!Emulator.waitFor(condition, 8000)) {
            throw new AssertionError("timed out waiting for " + what + "; dialog: " + dialogText());
        }
    }

    public static void pause(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
