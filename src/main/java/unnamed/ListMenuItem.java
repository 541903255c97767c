package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A seed in the "Hoa" menu: its face is the seed's icon.
 */
final class ListMenuItem extends MenuItem2 {
    private final GrowingCrop crop;

    ListMenuItem(CropPickAction picker, String text, Action action, GrowingCrop crop) {
        super(text, action);
        this.crop = crop;
    }

    public final void draw(Graphics graphics, int x, int y) {
        this.crop.paintContent(graphics, x, y);
    }
}
