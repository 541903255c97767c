/*
 * Draws frames from a single-column vertical strip in an image. The frame count is the image
 * height divided by frameHeight. drawFrame draws a chosen frame. drawNextFrame keeps its own
 * counter and cycles through the frames on each call. The no-argument constructor leaves the image
 * unset and frameCount at 0.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SpriteSheet {

    private Image image;
    public int frameWidth;
    public int frameHeight;
    private int imageHeight;
    private int frameCount;
    private int currentFrame = 0;

    public SpriteSheet() {
    }

    public SpriteSheet(Image image, int frameWidth, int frameHeight) {
        this.image = image;
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
        imageHeight = image.getHeight();
        // Integer division drops leftover rows: 96 or 100 pixels tall with frameHeight 32 both
        // give 3 frames. A frameHeight of 0 throws ArithmeticException.
        frameCount = (imageHeight / frameHeight);
        currentFrame = 0;
    }

    public void drawFrame(int frameIndex, int x, int y, int transform, Graphics g) {
        // An out-of-range index draws nothing.
        if ((frameIndex >= 0) && (frameIndex < frameCount)) {
            g.drawRegion(image, 0, frameIndex * frameHeight, frameWidth, frameHeight, transform, x, y, Graphics.TOP | Graphics.LEFT);
        }
    }

    public void drawNextFrame(int x, int y, int transform, Graphics g) {
        // The counter advances before drawing, so with 3 frames successive calls show 1, 2, 0, 1,
        // and frame 0 comes up only after a wrap.
        currentFrame++;
        if (currentFrame >= frameCount) {
            currentFrame = 0;
        }
        g.drawRegion(image, 0, currentFrame * frameHeight, frameWidth, frameHeight, transform, x, y, Graphics.TOP | Graphics.LEFT);
    }


}
