/*
 * Menu entry drawn with GameImages icon 2, offset 10 px up and left of the given point.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class SmallIconCommand extends MenuItem2 {

    SmallIconCommand(FarmMenuAction menu, String text, Action action) {
        super(text, action);
    }

    public final void draw(Graphics g, int x, int y) {
        GameImages.instance.drawIcon(g, 2, x - 10, y - 10);
    }
}
