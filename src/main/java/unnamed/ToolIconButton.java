package unnamed;

import javax.microedition.lcdui.Graphics;

final class ToolIconButton extends MenuItem2 {
	/**
	 * The tool image is drawn with its top-left 10 pixels up and left of (x, y).
	 */
	public final void draw(Graphics g, int x, int y) { g.drawImage(GameImages.instance.toolImage, x - 10, y - 10, 0); }

	ToolIconButton(FarmScreen farm, String text, Action action) {
		super(text, action);
	}
}
