/*
 * Menu item drawn as coin-slot image 2, shifted 10 pixels left and up.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class DigButton extends MenuItem2 {
	public final void draw(Graphics g, int x, int y) { GameImages.instance.drawCoinSlot(g, 2, x - 10, y - 10, 0); }

	DigButton(FarmScreen farm, String label, Action action) {
		super(label, action);
	}
}
