/*
 * Menu item drawn as coin-slot image 5, shifted 10 pixels left and up.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class PestButton extends MenuItem2 {
	public final void draw(Graphics g, int x, int y) { GameImages.instance.drawCoinSlot(g, 5, x - 10, y - 10, 0); }

	PestButton(FarmScreen farm, String text, Action action) {
		super(text, action);
	}
}
