/*
 * Builds the text lines and box size of a fish info popup, and animates its icon. buildLines fills
 * the lines and sizes the box, while drawIcon plays a four-step frame sequence and counts its own
 * calls to pace it.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Info popup for one fish type. It shows growth time, level, harvest coins and experience beside a
 * looping fish sprite.
 */
public final class CropAnimation
extends InfoPopup {
    public short requiredLevel;
    public short devTime;
    public int coins;
    public int bonus;
    public short frameX;
    public short frameY;
    private SpriteSheet fishSprite;
    private static int[] FRAME_ORDER = new int[]{0, 1, 2, 1};
    private int frameIndex;
    private int frameTicks = 0;

    public CropAnimation(int fishType) {
        this.sprite = new SpriteFrame();
        this.id = fishType;
        // fishType is 1-based: type 1 uses fishSheets[0]. A fishType of 0 or one beyond the table
        // throws ArrayIndexOutOfBoundsException.
        this.fishSprite = GameImages.instance.fishSheets[this.id - 1];
        this.lineHeight = this.fishSprite.frameHeight;
        this.labelWidth = this.fishSprite.frameWidth;
    }

    @Override
    public final void paint(Graphics graphics, int x, int y, int width, int height) {
    }

    @Override
    public final void buildLines() {
        super.buildLines();
        // devTime is split into hours and leftover minutes. For example, 135 gives hours 2 and the
        // text "2:15". Minutes are not zero-padded, so 125 shows as "2:5".
        int hours = this.devTime / 60;
        this.lines.addElement("Phát triển " + hours + ":" + (this.devTime - hours * 60) + " " + "giờ");
        this.lines.addElement("Cấp độ " + this.requiredLevel);
        this.lines.addElement("Thu hoạch " + this.coins + "Coin");
        // The experience figure shown here is the inherited cost field.
        this.lines.addElement("Kinh nghiệm " + this.cost);
        // The width fits the widest line plus 20 pixels. The height is fixed at 100 whatever the
        // line count.
        int maxTextWidth = -999;
        int lineCount = this.lines.size();
        int i = 0;
        while (i < lineCount) {
            this.title = (String)this.lines.elementAt(i);
            int textWidth = TextRenderer2.font.stringWidth(this.title);
            if (textWidth > maxTextWidth) {
                maxTextWidth = textWidth;
            }
            ++i;
        }
        this.height = 100;
        this.width = maxTextWidth + 20;
    }

    @Override
    public final void drawIcon(Graphics graphics, int x, int y) {
        // FRAME_ORDER 0,1,2,1 makes the sprite swing forward and back. The icon is drawn 16 pixels
        // left of and 10 pixels above the given point.
        this.fishSprite.drawFrame(FRAME_ORDER[this.frameIndex], x - 16, y - 10, 0, graphics);
        this.frameTicks++;
        // frameTicks counts 1 to 6 before the index moves, so each frame stays for six drawIcon
        // calls. The index wraps modulo 4, the length of FRAME_ORDER.
        if (this.frameTicks > 5) {
            this.frameIndex++;
            this.frameIndex %= 4;
            this.frameTicks = 0;
        }
    }
}
