/*
 * Shows a scrollable list of 40-pixel rows over a captured background screen, with a
 * ScrollingTextBox caption, a ScrollBar and three soft keys. A caller sets the rows with setItems,
 * which also configures scrolling, then calls a show method. Each show method resets the focus,
 * assigns the keys, remembers Game.currentScreen as the background and enters the screen. update
 * also advances the background and the scroll bar, handleInput moves the focus and the scroll
 * offset, and paint draws the background, the caption and only the visible rows. clear drops the
 * keys, resets the list scroller and re-enters the background.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.Game;

/**
 * Singleton list popup drawn over whichever screen was current when it was shown. Items must be
 * MenuItem objects, because paint and getSelected cast them.
 */
public final class ItemListPopup extends BaseScreen {
    /**
     * Screen that was current when show ran. paint draws it first, and update and clear forward to
     * it, so a show call must come before any of them.
     */
    private BaseScreen background;
    /**
     * Default right key, built in the constructor. The three-argument show always uses it; the
     * four-argument show uses it only when right is null.
     */
    private MenuItem2 closeButton;
    private static ItemListPopup instance;
    /**
     * Rows of the list. layout, paint and handleInput dereference it, so setItems must be called
     * before the popup is used.
     */
    public Vector items = null;
    public int paintingRow;

    public static ItemListPopup getInstance() {
        if (instance == null) {
            instance = new ItemListPopup();
        }
        return instance;
    }

    /**
     * layout runs at once, so the scroll range and the scroller match the new row count.
     */
    public final void setItems(Vector items) {
        this.items = items;
        layout();
    }

    /**
     * The right key is always the close button here. Screens wider than 160 px get a caption box
     * 40 px narrower and shorter than the screen; smaller screens use the full size.
     */
    public final void show(String caption, MenuItem2 left, MenuItem2 centre) {
        focusIndex = 0;
        leftKey = left;
        rightKey = closeButton;
        midKey = centre;
        background = Game.currentScreen;
        if (Game.screenWidth > 160) {
            ScrollingTextBox.getInstance().show(caption, Game.screenWidth - 40, Game.screenHeight - 40, 1);
        } else {
            ScrollingTextBox.getInstance().show(caption, Game.screenWidth, Game.screenHeight, 1);
        }
        super.onEnter();
    }

    /**
     * Same as the three-argument show, but a non-null right replaces the close button.
     */
    public final void show(String caption, MenuItem2 left, MenuItem2 centre, MenuItem2 right) {
        focusIndex = 0;
        leftKey = left;
        if (right == null) {
            rightKey = closeButton;
        } else {
            rightKey = right;
        }
        midKey = centre;
        background = Game.currentScreen;
        if (Game.screenWidth > 160) {
            ScrollingTextBox.getInstance().show(caption, Game.screenWidth - 40, Game.screenHeight - 40, 1);
        } else {
            ScrollingTextBox.getInstance().show(caption, Game.screenWidth, Game.screenHeight, 1);
        }
        super.onEnter();
    }

    /**
     * Unlike the other show methods, right is used as given, so null leaves no right soft key.
     */
    public final void showWithCaption(String caption, MenuItem2 left, MenuItem2 centre, MenuItem2 right) {
        focusIndex = 0;
        leftKey = left;
        rightKey = right;
        midKey = centre;
        background = Game.currentScreen;
        if (Game.screenWidth > 160) {
            ScrollingTextBox.getInstance().show(caption, Game.screenWidth - 40, Game.screenHeight - 40, 1);
        } else {
            ScrollingTextBox.getInstance().show(caption, Game.screenWidth, Game.screenHeight, 1);
        }
        super.onEnter();
    }

    public ItemListPopup() {
        closeButton = new MenuItem2("\u0110\u00f3ng", new ClearSelectionAction(this));
    }

    /**
     * Adds to effects, a list inherited from BaseScreen, not to items, so the widget never becomes
     * a selectable row.
     */
    public final void addItem(Widget item) {
        effects.addElement(item);
    }

    @Override
    public final void layout() {
        // Content height is 40 px per row, so 5 rows give 200 against a view of screenHeight minus
        // 74.
        ScrollBar.getInstance().setRange(Game.screenHeight - 74, items.size() * 40, Layout.scrollY);
        // Gives the shared list scroller the same 40-pixel row pitch, starting at x 20 and y
        // rowHeight plus 25. The last argument is the row count.
        Game.listScroller.configure(20, rowHeight + 25, Game.screenWidth - 40, 40, Game.screenWidth - 40, items.size() * 40, Game.screenWidth - 40, Game.screenHeight - rowHeight * 3 - 20, items.size());
    }

    @Override
    public final void paint(Graphics g) {
        // The full-screen clip lets the background repaint everywhere before the popup draws over
        // it.
        g.setClip(0, 0, Game.screenWidth, Game.screenHeight);
        background.paint(g);
        ScrollingTextBox.getInstance().paint(g);
        if (Game.screenWidth > 160) {
            // Wide screens put the list 25 px further down and keep a 25 px left margin. The else
            // branch uses a plain rowHeight offset and 5 px margins.
            g.translate(0, rowHeight + 25);
            g.setClip(0, 0, Game.screenWidth, Game.screenHeight);
            ScrollBar.getInstance().draw(g, Game.screenWidth - 30, 0);
            // Only rows from hotspot.x up to hotspot.y are painted. yPos starts at
            // hotspot.x * 40 so rows keep their absolute offsets under the scroll translate.
            Hotspot hotspot = Game.getVisibleRange(Layout.scrollY, 40, this.items.size(), 1, Game.screenHeight - 40);
            int yPos = hotspot.x * 40;
            g.setClip(0, 0, Game.screenWidth - 20, Game.screenHeight - 50 - rowHeight + (Game.screenWidth < 150 ? 10 : 0));
            g.translate(0, -Layout.scrollY);
            // paintingRow is the loop counter, so while a row paints it is that row's index, and
            // after painting it equals hotspot.y.
            this.paintingRow = hotspot.x;
            while (this.paintingRow < hotspot.y) {
                // The focused row gets a filled background 37 px tall, one pixel taller than the
                // item's 36.
                if (this.paintingRow == this.focusIndex) {
                    ScrollingTextBox.fillBackground(g, 25, yPos, Game.screenWidth - 50, 37);
                }
                ((MenuItem) this.items.elementAt(this.paintingRow)).paint(g, 25, yPos, Game.screenWidth - 50, 36);
                yPos += 40;
                this.paintingRow++;
            }
        } else {
            g.translate(0, rowHeight);
            g.setClip(0, 0, Game.screenWidth, Game.screenHeight);
            ScrollBar.getInstance().draw(g, Game.screenWidth - 5, 0);
            Hotspot hotspot = Game.getVisibleRange(Layout.scrollY, 40, this.items.size(), 1, Game.screenHeight - 40);
            int yPos = hotspot.x * 40;
            // Screens narrower than 150 px get 10 more pixels of clip height.
            g.setClip(0, 0, Game.screenWidth - 5, Game.screenHeight - 20 - rowHeight + (Game.screenWidth < 150 ? 10 : 0));
            g.translate(0, -Layout.scrollY);
            this.paintingRow = hotspot.x;
            while (this.paintingRow < hotspot.y) {
                if (this.paintingRow == this.focusIndex) {
                    ScrollingTextBox.fillBackground(g, 5, yPos, Game.screenWidth, 37);
                }
                ((MenuItem) this.items.elementAt(this.paintingRow)).paint(g, 5, yPos, Game.screenWidth, 36);
                yPos += 40;
                this.paintingRow++;
            }
        }
        // The soft keys are drawn over the list, and the base paint comes last.
        drawSoftKeys(g);
        super.paint(g);
    }

    /**
     * Returns null when focusIndex is outside the list, which includes every case with no items.
     */
    public final MenuItem getSelected() {
        if (focusIndex >= 0 && focusIndex < items.size()) {
            return (MenuItem) items.elementAt(focusIndex);
        }
        return null;
    }

    /**
     * The items are left in place; only the keys are dropped before the background screen is
     * entered again.
     */
    public final void clear() {
        midKey = null;
        rightKey = null;
        leftKey = null;
        Game.listScroller.reset();
        background.onEnter();
    }

    /**
     * The background keeps updating while the popup is shown. The scroll bar gets the current and
     * previous scroll offsets.
     */
    public final void update() {
        background.update();
        ScrollBar.getInstance().update(Layout.scrollY, Layout.prevScrollY);
        updateSoftKeys();
    }

    /**
     * Up and down move the focus, and a tap on a row focuses it; the focused row is kept in view.
     */
    @Override
    public final void handleInput() {
        // top matches the y translation used in paint. viewHeight uses the wide-screen clip height
        // for both layouts.
        int top = Game.screenWidth > 160 ? rowHeight + 25 : rowHeight;
        int viewHeight = Game.screenHeight - 50 - rowHeight;
        // keys[2] moves the focus up and keys[8] down, never past the first or last row.
        if (Game.keys[2] && focusIndex > 0) {
            focusIndex--;
        } else if (Game.keys[8] && focusIndex < items.size() - 1) {
            focusIndex++;
        }
        // Both flags are cleared after use, so each press moves the focus one row at most.
        if (Game.keys[2] || Game.keys[8]) {
            Game.keys[2] = false;
            Game.keys[8] = false;
            // Scrolls so the focused row is fully in view. For example, with viewHeight 200,
            // scrollY 0 and focus 5, the row's bottom at 240 passes 200, so scrollY becomes 40.
            if (focusIndex * 40 < Layout.scrollY) {
                Layout.scrollY = focusIndex * 40;
            } else if (focusIndex * 40 + 40 > Layout.scrollY + viewHeight) {
                Layout.scrollY = focusIndex * 40 + 40 - viewHeight;
            }
        }
        // A tap inside the list is turned into a row. For example, top 45, scrollY 40 and pointerY
        // 125 give (125-45+40)/40 = 3. A row past the end is ignored.
        if (Game.pointerTapped && Game.pointerY >= top && Game.pointerY < top + viewHeight) {
            int row = (Game.pointerY - top + Layout.scrollY) / 40;
            if (row < items.size()) {
                focusIndex = row;
            }
        }
        super.handleInput();
    }
}
