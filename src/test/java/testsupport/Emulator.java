package testsupport;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;
import org.microemu.*;
import org.microemu.app.Common;
import org.microemu.app.ui.*;
import org.microemu.app.ui.noui.NoUiDisplayComponent;
import org.microemu.app.util.DeviceEntry;
import org.microemu.device.*;
import org.microemu.device.impl.DeviceImpl;
import org.microemu.device.j2se.*;
import org.microemu.util.MemoryRecordStoreManager;

/**
 * In-process headless MicroEmulator for JUnit (what org.microemu.app.Headless does, minus System.exit and
 * the launcher): 240x320 resizable device, system class loader, memory RMS shared by all starts in this JVM.
 * One MIDlet at a time; call {@link #stop()} (e.g. in @After) before the next {@link #start(String)}.
 */
public final class Emulator {
    /** Survives stop()/start() within the JVM, so record stores persist across a MIDlet restart. */
    private static final MemoryRecordStoreManager RMS = new MemoryRecordStoreManager();
    /** URLs passed to MIDlet.platformRequest(url), in call order (platformRequest returns false). */
    public static final List<String> platformRequests = new CopyOnWriteArrayList<>();
    /** MicroEmulator error messages (Message.error: startApp exceptions etc.) since the last start. */
    public static final List<String> errors = new CopyOnWriteArrayList<>();
    private static volatile boolean destroyed;
    private static MIDlet midlet;
    private static Context context;   // one per JVM: each J2SEInputMethod leaks a non-daemon Timer thread

    private Emulator() {}

    /** Boots the emulator, runs startApp on the calling thread, waits (5 s) until a Displayable is current. */
    public static synchronized MIDlet start(String midletClassName) {
        if (midlet != null) stop();
        destroyed = false; platformRequests.clear(); errors.clear();
        if (context == null) {
            context = new Context();
            Message.addListener((level, title, text, t) -> {
                if (level == MessageListener.ERROR) errors.add(title + ": " + text + (t == null ? "" : " " + t));
            });
        }
        Common common = new Common(context) {
            @Override public void notifyDestroyed(MIDletContext ctx) {   // no launcher, no System.exit
                destroyed = true;
                try { ctx.getMIDletAccess().destroyApp(true); } catch (Exception e) { throw new RuntimeException(e); }
            }
        };
        common.initParams(new ArrayList<>(Arrays.asList("--rms", "memory", "--appclassloader", "system",
                "--resizableDevice", "240", "320", midletClassName)),
                new DeviceEntry("Default device", null, DeviceImpl.DEFAULT_LOCATION, true, false), J2SEDevice.class);
        common.setRecordStoreManager(RMS);
        common.initMIDlet(true);
        midlet = MIDletBridge.getCurrentMIDlet();
        if (midlet == null || !midlet.getClass().getName().equals(midletClassName) || !errors.isEmpty()) {
            stop();
            throw new IllegalStateException("MIDlet did not start: " + midletClassName + " " + errors);
        }
        if (!waitFor(() -> current() != null, 5000)) throw new IllegalStateException("no Displayable after startApp");
        return midlet;
    }

    public static MIDlet midlet() { return midlet; }
    public static Display display() { return Display.getDisplay(midlet); }   // NPE once destroyed
    /** Display.getCurrent() after pending events have been processed; null once destroyed. */
    public static Displayable current() {
        DisplayAccess da = displayAccess();
        if (da != null) sync();
        return da == null ? null : da.getCurrent();
    }
    /** True once the MIDlet called notifyDestroyed() (destroyApp is NOT called then, as on a phone). */
    public static boolean isDestroyed() { return destroyed; }

    /** Delivers keyPressed+keyReleased to the current Displayable on the event thread and waits for them. */
    public static void key(int keyCode) { keyPress(keyCode); keyRelease(keyCode); }
    public static void keyPress(int keyCode) { displayAccess().keyPressed(keyCode); sync(); }
    public static void keyRelease(int keyCode) { displayAccess().keyReleased(keyCode); sync(); }
    /** Fires a Command at the current Displayable's CommandListener on the event thread and waits. */
    public static void command(Command c) {
        Displayable d = current();
        DisplayAccess da = displayAccess();
        display().callSerially(() -> da.commandAction(c, d));
        sync();
    }

    /** Waits until all events queued so far (setCurrent, keys, callSerially, repaint) have run.
     *  Call from the test thread only (from the event thread it would block for 5 s). */
    public static void sync() {
        DisplayAccess da = displayAccess();
        if (da == null) return;
        CountDownLatch done = new CountDownLatch(1);
        da.getDisplay().callSerially(done::countDown);
        try { if (!done.await(5, TimeUnit.SECONDS)) throw new IllegalStateException("event thread stuck"); }
        catch (InterruptedException e) { Thread.currentThread().interrupt(); }
    }

    /** Polls c every 10 ms; false on timeout. */
    public static boolean waitFor(BooleanSupplier c, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!c.getAsBoolean()) {
            if (System.currentTimeMillis() > end) return false;
            try { Thread.sleep(10); } catch (InterruptedException e) { Thread.currentThread().interrupt(); return false; }
        }
        return true;
    }

    /** destroyApp(true) + display/event thread cleanup, unless the MIDlet already called notifyDestroyed. */
    public static synchronized void stop() {
        MIDlet m = midlet; midlet = null;
        if (m == null) return;
        MIDletAccess ma = access(m);
        if (ma != null && ma.getDisplayAccess() != null)
            try { ma.destroyApp(true); } catch (Exception e) { throw new RuntimeException(e); }
        MIDletBridge.setCurrentMIDlet(null);
    }

    /** Forgets all record stores (they otherwise live as long as the JVM). */
    public static void clearRecordStores() { RMS.deleteStores(); }

    private static DisplayAccess displayAccess() { MIDletAccess ma = access(midlet); return ma == null ? null : ma.getDisplayAccess(); }
    private static MIDletAccess access(MIDlet m) {   // MIDletBridge.getMIDletAccess(m) NPEs once destroyed
        MIDletContext ctx = m == null ? null : MIDletBridge.getMIDletContext(m);
        return ctx == null ? null : ctx.getMIDletAccess();
    }

    /** Same as Headless's anonymous EmulatorContext, but records platformRequest instead of logging. */
    private static final class Context implements EmulatorContext {
        private final DisplayComponent displayComponent = new NoUiDisplayComponent();
        private final InputMethod inputMethod = new J2SEInputMethod();
        private final DeviceDisplay deviceDisplay = new J2SEDeviceDisplay(this);
        private final FontManager fontManager = new J2SEFontManager();
        public DisplayComponent getDisplayComponent() { return displayComponent; }
        public InputMethod getDeviceInputMethod() { return inputMethod; }
        public DeviceDisplay getDeviceDisplay() { return deviceDisplay; }
        public FontManager getDeviceFontManager() { return fontManager; }
        public InputStream getResourceAsStream(String n) { return MIDletBridge.getCurrentMIDlet().getClass().getResourceAsStream(n); }
        public boolean platformRequest(String url) { platformRequests.add(url); return false; }
    }
}
