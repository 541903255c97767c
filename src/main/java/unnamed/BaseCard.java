/*
 * Menu item that draws its name wrapped to the cell width and, on request, a bubble holding its
 * element's icon and a quantity line. paint lays out the name. paintIcon places a 125 px wide
 * bubble so it stays on screen, then calls paintContent, which subclasses may override, to draw
 * the element inside it. element must be set before paintIcon or paintContent runs, since
 * paintContent calls drawIcon on it.
 */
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
    public int cellHeight;
    public int count;
    public int cellWidth;

    public BaseCard() {
        this.offset = 0;
        this.active = false;
    }

    public void setActive(final boolean active) {
        this.active = active;
    }

    @Override
    public void paintBack(final Graphics graphics, final int x, final int y) {
    }

    public void paintContent(final Graphics graphics, final int x, final int y) {
        this.element.drawIcon(graphics, x, y);
    }

    @Override
    public void paint(final Graphics graphics, final int x, final int y, final int width, final int height) {
        // The name is wrapped to width minus 4, so text starting at x + 2 keeps a 2 px margin on
        // each side.
        final String[] lines = TextRenderer2.smallFont.wrap(this.name, width - 4);
        int textY = y + 18;
        // Two or more lines start 7 px higher and step 15 px apart; for example, two lines land at
        // y + 11 and y + 26. A single line is drawn once at y + 18.
        if (lines.length >= 2) {
            textY -= 7;
            for (final String text : lines) {
                TextRenderer2.drawText(graphics, text, x + 2, textY, 6);
                textY += 15;
            }
            return;
        }
        TextRenderer2.drawText(graphics, this.name, x + 2, textY, 6);
    }

    public void paintIcon(final Graphics graphics, int x, int y) {
        // Bubble height is 50, or cellHeight+10 when that is larger.
        int bubbleHeight = 50;
        if (bubbleHeight < this.cellHeight + 10) {
            bubbleHeight = this.cellHeight + 10;
        }
        boolean movedUp = false;
        // A bubble that would reach below 20 px above the screen bottom is raised so its bottom
        // sits exactly there, then moved 32 px right. Example: screenHeight 320, y 280 and height
        // 50 give y = 280 - (330 - 300) = 250.
        if (y + bubbleHeight > main.Game.screenHeight - 20) {
            y -= y + bubbleHeight - (main.Game.screenHeight - 20);
            x += 32;
            movedUp = true;
        }
        // A bubble overflowing the right edge is pulled left to end at screenWidth; if it was also
        // raised, it then moves a further 32 px left.
        if (x + 125 > main.Game.screenWidth) {
            x -= x + 125 - main.Game.screenWidth;
            if (movedUp) {
                x -= 32;
            }
        }
        ScrollingTextBox.drawBubble(graphics, x, y, 125, bubbleHeight, 0);
        // Content starts 15 px in and 20 px down, and the count text starts cellWidth + 10 px from
        // the bubble's left, past the icon.
        this.paintContent(graphics, x + 15, y + 20);
        TextRenderer2.drawPlainText(graphics, "Số lượng " + this.count, this.cellWidth + x + 10, y + 15, 0, 4);
    }

}
