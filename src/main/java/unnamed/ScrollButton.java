/*
 * Holds and draws one sprite placed at a random spot when constructed: a background image with a
 * line hanging 6 px in from its right edge, a bobber image at the line's end and, in state 3, one
 * of two animation frames below the bobber. Callers change lineLength and state directly, flip the
 * animation frame with toggleFrame, and restore the starting line length and state with reset.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import main.Game;

public final class ScrollButton {
    public Hotspot position;
    public int arrowHeight;
    public int width;
    public int height;
    public int screenWidth;
    public int screenHeight;
    public int state;
    public int lineLength;
    private int toggle = 1;
    private Image background = GameImages.instance.background;
    public Image bobberImage = GameImages.instance.bobberImage;
    private SpriteSheet animation = GameImages.instance.coinSlot;

    public ScrollButton() {
        this.width = this.background.getWidth();
        this.height = this.background.getHeight();
        this.screenWidth = Game.screenWidth;
        this.screenHeight = Game.screenHeight;
        this.arrowHeight = GameImages.instance.arrowUpImage.getHeight();
        this.position = new Hotspot();
        this.position.x = CoreUtil.randomRange(0, this.screenWidth - this.width);
        // The lower bound keeps the sprite at least arrowHeight plus its own height from the top;
        // with a 10 px arrow and a 20 px image the range starts at 30.
        this.position.y = CoreUtil.randomRange(this.arrowHeight + this.height, this.screenHeight);
        this.reset();
    }

    public final void reset() {
        this.lineLength = 10;
        this.state = 1;
    }

    public final void toggleFrame() {
        // Alternates between 1 and 0; the value is the frame index drawn in state 3.
        this.toggle = 1 - this.toggle;
    }

    public final void paint(Graphics g) {
        g.drawImage(this.background, this.position.x, this.position.y, 0);
        g.setColor(16777215);
        g.drawLine(this.position.x + this.width - 6, this.position.y + 2, this.position.x + this.width - 6, this.position.y + this.lineLength);
        g.drawImage(this.bobberImage, this.position.x + this.width - 6 - this.bobberImage.getWidth() / 2, this.position.y + this.lineLength, 0);
        if (this.state == 3) {
            this.animation.drawFrame(this.toggle, this.position.x + this.width - 6 - 4, this.position.y + this.lineLength + this.bobberImage.getHeight(), Sprite.TRANS_ROT90, g);
        }
    }
}
