package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.Game;

/**
 * The tab window of the shop and of the inventory ("Kho"): one Vector of items a tab, shown as a
 * grid of icons with a cursor. The first "Chọn" on an item only marks it (confirmed) and shows
 * its detail bubble; while marked, up and down change the quantity. Left and right move the
 * cursor and step to the next tab at the ends; a tap picks a tab or a cell. The screen it was
 * opened from (owner) is drawn behind it and gets control back on stop().
 */
public final class AudioManager extends BaseScreen {
    private static AudioManager instance;
    /** The size of a grid cell; detail bubbles flip above the cell by this much. */
    public int cellSize = 36;
    public Vector[] tabs;
    public int tabIndex;
    public int cursor;
    public BaseScreen owner;
    public short pendingQuantity = 1;
    public boolean confirmed;
    /** Sound settings: the level kept by SettingsStore, and the adjust mode. */
    public int soundLevel;
    public boolean adjusting;
    public boolean adjustChanged;
    public int adjustStep = 1;
    private MenuItem2 closeButton;
    private int scrollRow;

    public static AudioManager getInstance() {
        if (instance == null) {
            instance = new AudioManager();
        }
        return instance;
    }

    public AudioManager() {
        closeButton = new MenuItem2("Đóng", new Action() {
            public void execute() {
                stop();
            }
        });
        width = Game.screenWidth - 10;
        height = Game.screenHeight - Game.bottomBarHeight - 10;
        x = 5;
        y = 5;
    }

    /**
     * Drops the lists of the last opening and the marked item.
     */
    public final void clear() {
        tabs = null;
        cursor = 0;
        scrollRow = 0;
        confirmed = false;
        pendingQuantity = 1;
        leftKey = null;
    }

    /**
     * Opens the window over the current screen with these tabs; the tab chosen last stays chosen.
     */
    public final void show(Vector[] tabs, MenuItem2 chooseButton) {
        this.tabs = tabs;
        if (Game.currentScreen != this) {
            owner = Game.currentScreen;
        }
        if (tabIndex >= tabs.length) {
            tabIndex = 0;
        }
        cursor = 0;
        scrollRow = 0;
        confirmed = false;
        pendingQuantity = 1;
        midKey = chooseButton;
        rightKey = closeButton;
        Game.closeDialog();
        super.onEnter();
    }

    /**
     * Chooses a tab; the cursor goes to its first item.
     */
    public final void selectTab(int tab) {
        if (tabs != null && tab >= 0 && tab < tabs.length) {
            tabIndex = tab;
        }
        cursor = 0;
        scrollRow = 0;
        confirmed = false;
        pendingQuantity = 1;
    }

    /**
     * Closes the window and gives control back to the screen it was opened from.
     */
    public final void stop() {
        confirmed = false;
        leftKey = null;
        midKey = null;
        rightKey = null;
        if (owner != null) {
            owner.onEnter();
        }
    }

    public final void closeSettings() {
        adjusting = false;
        adjustChanged = false;
        stop();
    }

    private int columns() {
        return (width - 10) / cellSize;
    }

    private int tabSize() {
        return tabs == null || tabs[tabIndex] == null ? 0 : tabs[tabIndex].size();
    }

    private void moveCursor(int index) {
        int size = tabSize();
        if (index < 0) {
            if (tabIndex > 0) {
                selectTab(tabIndex - 1);
            }
            return;
        }
        if (index >= size) {
            if (tabs != null && tabIndex < tabs.length - 1) {
                selectTab(tabIndex + 1);
            }
            return;
        }
        cursor = index;
        confirmed = false;
        pendingQuantity = 1;
    }

    public final void handleInput() {
        int cols = columns();
        if (Game.keys[4]) {
            Game.keys[4] = false;
            moveCursor(cursor - 1);
        } else if (Game.keys[6]) {
            Game.keys[6] = false;
            moveCursor(cursor + 1);
        } else if (Game.keys[2]) {
            Game.keys[2] = false;
            if (confirmed) {
                pendingQuantity++;
            } else if (cursor - cols >= 0) {
                moveCursor(cursor - cols);
            }
        } else if (Game.keys[8]) {
            Game.keys[8] = false;
            if (confirmed) {
                if (pendingQuantity > 1) {
                    pendingQuantity--;
                }
            } else if (cursor + cols < tabSize()) {
                moveCursor(cursor + cols);
            }
        }
        if (Game.pointerTapped && tabs != null) {
            int tabWidth = (width - 10) / tabs.length;
            for (int i = 0; i < tabs.length; i++) {
                if (Game.isPointerIn(x + 5 + i * tabWidth, y + 5, tabWidth, 20)) {
                    selectTab(i);
                }
            }
            int size = tabSize();
            for (int i = scrollRow * cols; i < size; i++) {
                if (Game.isPointerIn(cellX(i), cellY(i), cellSize, cellSize) && i != cursor) {
                    moveCursor(i);
                }
            }
        }
        // Keep the cursor's row in view.
        int row = cursor / cols;
        int rows = (height - 40) / cellSize;
        if (row < scrollRow) {
            scrollRow = row;
        } else if (row >= scrollRow + rows) {
            scrollRow = row - rows + 1;
        }
        super.handleInput();
    }

    private int cellX(int index) {
        return x + 5 + (index % columns()) * cellSize;
    }

    private int cellY(int index) {
        return y + 30 + (index / columns() - scrollRow) * cellSize;
    }

    public final void update() {
        if (owner != null) {
            owner.update();
        }
    }

    public final void paint(Graphics g) {
        if (owner != null) {
            owner.paint(g);
        }
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, Game.screenWidth, Game.screenHeight);
        ScrollingTextBox.drawBubble(g, x, y, width, height, 0);
        if (tabs == null) {
            super.paint(g);
            return;
        }
        int tabWidth = (width - 10) / tabs.length;
        for (int i = 0; i < tabs.length; i++) {
            ScrollingTextBox.drawInsetBox(g, x + 5 + i * tabWidth, y + 5, tabWidth - 2, 20, 6, i == tabIndex ? 0xFBD634 : 0x9BE5FF);
            TextRenderer2.drawText(g, "" + (i + 1), x + 5 + i * tabWidth + tabWidth / 2, y + 8, 0x3A001E, 17);
        }
        int size = tabSize();
        int cols = columns();
        int rows = (height - 40) / cellSize;
        g.setClip(x, y + 28, width, rows * cellSize + 4);
        for (int i = scrollRow * cols; i < size && i < (scrollRow + rows) * cols; i++) {
            int cx = cellX(i);
            int cy = cellY(i);
            if (i == cursor) {
                ScrollingTextBox.fillBackground(g, cx, cy, cellSize, cellSize);
            }
            Object item = tabs[tabIndex].elementAt(i);
            if (item instanceof InfoPopup) {
                ((InfoPopup) item).drawIcon(g, cx + 2, cy + 2);
            } else if (item instanceof BaseCard) {
                BaseCard card = (BaseCard) item;
                card.paintContent(g, cx + 2, cy + 2);
                TextRenderer2.drawText(g, "" + card.count, cx + cellSize - 2, cy + cellSize - 2, 0xFFFFFF, 0, 40);
            }
        }
        g.setClip(0, 0, Game.screenWidth, Game.screenHeight);
        if (size == 0) {
            TextRenderer2.drawText(g, "Không có vật phẩm", Game.centerX, Game.centerY, 17);
        } else if (confirmed && cursor < size) {
            Object item = tabs[tabIndex].elementAt(cursor);
            if (item instanceof InfoPopup) {
                ((InfoPopup) item).paintIcon(g, cellX(cursor), cellY(cursor) + cellSize);
            } else if (item instanceof BaseCard) {
                ((BaseCard) item).paintIcon(g, cellX(cursor), cellY(cursor) + cellSize);
            }
            TextRenderer2.drawText(g, "Số lượng: " + pendingQuantity, Game.centerX, y + height - 4, 0x3A001E, 33);
        }
        super.paint(g);
    }
}
