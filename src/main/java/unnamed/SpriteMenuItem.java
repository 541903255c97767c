/*
 * Replaces MenuItem2's drawing with icon 1 from the shared images, placed 10 px up and left of the
 * given point.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class SpriteMenuItem extends MenuItem2 {
	SpriteMenuItem(MenuScreen screen, String name, Action action) {
		super(name, action);
	}

	public void draw(Graphics g, int x, int baseY) {
		GameImages.instance.drawIcon(g, 1, x - 10, baseY - 10);
	}
}
