/*
 * Menu item drawn as coin-slot image 3, shifted 10 pixels left and up.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class WaterButton extends MenuItem2 {
	public final void draw(Graphics g, int x, int y) { GameImages.instance.drawCoinSlot(g, 3, x - 10, y - 10, 0); }

	WaterButton(FarmScreen farm, String text, Action action) {
		super(text, action);
	}
}
