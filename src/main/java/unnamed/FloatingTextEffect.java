/*
 * A text label that show positions and colours, with an outline colour of 0. Each call to update
 * raises it 2 pixels, and it hides once its age passes 20.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class FloatingTextEffect extends Widget {

	private String text;
	private int color;
	private int outlineColor;

	public final void show(String text, int x, int y, int color, int duration) {
		super.setPosition(x, y);
		this.text = text;
		outlineColor = 0;
		this.color = color;
	}

	public final void paint(Graphics g) {
		if (visible)
			TextRenderer2.drawText(g, text, position.x, position.y, color, outlineColor, 2);
	}

	public final void update() {
		if (visible) {
			position.y -= 2;
			age++;
			if (age > 20) {
				visible = false;
			}
		}
	}
}
