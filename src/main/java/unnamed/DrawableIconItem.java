package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Menu item that draws an icon
 */
final class DrawableIconItem extends MenuItem2 {

    DrawableIconItem(LivestockScreen screen, String label, Action action) {
        super(label, action);
    }

    /**
     * Draws an item-slot frame instead of the label; the screen argument is not kept.
     */
    public void draw(Graphics g, int x, int y) {
        // Draw icon frame
        GameImages.instance.drawItemSlot(g, 3, x - 10, y - 10, 0);
    }
}
