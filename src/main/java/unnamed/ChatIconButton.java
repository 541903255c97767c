package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The garden's "Di chuyển" icon: coin-hole frame 7, 10 pixels up and left of (x, y), instead of the text.
 */
final class ChatIconButton extends MenuItem2 {
    ChatIconButton(FarmScreen farm, String text, Action action) {
        super(text, action);
    }

    public final void draw(Graphics g, int x, int y) {
        GameImages.instance.drawCoinSlot(g, 7, x - 10, y - 10, 0);
    }
}
