package unnamed;

import javax.microedition.lcdui.Graphics;

// =============================================================================
// BaseCard — mục menu hiển thị văn bản nhiều dòng (wrap text)
// =============================================================================

public class BaseCard extends MenuItem {


    public byte kind;
    protected int offset;
    protected boolean active;
    public boolean flag;
    /** The cell is being moved to another cell of the garden (FarmScreen). */
    public boolean carried;
    public InfoPopup element;
    public int minHeight;
    public int count;
    public int xOffset;

    public BaseCard() {
        this.offset = 0;
        this.active = false;
    }

    public void setActive(final boolean active) {
        this.active = active;
    }

    @Override
    public void paintBack(final Graphics graphics, final int n, final int n2) {
    }

    /**
     * element must be set first, because it is used without a check.
     */
    public void paintContent(final Graphics graphics, final int n, final int n2) {
        this.element.drawIcon(graphics, n, n2);
    }

    @Override
    public void paint(final Graphics graphics, final int n, final int n2, final int n3, final int n4) {
        // The name wraps to the row width less 4. Wrapped text starts 7 px higher with lines 15 px
        // apart. A single line sits at y+18.
        final String[] array = TextRenderer2.smallFont.wrap(this.name, n3 - 2 * 2);
        int n5 = n2 + 18;
        if (array.length >= 2) {
            n5 -= 7;
            for (final String text : array) {
                TextRenderer2.drawText(graphics, text, n + 2, n5, 6);
                n5 += 15;
            }
            return;
        }
        TextRenderer2.drawText(graphics, this.name, n + 2, n5, 6);
    }

    public void paintIcon(final Graphics graphics, int n, int n2) {
        int n3;
        // Bubble height is 50, or minHeight+10 when that is larger.
        if ((n3 = 10 * 5) < this.minHeight + 2 * 5) {
            n3 = this.minHeight + 2 * 5;
        }
        int n4 = 0;
        // The bubble is kept 20 px above the screen bottom. When it is moved up, it also shifts 32
        // px right.
        if (n2 + n3 > main.Game.screenHeight - 20) {
            n2 -= n2 + n3 - (main.Game.screenHeight - 20);
            n += 32;
            n4 = 1;
        }
        // The 125 px bubble is kept inside the screen width. The earlier 32 px shift is then taken
        // back.
        if (n + 125 > main.Game.screenWidth) {
            n -= n + 125 - main.Game.screenWidth;
            if (n4 != 0) {
                n -= 32;
            }
        }
        ScrollingTextBox.drawBubble(graphics, n, n2, 125, n3, 0);
        this.paintContent(graphics, n + 15, n2 + 20);
        final int n5 = n2 + 15;
        TextRenderer2.drawPlainText(graphics, "Số lượng " + this.count, this.xOffset + n + 10, n5, 0, 4);
    }

}
