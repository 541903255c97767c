package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The garden's "Cất vào kho" icon: coin-hole frame 9, 10 pixels up and left of (x, y), instead of the text.
 */
final class MailIconButton extends MenuItem2 {
    MailIconButton(FarmScreen farm, String text, Action action) {
        super(text, action);
    }

    public final void draw(Graphics g, int x, int y) {
        GameImages.instance.drawCoinSlot(g, 9, x - 10, y - 10, 0);
    }
}
