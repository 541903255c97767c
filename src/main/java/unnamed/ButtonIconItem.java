package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Menu item that draws button icon
 */
final class ButtonIconItem extends MenuItem2 {

    ButtonIconItem(LivestockScreen screen, String label, Action action) {
        super(label, action);
    }

    /**
     * Draws the icon instead of the label; the constructor's screen argument is not kept.
     */
    public void draw(Graphics g, int x, int y) {
        // Draw button icon
        GameImages.instance.drawIcon(g, 2, x - 10, y - 10);
    }
}
