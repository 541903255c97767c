/*
 * A boost item in an info popup. buildLines appends three percentage lines, from developmentBonus,
 * expBonus and coinBonus, to the superclass lines and sizes the popup to the widest one. The icon
 * is drawn by the superclass, offset 15 pixels up and left, and paint draws nothing.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class BoostInfo extends InfoPopup {

    public byte level5;
    public short developmentDown;
    public short bonusA;
    public short bonusB;
    public short developmentBonus;
    public short expBonus;
    public short coinBonus;
    public int amount;
    public int costValue;
    public short maxLevel;

    public BoostInfo() {
        sprite = new SpriteFrame();
    }

    public final void paint(Graphics g, int x, int y, int width, int height) {
    }

    public final void buildLines() {
        super.buildLines();
        lines.addElement("Giảm " + developmentBonus + "% " + "Phát triển");
        lines.addElement("Tăng " + expBonus + "% " + "Kinh nghiệm");
        lines.addElement("Tăng " + coinBonus + "% " + "Coin");
        int widest = -999;
        int count = lines.size();
        for (int i = 0; i < count; i++) {
            // title is reused as scratch, so afterwards it holds the last line rather than a
            // heading.
            title = (String) lines.elementAt(i);
            int lineWidth = TextRenderer2.font.stringWidth(title);
            if (lineWidth > widest) {
                widest = lineWidth;
            }
        }
        // The padding is 25 pixels, against 20 in the food and animal popups. The height is fixed
        // at 85.
        width = (widest + 25);
        height = 85;
    }

    public final void drawIcon(Graphics g, int x, int y) {
        // The shift moves the icon's top-left corner so a 30-pixel icon lands centred on (x, y).
        super.drawIcon(g, x - 15, y - 15);
    }
}
