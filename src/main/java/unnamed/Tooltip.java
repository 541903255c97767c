/*
 * Info popup that creates its own SpriteFrame, sizes its box from its text lines in buildLines,
 * and shifts drawIcon's point 15 px up and left before the parent draws.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

// =============================================================================
// Tooltip — an object's info box, with its picture
// =============================================================================

public final class Tooltip extends InfoPopup {

    public short width2;
    public boolean visible;

    public Tooltip() {
        this.sprite = new SpriteFrame();
    }

    public final void buildLines() {
        super.buildLines();
        int widest = -999;
        int lineWidth = 0;
        int textHeight = 0;
        for (int size = this.lines.size(), i = 0; i < size; ++i) {
            final String line = (String) this.lines.elementAt(i);
            // The first two lines are measured with labelWidth added; the others use their
            // bold-font width alone.
            if (i == 0 || i == 1) {
                lineWidth = TextRenderer2.boldFont.stringWidth(line) + this.labelWidth;
            }
            else {
                lineWidth = TextRenderer2.boldFont.stringWidth(line);
            }
            if (lineWidth > widest) {
                widest = lineWidth;
            }
            // Each line adds 18 px, and a lineHeight over 30 adds its excess over 18 once.
            // Example: three lines with lineHeight 40 give 54 + 22 = 76.
            textHeight += 18;
        }
        if (this.lineHeight > 30) {
            textHeight += this.lineHeight - 18;
        }
        // Width is the widest line plus 20, and height is the text height plus 40. With no lines,
        // widest stays -999, which gives a width of -979.
        this.width = widest + 20;
        this.height = textHeight + 40;
    }

    public final void drawIcon(final Graphics graphics, final int x, final int y) {
        super.drawIcon(graphics, x - 15, y - 15);
    }
}
