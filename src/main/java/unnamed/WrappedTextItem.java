/*
 * Paints the text field in an info-popup area. The text is wrapped to the area's width minus 4
 * pixels and drawn with a 2-pixel left margin.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class WrappedTextItem extends InfoPopup {
    public String text;
    public String label2;
    public String caption;
    public String detail;

    public final void paint(Graphics graphics, int x, int y, int width, int height) {
        String[] lines = TextRenderer2.font.wrap(this.text, width - 4);
        int lineY = y + 18;
        // A single line sits at y + 18. Two or more lines start 7 pixels higher and step 15
        // pixels, so three lines land at y + 11, 26 and 41.
        if (lines.length >= 2) {
            lineY -= 7;
            for (String line : lines) {
                TextRenderer2.drawText(graphics, line, x + 2, lineY, 6);
                lineY += 15;
            }
            return;
        }
        TextRenderer2.drawText(graphics, this.text, x + 2, lineY, 6);
    }
}
