package unnamed;

import javax.microedition.lcdui.Graphics;

final class ImageMenuItem extends MenuItem2 {
	private final FarmItem target;

	ImageMenuItem(FarmScene scene, String name, Action action,
			FarmItem target) {
		super(name, action);
		this.target = target;
	}

	public void draw(Graphics g, int x, int baseY) {
		// Draws the target's content instead of a text label, 8 px left of the small button's
		// centre. A button 40 px wide gives x + 12.
		this.target.paintContent(g, x
				+ GameImages.instance.smallButton.frameWidth / 2 - 8, baseY);
	}
}
