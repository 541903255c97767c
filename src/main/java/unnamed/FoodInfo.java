/*
 * A food item in an info popup. buildLines appends two lines, the inherited cost and
 * nutritionValue, to the superclass lines and sizes the popup to the widest one. drawIcon shifts
 * the superclass icon 15 pixels up and left.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class FoodInfo extends InfoPopup {

    public short nutritionValue;
    public short extraValue;
    public short cookTime;

    public FoodInfo() {
        sprite = new SpriteFrame();
    }

    public final void buildLines() {
        super.buildLines();
        // title is set to each line before it is added, and the measuring loop then overwrites it
        // with the last line.
        title = "Kinh nghiệm " + cost;
        lines.addElement(title);
        title = "Giá trị dinh dưỡng " + nutritionValue;
        lines.addElement(title);
        int widest = -999;

        int count = lines.size();

        for (int i = 0; i < count; i++) {
            title = (String) lines.elementAt(i);
            int lineWidth = TextRenderer2.font.stringWidth(title);
            if (lineWidth > widest) {
                widest = lineWidth;
            }
        }
        // Two added lines fit a fixed height of 70. The width is the widest line plus 20.
        width = widest + 20;
        height = 70;
    }

    public final void drawIcon(Graphics g, int x, int y) {
        super.drawIcon(g, x - 15, y - 15);
    }
}
