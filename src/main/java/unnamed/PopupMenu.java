/*
 * Shows a popup over the current screen in one of two layouts, chosen by which show overload ran:
 * a text list above the soft-key strip, or a bar of square icon cells. Both show overloads set the
 * state that update and paint share: items, selected, the bar flag, the origin x/y and itemWidth.
 * update runs once per frame and reads and clears Game.keys and Game.pointerTapped. It uses keys
 * 2/8 on the list and 4/6 on the bar to move, 5 or 12 to run the item and 13 to close. paint
 * redraws the popup from that state in absolute screen coordinates.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.Game;

/**
 * The popup menu over the current screen: a text list of MenuItem2 opened from a soft key, or a bar
 * of icon items centred at a point. Up/down (left/right on the bar) move, fire or a tap runs the
 * chosen item's action, the right soft key or a tap outside closes it.
 */
public final class PopupMenu {
    public boolean visible;
    public boolean locked;
    private Vector items = new Vector();
    private int selected;
    private boolean bar;
    private int x;
    private int y;
    private int itemWidth;

    /**
     * A text list; mode 0 opens it from the left soft key, other modes centre it.
     */
    public void show(Vector items, int mode) {
        this.items = items;
        bar = false;
        selected = 0;
        itemWidth = 0;
        for (int i = 0; i < items.size(); i++) {
            // The list is as wide as its widest text plus 16 pixels, 8 of margin on each side: a
            // widest text of 60 gives 76.
            itemWidth = Math.max(itemWidth, TextRenderer2.font.stringWidth(((MenuItem2) items.elementAt(i)).text) + 16);
        }
        int height = items.size() * BaseScreen.rowHeight + 4;
        x = mode == 0 ? 2 : Game.centerX - itemWidth / 2;
        // Puts the list's bottom 22 pixels above the screen bottom, clear of the soft-key labels:
        // 3 rows of 20 give a height of 64, so on a 320 screen y is 234.
        y = Game.screenHeight - 22 - height;
        visible = true;
    }

    /**
     * A horizontal bar of icon items centred at x, with its top at y.
     */
    public void show(Vector items, int x, int y, int itemWidth) {
        this.items = items;
        bar = true;
        selected = 0;
        this.itemWidth = itemWidth;
        // Shifts x left by half the bar's width: 3 cells of 32 centred at 120 start at 72.
        this.x = x - items.size() * itemWidth / 2;
        this.y = y;
        visible = true;
    }

    public void hide() {
        visible = false;
    }

    private void runSelected() {
        MenuItem2 item = (MenuItem2) items.elementAt(selected);
        // Hides before running the action, so an action that opens another popup through show
        // keeps it visible.
        hide();
        if (item.action != null) {
            item.action.execute();
        }
    }

    public void update() {
        int count = items.size();
        // An empty list closes at once, which also keeps the modulo and elementAt below away from
        // zero items.
        if (count == 0) {
            hide();
            return;
        }
        if (Game.keys[bar ? 4 : 2]) {
            // The key is cleared so that one press moves the cursor only one step.
            Game.keys[bar ? 4 : 2] = false;
            // Adding count - 1 instead of subtracting 1 keeps the index non-negative: from 0 with
            // 3 items it wraps to 2.
            selected = (selected + count - 1) % count;
        } else if (Game.keys[bar ? 6 : 8]) {
            Game.keys[bar ? 6 : 8] = false;
            selected = (selected + 1) % count;
        } else if (Game.keys[5] || Game.keys[12]) {
            // Keys are cleared before the action runs, so the screen it opens does not see the
            // same press.
            Game.clearKeys();
            runSelected();
        } else if (Game.keys[13]) {
            Game.clearKeys();
            hide();
        } else if (Game.pointerTapped) {
            Game.pointerTapped = false;
            for (int i = 0; i < count; i++) {
                // These hit boxes are the same as the ones paint uses: square cells on the bar,
                // and rows starting 2 pixels below y on the list.
                if (bar ? Game.isPointerIn(x + i * itemWidth, y, itemWidth, itemWidth)
                        : Game.isPointerIn(x, y + 2 + i * BaseScreen.rowHeight, itemWidth, BaseScreen.rowHeight)) {
                    selected = i;
                    runSelected();
                    return;
                }
            }
            // A tap outside every item closes the menu.
            hide();
        }
    }

    public void paint(Graphics g) {
        // Undoes any translation and clip left by the screen under the popup, so that x and y act
        // as screen coordinates.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, Game.screenWidth, Game.screenHeight);
        int count = items.size();
        if (bar) {
            g.setColor(0x604020);
            g.fillRect(x - 2, y - 2, count * itemWidth + 4, itemWidth + 4);
            for (int i = 0; i < count; i++) {
                if (i == selected) {
                    g.setColor(0xFFFF00);
                    // The yellow frame is drawn before the icon, so the icon is painted over it.
                    g.drawRect(x + i * itemWidth, y, itemWidth - 1, itemWidth - 1);
                }
                ((MenuItem2) items.elementAt(i)).draw(g, x + i * itemWidth, y);
            }
            // Anchor 33 is HCENTER|BOTTOM, which centres the selected item's label on the screen
            // just above the bar.
            TextRenderer2.drawText(g, ((MenuItem2) items.elementAt(selected)).text, Game.centerX, y - 4, 0xFFFFFF, 0, 33);
        } else {
            g.setColor(0xFFF2C0);
            g.fillRect(x, y, itemWidth, count * BaseScreen.rowHeight + 4);
            g.setColor(0x804000);
            g.drawRect(x, y, itemWidth, count * BaseScreen.rowHeight + 4);
            for (int i = 0; i < count; i++) {
                int rowY = y + 2 + i * BaseScreen.rowHeight;
                if (i == selected) {
                    g.setColor(0xFFB000);
                    // Starts one pixel in from the left border so the highlight does not cover it.
                    g.fillRect(x + 1, rowY, itemWidth - 1, BaseScreen.rowHeight);
                }
                TextRenderer2.drawText(g, ((MenuItem2) items.elementAt(i)).text, x + 8, rowY, 0x000000, 20);
            }
        }
        // Soft-key labels: anchor 20 (TOP|LEFT) at the left corner and 24 (TOP|RIGHT) at the right
        // corner.
        TextRenderer2.drawText(g, "Chọn", 5, Game.screenHeight - 16, 0xFFFFFF, 0, 20);
        TextRenderer2.drawText(g, "Đóng", Game.screenWidth - 5, Game.screenHeight - 16, 0xFFFFFF, 0, 24);
    }
}
