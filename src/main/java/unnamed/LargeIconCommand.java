package unnamed;

import javax.microedition.lcdui.Graphics;

final class LargeIconCommand extends MenuItem2 {

    LargeIconCommand(FarmMenuAction menu, String text, Action action) {
        super(text, action);
    }

    public final void draw(Graphics g, int n, int n2) {
        // Draws icon 1 shifted 10 px up and left of the point.
        GameImages.instance.drawIcon(g, 1, n - 10, n2 - 10);
    }
}
