/*
 * A menu item that draws coin slot 8, offset 10 pixels up and left, instead of its text.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class IconMenuItem8 extends MenuItem2 {

    IconMenuItem8(FarmScreen farm, String text, Action action) {
        super(text, action);
    }

    public final void draw(Graphics graphics, int x, int y) {
        GameImages.instance.drawCoinSlot(graphics, 8, x - 10, y - 10, 0);
    }
}
