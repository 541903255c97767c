/*
 * A singleton screen listing game tables (PlayerStats) in 40-pixel rows. setItems installs the
 * list and configures the scroll bar and list scroller. paint then draws the title box, the coin
 * label, the scroll bar and the visible rows, then the soft keys through super.paint. paint draws
 * nothing until setItems has supplied a list. onHide and exitToFarm clear the current vector.
 * paintHeader scrolls the ticker text and drops it after three passes.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.NongTraiHoangCungMidlet;

public final class FindTableScreen extends BaseScreen {

    public static String title;
    private static FindTableScreen instance;
    public static MenuItem2 findTableButton = new MenuItem2("Tìm bàn chơi", new ShopRequestAction());
    public static byte selectedIndex = 0;
    public static byte scrollState = 0;
    private Vector items;
    /** The "Đóng" entry of the Menu popup; it only closes the popup. */
    public MenuItem2 closeButton = new MenuItem2("Đóng", new Action() {
        public void execute() {
            main.Game.closeDialog();
        }
    });

    public static FindTableScreen getInstance() {
        if (instance == null) {
            instance = new FindTableScreen();
        }
        return instance;
    }

    public FindTableScreen() {
        items = null;
        leftKey = new MenuItem2("Menu", new OptionsAction(this));
        midKey = new MenuItem2("Chọn", new SelectItemAction(this));
        rightKey = new MenuItem2("Thoát", new BackAction(this));
    }

    public final void onHide() {
        CoreUtil.clearVector(items);
    }

    /**
     * The old vector is cleared before the new one replaces it. The scroll content height is 40
     * pixels per table, so 5 tables give 200 pixels against a viewport of screenHeight - 50.
     */
    public final void setItems(Vector tables) {
        CoreUtil.clearVector(items);
        items = tables;
        ScrollBar.getInstance().setRange(main.Game.screenHeight - 50, items.size() * 40, Layout.scrollY);
        // The list scroller gets the same 40-pixel row height and the item count, with its origin
        // at x 20, y rowHeight + 50.
        main.Game.listScroller.configure(20, rowHeight + 50, main.Game.screenWidth - 40, 40, main.Game.screenWidth - 40, items.size() * 40, main.Game.screenWidth - 40, main.Game.screenHeight - rowHeight * 3 - 40, items.size());
    }

    public final void onEnter() {
        super.onEnter();
        // Focus returns to the first row each time the screen is entered.
        focusIndex = 0;
        main.Game.hideLoading();
        System.gc();
    }

    /**
     * The server is sent choice 0 while the loading message is shown, and the list is then
     * cleared.
     */
    public final void exitToFarm() {
        main.Game.showLoading("Xin chờ");
        PacketSender.getInstance().sendChooseGame(0);
        CoreUtil.clearVector(items);
    }

    public final void update() {
        ScrollBar.getInstance().update(Layout.scrollY, Layout.prevScrollY);
    }

    public final void paint(Graphics g) {
        if (items == null) {
            return;
        }
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, main.Game.screenWidth, main.Game.screenHeight);
        g.setColor(0xb8ec);
        g.fillRect(0, 0, main.Game.screenWidth, main.Game.screenHeight);
        ScrollingTextBox.drawInsetBox(g, 10, 10, 126, 30, 10, 0x51659e);
        TextRenderer2.drawText(g, title, 73, 25, 0xffffff, 3);
        ScrollingTextBox.drawCoinLabel(g, main.Game.screenWidth - 55, 43, NongTraiHoangCungMidlet.m_myPlayerInfo.amounts);
        // The list area starts rowHeight + 50 pixels from the top, below the title box and the
        // coin label.
        g.translate(0, rowHeight + 50);
        g.setClip(0, 0, main.Game.screenWidth, main.Game.screenHeight);
        ScrollBar.getInstance().draw(g, main.Game.screenWidth - 10, 20);
        // Only rows in view are drawn. visible.x is the first index and end is one past the last.
        Hotspot visible = main.Game.getVisibleRange(Layout.scrollY, 40, items.size(), 1, main.Game.screenHeight - 60);
        // rowTop is in content coordinates: the first visible index times 40. Index 3 starts at
        // 120.
        int rowTop = 40 * visible.x;
        // Screens narrower than 150 pixels get 10 more pixels of list height.
        g.setClip(0, 0, main.Game.screenWidth, main.Game.screenHeight - 70 - rowHeight + (main.Game.screenWidth < 150 ? 10 : 0));
        // Translating by -scrollY turns content rows into screen positions. A row at 120 with
        // scrollY 100 is drawn 20 pixels below the list top.
        g.translate(0, -Layout.scrollY);
        int row = visible.x;
        for (int end = visible.y; row < end; row++) {
            PlayerStats table = (PlayerStats) items.elementAt(row);
            // The selected flag is written onto each drawn row from focusIndex, so rows that
            // scroll out of view keep their old flag.
            table.selected = row == focusIndex;
            int rowColor = table.selected ? 0xfbd634 : 0x9be5ff;
            ScrollingTextBox.drawInsetBox(g, 10, rowTop, 32, 32, 10, rowColor);
            ScrollingTextBox.drawInsetBox(g, 10, rowTop + 2, main.Game.screenWidth - 20, 28, 10, rowColor);
            TextRenderer2.drawText(g, table.name, 50, rowTop + 16, 0x3a001e, 6);
            // Status dot: green when empty, yellow when partly taken, red when full
            int status = 0;
            if (table.takenSeats > 0) {
                status = 1;
            }
            // This is checked after the partial test, so a full table overrides status 1. A table
            // with seatCount 0 and no taken seats also shows red.
            if (table.takenSeats == table.seatCount) {
                status = 2;
            }
            if (status == 0) {
                g.setColor(0xff00);
            } else if (status == 1) {
                g.setColor(0xffff00);
            } else if (status == 2) {
                g.setColor(0xff0000);
            }
            // The dot is 10x10 at x = screenWidth - 30, centred on the row's middle (rowTop + 16).
            // On a 176-pixel screen it sits at x 146.
            g.fillRoundRect((10 + (main.Game.screenWidth - 20)) - 20, (rowTop + 16) - 5, 10, 10, 10, 10);
            g.setColor(0);
            g.drawRoundRect((10 + (main.Game.screenWidth - 20)) - 20, (rowTop + 16) - 5, 10, 10, 10, 10);
            Seed seed = GameData.getInstance().getSeed(table.iconSeedId);
            // The seed icon is drawn at x 25, 10 pixels below the row top.
            seed.drawIcon(g, 25, rowTop + 10);
            rowTop += 40;
        }

        // The translation and clip are reset so that super.paint draws the soft keys in screen
        // coordinates.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, main.Game.screenWidth, main.Game.screenHeight);
        super.paint(g);
    }

    public final void paintHeader(Graphics g) {
        ScrollingTextBox.drawBorderBox(g, 0, 0, main.Game.screenWidth, 20, 1, 0, 0);
        TextRenderer2.drawText(g, tickerText, tickerX, 10, 0xffffff, 6);
        // The ticker moves 2 pixels left on each call. Once it is fully off the left edge it
        // restarts at the right edge and counts one loop.
        tickerX -= 2;
        if (tickerX <= -tickerWidth) {
            tickerX = main.Game.screenWidth;
            tickerLoops++;
        }
        // The counter passes 2 on the third wrap, and the ticker text is then cleared.
        if (tickerLoops > 2) {
            tickerLoops = 0;
            tickerText = null;
        }
    }

    /**
     * Gives other classes in the package the private list.
     */
    static Vector getItems(FindTableScreen screen) {
        return screen.items;
    }
}
