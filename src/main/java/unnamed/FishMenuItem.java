package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * An entry of the pond's stocking bar: draws the fish's animated icon instead of its label.
 */
final class FishMenuItem extends MenuItem2 {
    private final CropAnimation crop;

    FishMenuItem(FishPond pond, String text, Action action, CropAnimation crop) {
        super(text, action);
        this.crop = crop;
    }

    public final void draw(Graphics g, int x, int y) {
        this.crop.drawIcon(g, x, y);
    }
}
