package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The garden's "Nâng cấp" icon: coin-hole frame 10, 10 pixels up and left of (x, y), instead of the text.
 */
final class MapIconButton extends MenuItem2 {
    MapIconButton(FarmScreen farm, String text, Action action) {
        super(text, action);
    }

    public final void draw(Graphics g, int x, int y) {
        GameImages.instance.drawCoinSlot(g, 10, x - 10, y - 10, 0);
    }
}
