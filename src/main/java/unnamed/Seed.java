package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A seed (table 0): what it costs, the level that may buy it, how long its crop grows
 * (growMinutes), the exp (bonus) and coins a harvest gives, and its sale price.
 */
public final class Seed extends InfoPopup {
    public short growMinutes;
    public short bonus;
    public int coinValue;
    public short yield;
    public int baseTime;
    public short sellPrice;

    public Seed() {
        this.sprite = new SpriteFrame();
    }

    public final void paint(Graphics g, int x, int y, int width, int height) {
    }

    /**
     * Growth time as hours:minutes, the level, the harvest coins and the exp, under the prices.
     * The width adds 20 pixels to the widest line; the height is fixed.
     */
    public final void buildLines() {
        super.buildLines();
        this.lines.addElement("Phát triển " + this.growMinutes / 60 + ":" + this.growMinutes % 60 + " giờ");
        this.lines.addElement("Cấp độ " + this.level);
        this.lines.addElement("Thu hoạch " + this.coinValue + "Coin");
        this.lines.addElement("Kinh nghiệm " + this.bonus);
        this.width = widestLine() + 20;
        this.height = 100;
    }

    public final void drawIcon(Graphics g, int x, int y) {
        super.drawIcon(g, x - 15, y - 15);
    }
}
