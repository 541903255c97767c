/*
 * Menu item drawn as icon 2, shifted 10 pixels left and up from the point.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class PlantButton extends MenuItem2 {
	public final void draw(Graphics g, int x, int y) { GameImages.instance.drawIcon(g, 2, x - 10, y - 10); }

	PlantButton(FarmScreen farm, String text, Action action) {
		super(text, action);
	}
}
