package unnamed;

import main.Game;

/**
 * The list scroller: holds the scroll position of the one list on screen (scrollY, and prevScrollY
 * from the frame before), moves it while the pointer drags inside the list's area, and moves the
 * list screen's focusIndex with up/down or a tap on a row.
 */
public final class Layout {
    public static int scrollY;
    public static int prevScrollY;
    private int x;
    private int y;
    private int width;
    private int height;
    private int maxScroll;
    private int rowHeight;
    private int count;
    private boolean active;
    private BaseScreen owner;
    private int dragStartY;
    private int dragStartScroll;

    /**
     * The list's area (x, top, width, the view height) and its content height; the other values
     * are the row height, the row and view widths and the row count.
     */
    public void configure(int x, int top, int width, int rowHeight, int rowWidth, int contentHeight, int viewWidth, int viewHeight, int count) {
        this.x = x;
        this.y = top;
        this.width = width;
        this.height = viewHeight;
        maxScroll = Math.max(0, contentHeight - viewHeight);
        this.rowHeight = rowHeight;
        this.count = count;
        owner = null;
        active = true;
    }

    public void reset() {
        active = false;
        scrollY = 0;
        prevScrollY = 0;
    }

    public void update() {
        prevScrollY = scrollY;
        if (!active) {
            return;
        }
        if (owner == null) {
            owner = Game.currentScreen;
        }
        if (owner != Game.currentScreen || count == 0) {
            return;
        }
        int focus = owner.focusIndex;
        if (Game.keys[2] || Game.keys[8]) {
            focus = Math.max(0, Math.min(count - 1, focus + (Game.keys[2] ? -1 : 1)));
            Game.keys[2] = false;
            Game.keys[8] = false;
        } else if (Game.pointerTapped && Game.isPointerIn(x, y, width, height)) {
            int row = (Game.pointerY - y + scrollY) / rowHeight;
            if (row < count) {
                focus = row;
            }
        }
        if (focus != owner.focusIndex) {
            owner.focusIndex = focus;
            if (focus * rowHeight < scrollY) {
                scrollY = focus * rowHeight;
            } else if ((focus + 1) * rowHeight > scrollY + height) {
                scrollY = Math.min(maxScroll, (focus + 1) * rowHeight - height);
            }
        }
        if (Game.touchPoints.size() > 0 && Game.pressedX >= x && Game.pressedX < x + width && Game.pressedY >= y && Game.pressedY < y + height) {
            if (Game.pressedY != dragStartY) {
                dragStartY = Game.pressedY;
                dragStartScroll = scrollY;
            }
            scrollY = Math.max(0, Math.min(maxScroll, dragStartScroll + dragStartY - Game.pointerY));
        }
    }
}
