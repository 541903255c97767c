/*
 * Menu item drawn as icon 1, shifted 10 pixels left and up from the point.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class FertilizeButton extends MenuItem2 {
	public final void draw(Graphics g, int x, int y) { GameImages.instance.drawIcon(g, 1, x - 10, y - 10); }

	FertilizeButton(FarmScreen farm, String text, Action action) {
		super(text, action);
	}
}
