/*
 * Draws a text label that slides sideways within a 130-pixel window when it is too wide to fit. A
 * Hotspot holds the current x, y and step. The constructor places it at x 3 and the given y. Each
 * update call moves x one step and bounces between the window's bounds, and draw paints the text
 * at the current position.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class SwingingIndicator {
    /**
     * Current position and step: x moves in update, y is the text line set by the constructor or
     * setLimit, and dx is the per-update step.
     */
    private Hotspot motion;
    /**
     * Width of the visible window, fixed at 130 by the constructor.
     */
    private int maxWidth;
    private String text;
    private int homeX;
    private int textWidth;

    public SwingingIndicator() {
    }

    public SwingingIndicator(int x, int y, int width, String text) {
        this.motion = new Hotspot(3, y);
        this.maxWidth = 130;
        this.text = text;
        this.textWidth = TextRenderer2.font.stringWidth(text);
        this.homeX = 3;
    }

    public final void resetPosition(int position) {
        this.motion.x = 3;
    }

    public final void setLimit(int limit) {
        this.motion.y = limit;
    }

    public final void setText(String text) {
        this.text = text;
        // textWidth is recomputed so the next update scrolls by the new text's width.
        this.textWidth = TextRenderer2.font.stringWidth(text);
    }

    public final void restartMotion(boolean reverse) {
        // Sets the step to one pixel; the first update then moves the text left.
        this.motion.dx = 1;
    }

    public final void draw(Graphics graphics, int color) {
        TextRenderer2.drawText(graphics, this.text, this.motion.x, this.motion.y, color, 6);
    }

    // Scrolls text wider than maxWidth back and forth; shorter text stays at homeX.
    public final void update() {
        if (this.textWidth > this.maxWidth) {
            // x drops by dx, so after the step has been reversed to a negative value, this moves
            // the text right.
            this.motion.x -= this.motion.dx;
            // The left bound puts the text's right edge at homeX + maxWidth. For example, width
            // 200 gives 3 - 200 + 130 = -67, where x stops and the step reverses.
            if (this.motion.x < this.homeX - this.textWidth + this.maxWidth) {
                this.motion.x = this.homeX - this.textWidth + this.maxWidth;
                this.motion.dx = -this.motion.dx;
            }
            // At the right bound x snaps back to homeX and the step reverses again.
            if (this.motion.x > this.homeX) {
                this.motion.x = this.homeX;
                this.motion.dx = -this.motion.dx;
                return;
            }
        } else {
            this.motion.x = this.homeX;
        }
    }
}
