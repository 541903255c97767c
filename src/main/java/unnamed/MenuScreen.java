/*
 * Lists game tables as 40-pixel rows, with a header, coin label, scroll bar and soft keys.
 * setItems installs a new Vector of table entries and sizes both the shared ScrollBar and the
 * shared list scroller from its length. paint then draws only the rows in the visible range and
 * marks the row at focusIndex as selected. leave shows a waiting dialog, asks the server for the
 * zone list and discards the rows, so setItems must run again before any row is drawn. getInstance
 * keeps one lazily created instance.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.NongTraiHoangCungMidlet;

public final class MenuScreen extends BaseScreen {
    private static MenuScreen instance;
    private Vector items = null;
    public byte zone;
    public String title = "";
    /** The "Đóng" entry of the Menu popup; it only closes the popup. */
    public MenuItem2 backItem = new MenuItem2("\u0110\u00f3ng", new Action() {
        public void execute() {
            main.Game.closeDialog();
        }
    });

    public static MenuScreen getInstance() {
        if (instance == null) {
            instance = new MenuScreen();
        }
        return instance;
    }

    public MenuScreen() {
        leftKey = new MenuItem2("Menu", new UpdateAction(this));
        midKey = new MenuItem2("Ch\u1ecdn", new PasswordAction(this));
        rightKey = new MenuItem2("Tho\u00e1t", new ScreenCallAction(this));
    }

    /**
     * Releases the previous list before adopting the new one; items must be non-null because its
     * size is read at once. Each row counts 40 pixels, so 10 tables give a content height of 400
     * for the scroll bar and the list scroller.
     */
    public final void setItems(Vector items) {
        CoreUtil.clearVector(this.items);
        this.items = items;
        ScrollBar.getInstance().setRange(main.Game.screenHeight - 50, this.items.size() * 40, Layout.scrollY);
        main.Game.listScroller.configure(20, 100, main.Game.screenWidth - 40, 40, main.Game.screenWidth - 40, this.items.size() * 40, main.Game.screenWidth - 40, main.Game.screenHeight - (rowHeight * 3) - 100, this.items.size());
    }

    public final void onEnter() {
        // Every entry starts the selection at the first row again.
        focusIndex = 0;
        super.onEnter();
        main.Game.refreshScreen();
        System.gc();
    }

    public final void release() {
        CoreUtil.clearVector(items);
    }

    public final void leave() {
        main.Game.showWaitingDialog("Xin ch\u1edd");
        PacketSender.getInstance().sendRequestZones();
        main.Game.listScroller.reset();
        CoreUtil.clearVector(this.items);
    }

    public final void update() {
        ScrollBar.getInstance().update(Layout.scrollY, Layout.prevScrollY);
    }

    /**
     * Draws nothing until setItems has supplied rows.
     */
    public final void paint(Graphics graphics) {
        if (items == null) {
            return;
        }
        graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
        graphics.setClip(0, 0, main.Game.screenWidth, main.Game.screenHeight);
        graphics.setColor(47340);
        graphics.fillRect(0, 0, main.Game.screenWidth, main.Game.screenHeight);
        TextRenderer2.drawBoldText(graphics, FindTableScreen.title, 73, 25, 16777215, 3);
        int rightX = main.Game.screenWidth - 40;
        NongTraiHoangCungMidlet.m_myPlayerInfo.image.drawIcon(graphics, rightX, 10);
        ScrollingTextBox.drawCoinLabel(graphics, 50, 45, NongTraiHoangCungMidlet.m_myPlayerInfo.amounts);
        TextRenderer2.drawBoldText(graphics, title, main.Game.centerX, 74, 3801118, 3);
        // Moves the origin below the header area so the scroll bar and rows are placed relative to
        // the top of the list.
        graphics.translate(0, rowHeight + 80);
        graphics.setClip(0, 0, main.Game.screenWidth, main.Game.screenHeight);
        ScrollBar.getInstance().draw(graphics, main.Game.screenWidth - 10, 20);
        // visible.x is the first visible row and visible.y is one past the last.
        Hotspot visible = main.Game.getVisibleRange(Layout.scrollY, 40, this.items.size(), 1, main.Game.screenHeight - 60);
        // Rows are 40 pixels tall, so when row 3 is the first visible row, drawing starts at y 120
        // in list coordinates.
        int rowY = 40 * visible.x;
        graphics.setClip(0, 0, main.Game.screenWidth, main.Game.screenHeight - 70 - rowHeight + (main.Game.screenWidth < 150 ? 10 : 0));
        // Shifting the origin up by the scroll offset scrolls the rows; the clip set just before
        // keeps them out of the bottom band.
        graphics.translate(0, -Layout.scrollY);
        for (int idx = visible.x; idx < visible.y; idx++) {
            Player table = (Player) this.items.elementAt(idx);
            // The selection flag is rewritten from focusIndex on every paint, so it always follows
            // the current focus.
            table.selected = (idx == this.focusIndex);
            int rowWidth = main.Game.screenWidth - 20;
            int color = 10216959;
            // Selected takes precedence over highlighted, and highlighted over the default color.
            if (table.selected) {
                color = 16504372;
            } else if (table.highlighted) {
                color = 9163800;
            }
            ScrollingTextBox.drawInsetBox(graphics, 10, rowY + 2, rowWidth, 28, 10, color);
            TextRenderer2.drawBoldText(graphics, "B\u00e0n " + table.id, rowWidth, rowY + 9, 3801118, 10);
            TextRenderer2.drawText(graphics, MenuItem2.formatNumber(table.betAmount), rowWidth, rowY + 23, 16447235, 6686214, 10);
            if (table.locked) {
                graphics.drawImage(GameImages.instance.lockImage, rowWidth - 70, rowY + 16, 0);
            }
            graphics.setColor(-12808768);
            // One seat per possible player, 22 pixels apart from x 12; taken seats get an icon and
            // the rest an empty rounded shape.
            for (int k = 0; k < table.maxPlayers; k++) {
                if (table.playerCount > k) {
                    GameImages.instance.iconSlot.drawFrame(1, 12 + k * 22, rowY + 5, 0, graphics);
                } else {
                    graphics.fillRoundRect(12 + k * 22, rowY + 5, 20, 20, 20, 20);
                }
            }
            rowY += 40;
        }
        // Resets translation and clip so the inherited soft-key painting works in screen
        // coordinates.
        graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
        graphics.setClip(0, 0, main.Game.screenWidth, main.Game.screenHeight);
        super.paint(graphics);
    }

    /**
     * Returns null when focusIndex is outside the list.
     */
    public final MenuItem getSelectedItem() {
        if (focusIndex >= 0 && focusIndex < items.size()) {
            return (MenuItem) items.elementAt(focusIndex);
        }
        return null;
    }

    /**
     * Moves the ticker 2 pixels left per call. When it has fully left the screen it restarts at
     * the right edge and counts a loop; once the count exceeds 2, it is reset and the text is
     * cleared.
     */
    public final void drawHeader(Graphics graphics) {
        ScrollingTextBox.drawBorderBox(graphics, 0, 0, main.Game.screenWidth, 20, 1, 0, 0);
        TextRenderer2.drawBoldText(graphics, tickerText, tickerX, 10, 16777215, 6);
        tickerX -= 2;
        if (tickerX <= -tickerWidth) {
            tickerX = main.Game.screenWidth;
            tickerLoops++;
        }
        if (tickerLoops > 2) {
            tickerLoops = 0;
            tickerText = null;
        }
    }
}
