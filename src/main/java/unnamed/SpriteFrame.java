/*
 * Describes a strip of equal-sized frames in a shared image, with offsets for up to five parts.
 * paint cuts frame n from the strip and draws it at the given point, optionally transformed.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public final class SpriteFrame {
    public int imageId;
    public int width;
    public int height;
    public int srcX;
    public int srcY;
    public int frameCount = 1;
    public byte[] offsetX = new byte[5];
    public byte[] offsetY = new byte[5];

    // a mirrored frame (Sprite.TRANS_MIRROR) is offset from its right edge
    public final int getX(int part, int x, int transform) {
        // E.g. offset 3, width 20 and x 100 give 103 normally and 100 + 3 - 26 = 77 when mirrored.
        return x + this.offsetX[part] - (transform == Sprite.TRANS_MIRROR ? (this.offsetX[part] << 1) + this.width : 0);
    }

    public final void paint(Graphics graphics, int frame, int part, int x, int y, int transform) {
        // Frames are stacked vertically: frame n starts at srcY + n * height.
        graphics.drawRegion(GameData.getInstance().getImage(this.imageId), this.srcX, this.srcY + frame * this.height, this.width, this.height, transform, x + this.offsetX[part] - (transform == Sprite.TRANS_MIRROR ? (this.offsetX[part] << 1) + this.width : 0), y + this.offsetY[part], Graphics.TOP | Graphics.LEFT);
    }

    /**
     * This overload ignores flags and part offsets and draws the frame untransformed at x, y.
     */
    public final void paint(Graphics graphics, int frame, int x, int y, int flags) {
        graphics.drawRegion(GameData.getInstance().getImage(this.imageId), this.srcX, this.srcY + frame * this.height, this.width, this.height, Sprite.TRANS_NONE, x, y, Graphics.TOP | Graphics.LEFT);
    }
}
