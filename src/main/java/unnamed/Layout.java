package unnamed;

import main.Game;

/**
 * The list scroller: holds the scroll position of the one list on screen (scrollY, and prevScrollY
 * from the frame before) and moves it while the pointer drags inside the list's area.
 */
public final class Layout {
    public static int scrollY;
    public static int prevScrollY;
    private int x;
    private int y;
    private int width;
    private int height;
    private int maxScroll;
    private boolean active;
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
        if (Game.touchPoints.size() > 0 && Game.pressedX >= x && Game.pressedX < x + width && Game.pressedY >= y && Game.pressedY < y + height) {
            if (Game.pressedY != dragStartY) {
                dragStartY = Game.pressedY;
                dragStartScroll = scrollY;
            }
            scrollY = Math.max(0, Math.min(maxScroll, dragStartScroll + dragStartY - Game.pointerY));
        }
    }
}
