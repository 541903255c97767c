/*
 * Menu entry drawn with GameImages icon 1, offset 10 px up and left of the given point.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class LargeIconCommand extends MenuItem2 {

    LargeIconCommand(FarmMenuAction menu, String text, Action action) {
        super(text, action);
    }

    public final void draw(Graphics g, int x, int y) {
        GameImages.instance.drawIcon(g, 1, x - 10, y - 10);
    }
}
