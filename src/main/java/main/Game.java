package main;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import unnamed.Action;
import unnamed.BaseCard;
import unnamed.BaseScreen;
import unnamed.FarmScreen2;
import unnamed.Hotspot;
import unnamed.ItemListPopup;
import unnamed.Layout;
import unnamed.MenuItem2;
import unnamed.PopupDialog;
import unnamed.PopupMenu;
import unnamed.SoftKeyScreen;
import unnamed.TextDialog;

/**
 * The full-screen canvas. All state is static: the screen size, the input that the key and pointer
 * callbacks fill, the current screen, the popup menu and the one modal dialog. Each frame the loop
 * hands input to the dialog, else the popup menu, else the screen; updates the screen; and paints
 * the screen, the popup menu and the dialog.
 */
public class Game extends Canvas implements Runnable {
    public static Game canvas;
    public static boolean running;
    public static int screenWidth = 240;
    public static int screenHeight = 320;
    public static int centerX = 120;
    public static int centerY = 160;
    public static int bottomBarHeight = 22;
    public static int dialogWidth = 200;
    /** Size of the scrolling worlds of the pen, the pond and the fishing scene. */
    public static int mapWidth = 320;
    public static int mapHeight = 320;
    public static int badgeX = 230;
    public static int badgeY = 15;
    public static int topMargin = 20;
    /** The sizes above under the other names that screens use; sizeChanged keeps them equal. */
    public static int canvasWidth = 240, viewWidth = 240, infoX = 240;
    public static int canvasHeight = 320, viewHeight = 320;
    public static int halfWidth = 120, panelX = 120, rightX = 120;
    public static int panelY = 160, bottomY = 160;
    public static int panelWidth = 200;
    public static int barHeight = 22, bottomMargin = 22;
    public static int sceneWidth = 320;

    public static boolean[] keys = new boolean[14];
    /** keys under the other names that some screens read. */
    public static boolean[] keyPressed = keys;
    public static boolean[] keyStates = keys;
    public static boolean[] keyHeld = new boolean[14];
    public static int pointerX;
    public static int pointerY;
    public static int pressedX;
    public static int pressedY;
    public static boolean pointerTapped;
    public static Vector touchPoints = new Vector();
    private static boolean tapPending;
    private static final Vector rawKeys = new Vector();

    public static BaseScreen currentScreen;
    public static FarmScreen2 mainScreen;
    public static ItemListPopup itemPopup;
    public static Layout listScroller = new Layout();
    public static SoftKeyScreen activeDialog;
    public static PopupMenu popupMenu = new PopupMenu();
    public static PopupDialog popupDialog;
    public static TextDialog textDialog;
    public static TextDialog inputDialog;
    public static boolean started;

    private static final Action closeAction = new Action() {
        public void execute() {
            closeDialog();
        }
    };

    public Game() {
        canvas = this;
        setFullScreenMode(true);
        sizeChanged(getWidth(), getHeight());
        badgeX = screenWidth - 10;
        textDialog = inputDialog = new TextDialog();
        itemPopup = ItemListPopup.getInstance();
    }

    protected void sizeChanged(int w, int h) {
        screenWidth = canvasWidth = viewWidth = infoX = w;
        screenHeight = canvasHeight = viewHeight = h;
        centerX = halfWidth = panelX = rightX = w / 2;
        centerY = panelY = bottomY = h / 2;
        dialogWidth = panelWidth = w > 160 ? w - 40 : w;
    }

    public void run() {
        running = true;
        while (running) {
            long start = System.currentTimeMillis();
            try {
                tick();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            repaint();
            serviceRepaints();
            long spent = System.currentTimeMillis() - start;
            try {
                Thread.sleep(Math.max(10, 60 - spent));
            } catch (InterruptedException e) {
            }
        }
    }

    private static void tick() {
        pointerTapped = tapPending;
        tapPending = false;
        while (rawKeys.size() > 0) {
            int code = ((Integer) rawKeys.elementAt(0)).intValue();
            rawKeys.removeElementAt(0);
            if (activeDialog != null) {
                activeDialog.onKey(code);
            } else if (currentScreen != null && !popupMenu.visible) {
                currentScreen.onKey(code);
            }
        }
        BaseScreen screen = currentScreen;
        if (activeDialog != null) {
            activeDialog.update();
        } else if (popupMenu.visible) {
            popupMenu.update();
        } else if (screen != null) {
            screen.handleInput();
            listScroller.update();
        }
        if (currentScreen != null) {
            currentScreen.update();
        }
        pointerTapped = false;
    }

    protected void paint(Graphics g) {
        g.setClip(0, 0, screenWidth, screenHeight);
        if (currentScreen != null) {
            currentScreen.paint(g);
        }
        if (popupMenu.visible) {
            popupMenu.paint(g);
        }
        SoftKeyScreen dialog = activeDialog;
        if (dialog != null) {
            g.translate(-g.getTranslateX(), -g.getTranslateY());
            g.setClip(0, 0, screenWidth, screenHeight);
            dialog.paint(g);
        }
    }

    /**
     * Digits 0-9 are their own index (2 up, 4 left, 5 fire, 6 right, 8 down), * is 10, # is 11,
     * the soft keys 12 and 13.
     */
    private int keyIndex(int code) {
        if (code >= KEY_NUM0 && code <= KEY_NUM9) {
            return code - KEY_NUM0;
        }
        switch (code) {
            case KEY_STAR:
                return 10;
            case KEY_POUND:
                return 11;
            case -6:
                return 12;
            case -7:
                return 13;
        }
        int action;
        try {
            action = getGameAction(code);
        } catch (IllegalArgumentException e) {
            return -1;
        }
        switch (action) {
            case UP:
                return 2;
            case DOWN:
                return 8;
            case LEFT:
                return 4;
            case RIGHT:
                return 6;
            case FIRE:
                return 5;
        }
        return -1;
    }

    protected void keyPressed(int code) {
        int index = keyIndex(code);
        if (index >= 0) {
            keys[index] = true;
            keyHeld[index] = true;
        }
        rawKeys.addElement(new Integer(code));
    }

    protected void keyRepeated(int code) {
        int index = keyIndex(code);
        if (index >= 0) {
            keys[index] = true;
        }
    }

    protected void keyReleased(int code) {
        int index = keyIndex(code);
        if (index >= 0) {
            keyHeld[index] = false;
        }
    }

    protected void pointerPressed(int x, int y) {
        pointerX = pressedX = x;
        pointerY = pressedY = y;
        touchPoints.addElement(new Hotspot(x, y));
    }

    protected void pointerDragged(int x, int y) {
        pointerX = x;
        pointerY = y;
    }

    protected void pointerReleased(int x, int y) {
        pointerX = x;
        pointerY = y;
        touchPoints.removeAllElements();
        tapPending = true;
    }

    public static boolean isPointerIn(int x, int y, int w, int h) {
        return pointerX >= x && pointerX < x + w && pointerY >= y && pointerY < y + h;
    }

    /**
     * The rows of a list of count rows, rowHeight apart, that show in a view of viewHeight
     * scrolled by scrollY, widened by extraRows on each side: the first in x and one past the
     * last in y.
     */
    public static Hotspot getVisibleRange(int scrollY, int rowHeight, int count, int extraRows, int viewHeight) {
        int first = Math.max(0, scrollY / rowHeight - extraRows);
        int last = Math.min(count, (scrollY + viewHeight) / rowHeight + extraRows + 1);
        return new Hotspot(first, Math.max(first, last));
    }

    public static void clearKeys() {
        for (int i = 0; i < keys.length; i++) {
            keys[i] = false;
        }
    }

    private static PopupDialog popup() {
        if (popupDialog == null) {
            popupDialog = new PopupDialog();
        }
        popupDialog.hasIcon = false;
        activeDialog = popupDialog;
        return popupDialog;
    }

    /**
     * A message with an OK key that closes it.
     */
    public static void showMessage(String text) {
        popup().showText(text, new MenuItem2("OK", closeAction), null);
        popupDialog.rightKey = null;
    }

    /**
     * A question: OK closes the box and runs the action, "Đóng" only closes it.
     */
    public static void showConfirm(String text, final Action action) {
        popup().showText(text, new MenuItem2("OK", new Action() {
            public void execute() {
                closeDialog();
                action.execute();
            }
        }), null);
        popupDialog.rightKey = new MenuItem2("Đóng", closeAction);
    }

    /**
     * A choice among items, cycled with left and right; the middle key runs the shown one.
     */
    public static void showOptions(String title, Vector items) {
        popup().showText(title, new MenuItem2("", null), items);
        popupDialog.rightKey = null;
    }

    /**
     * A box with no keys, shown while a request is on its way.
     */
    public static void showWaiting(String text) {
        popup().hasIcon = true;
        popupDialog.showText(text, null, null);
        popupDialog.rightKey = null;
    }

    /**
     * The task-finished dialog: the task number, the Coin, Ruby and experience it gave and one
     * line per reward item (name and count), with the ok button.
     */
    public static void showTask(short taskId, short coin, short ruby, short exp, Vector rewards, MenuItem2 ok) {
        StringBuffer text = new StringBuffer().append("Hoàn thành nhiệm vụ ").append(taskId);
        if (coin > 0) {
            text.append("\n").append(coin).append(" Coin");
        }
        if (ruby > 0) {
            text.append("\n").append(ruby).append(" Ruby");
        }
        if (exp > 0) {
            text.append("\n").append(exp).append(" Kinh nghiệm");
        }
        for (int i = 0; i < rewards.size(); i++) {
            BaseCard card = (BaseCard) rewards.elementAt(i);
            text.append("\n").append(card.element != null ? card.element.name : card.name).append(" x").append(card.count);
        }
        popup().showText(text.toString(), ok, null);
        popupDialog.rightKey = null;
    }

    /**
     * A table of four cells a row, with one button that runs the action.
     */
    public static void showResultDialog(String[] cells, Action action, int selectedRow) {
        popup().showTable(cells, new MenuItem2("OK", action), null, selectedRow);
        popupDialog.rightKey = null;
    }

    /**
     * Closes the dialog and the popup menu.
     */
    public static void closeDialog() {
        activeDialog = null;
        popupMenu.hide();
    }

    // The same calls under the other names that callers use.
    public static void showAlert(String text) {
        showMessage(text);
    }

    public static void showBanner(String text) {
        showMessage(text);
    }

    public static void showNotice(String text) {
        showMessage(text);
    }

    public static void showNotice(String text, Action action) {
        showConfirm(text, action);
    }

    public static void showMessage(String text, Action action) {
        showConfirm(text, action);
    }

    public static void showDialog(String text, Action action) {
        showConfirm(text, action);
    }

    public static void showLoading(String text) {
        showWaiting(text);
    }

    public static void showWaitingDialog(String text) {
        showWaiting(text);
    }

    public static void showWaitMessage(String text) {
        showWaiting(text);
    }

    public static void closeMenu() {
        closeDialog();
    }

    public static void closePopup() {
        closeDialog();
    }

    public static void hideLoading() {
        closeDialog();
    }

    public static void back() {
        closeDialog();
    }

    public static void refreshScreen() {
        closeDialog();
    }

    public static void refreshLayout() {
        closeDialog();
    }
}
