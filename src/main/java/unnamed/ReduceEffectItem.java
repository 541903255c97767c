/*
 * Info popup for a time-reduction item. It gives two lines, the reduction percent and experience,
 * and the box fits the widest line.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ReduceEffectItem
extends InfoPopup {
    public byte reducePercent;

    public ReduceEffectItem() {
        this.sprite = new SpriteFrame();
    }

    @Override
    public final void drawIcon(Graphics graphics, int x, int y) {
        // The inherited icon is drawn 15 pixels up and to the left of the given point.
        super.drawIcon(graphics, x - 15, y - 15);
    }

    @Override
    public final void buildLines() {
        super.buildLines();
        this.lines.addElement("Giảm" + this.reducePercent + "%" + "Thời gian");
        this.lines.addElement("Kinh nghiệm" + this.cost);
        int widest = -999;
        int lineCount = this.lines.size();
        for (int i = 0; i < lineCount; i++) {
            this.title = (String)this.lines.elementAt(i);
            int lineWidth = TextRenderer2.font.stringWidth(this.title);
            if (lineWidth > widest) {
                widest = lineWidth;
            }
        }
        // The width is the widest line plus 20 pixels. The height is a fixed 70.
        this.width = widest + 20;
        this.height = 70;
    }
}
