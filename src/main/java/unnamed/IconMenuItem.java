/*
 * Menu item whose draw paints icon 0 from GameImages 10 pixels up and left of the given point,
 * instead of text.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class IconMenuItem extends MenuItem2 {
    IconMenuItem(FarmScreen farmScreen, String text, Action action) {
        super(text, action);
    }

    @Override
    public final void draw(Graphics g, int x, int y) {
        GameImages.instance.drawIcon(g, 0, x - 10, y - 10);
    }
}
