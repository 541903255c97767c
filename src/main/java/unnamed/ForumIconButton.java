package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The garden's "Thu hoạch" icon: coin-hole frame 4, 10 pixels up and left of (x, y), instead of the text.
 */
final class ForumIconButton extends MenuItem2 {
    ForumIconButton(FarmScreen farm, String text, Action action) {
        super(text, action);
    }

    public final void draw(Graphics g, int x, int y) {
        GameImages.instance.drawCoinSlot(g, 4, x - 10, y - 10, 0);
    }
}
