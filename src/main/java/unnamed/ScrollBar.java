/*
 * Keeps one shared vertical scroll bar whose thumb size and offset follow a scroll position over a
 * content height. setRange must be called for each new list before update or draw. update
 * recomputes the thumb each frame, and draw paints it only when the bar is shown and the position
 * has just changed or the range was just reset.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ScrollBar {
    private static ScrollBar instance;
    private int scrollRange = 0;
    private int viewHeight;
    private int thumbOffset;
    // thumb length as a percentage of the track
    private int percent = 100;
    private int positionPercent;
    private static boolean hidden = false;
    private static boolean dirty = false;

    public static ScrollBar getInstance() {
        if (instance == null) instance = new ScrollBar();
        return instance;
    }

    /**
     * Thumb length is the visible share of the content, at least 2 percent. For example,
     * viewHeight 200 and total 400 give percent 50 and travel 100; scrollPos 100 over a range of
     * 200 is 50 percent, so thumbOffset is 50.
     */
    public final void setRange(int viewHeight, int total, int scrollPos) {
        this.viewHeight = viewHeight;
        percent = 100;
        scrollRange = total - viewHeight;
        if (total > viewHeight) {
            percent = viewHeight * 100 / total;
            if (percent < 2) percent = 2;
            positionPercent = scrollPos * 100 / scrollRange;
            int travel = viewHeight - ((viewHeight * percent) / 100);
            thumbOffset = ((positionPercent * travel) / 100);
        }
        // True exactly when scrollRange <= 0, so update() never divides by zero.
        hidden = total <= viewHeight;
        dirty = true;
    }

    public final void update(int scrollPos, int prevPos) {
        if (hidden) return;
        positionPercent = scrollPos * 100 / scrollRange;
        int travel = viewHeight - ((viewHeight * percent) / 100);
        thumbOffset = ((positionPercent * travel) / 100);
        // Keeps the thumb start at least 3 pixels inside the track.
        if (thumbOffset > viewHeight - 3) thumbOffset = viewHeight - 3;
        if (scrollPos != prevPos) dirty = true;
        else dirty = false;
    }

    public final void draw(Graphics graphics, int x, int y) {
        if (hidden || !dirty) return;
        graphics.setClip(x, y, 4, viewHeight);
        graphics.setColor(0x541C07);
        graphics.fillRect(x, y + 1 + thumbOffset, 4, ((viewHeight * percent) / 100) - 2);
    }
}
