/*
 * Menu entry drawn with GameImages slot 1, offset 10 px up and left of the given point.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class MediumIconCommand extends MenuItem2 {

    MediumIconCommand(FarmMenuAction menu, String text, Action action) {
        super(text, action);
    }

    public final void draw(Graphics g, int x, int y) {
        GameImages.instance.drawSlot(g, 1, x - 10, y - 10);
    }
}
