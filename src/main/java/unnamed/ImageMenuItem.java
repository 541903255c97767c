package unnamed;

import javax.microedition.lcdui.Graphics;

final class ImageMenuItem extends MenuItem2 {
	private final FarmItem bait;

	ImageMenuItem(FarmScene scene, String name, Action action,
			FarmItem bait) {
		super(name, action);
		this.bait = bait;
	}

	public void draw(Graphics g, int x, int baseY) {
		// Draws the bait's content instead of a text label, 8 px left of the small button's
		// centre. A button 40 px wide gives x + 12.
		this.bait.paintContent(g, x
				+ GameImages.instance.smallButton.frameWidth / 2 - 8, baseY);
	}
}
