package unnamed;

import javax.microedition.lcdui.Graphics;

// =============================================================================
// Tooltip — khung thông tin có ảnh của đối tượng
// =============================================================================

public final class Tooltip extends InfoPopup {

    public short width2;
    public boolean visible;

    public Tooltip() {
        this.sprite = new SpriteFrame();
    }

    /**
     * Every line takes 18 px. The first two lines also reserve labelWidth. Width adds 10 px on
     * each side and height adds 40. Example: widest 100 over 3 lines gives 120 by 94.
     */
    public final void buildLines() {
        super.buildLines();
        int width = -999;
        int n = 0;
        int n2 = 0;
        for (int size = this.lines.size(), i = 0; i < size; ++i) {
            final String s = (String) this.lines.elementAt(i);
            if (i == 0 || i == 1) {
                n = TextRenderer2.boldFont.stringWidth(s) + this.labelWidth;
            }
            else {
                n = TextRenderer2.boldFont.stringWidth(s);
            }
            if (n > width) {
                width = n;
            }
            n2 += 18;
        }
        if (this.lineHeight > 30) {
            n2 += this.lineHeight - 18;
        }
        this.width = width + 10 * 2;
        this.height = n2 + 10 * 4;
    }

    /**
     * Undoes the 15 px offset that callers such as Character.drawIcon add.
     */
    public final void drawIcon(final Graphics graphics, final int n, final int n2) {
        super.drawIcon(graphics, n - 15, n2 - 15);
    }
}
