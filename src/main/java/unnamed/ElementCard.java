/*
 * A 21 by 21 card cell that draws its element's icon only when id is non-negative and an element
 * is set.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ElementCard extends BaseCard {

	public ElementCard() {
		cellWidth = 21;
		cellHeight = 21;
	}

	public final void paintContent(Graphics g, int x, int y) {
		if (id >= 0 && element != null) {
			element.drawIcon(g, x, y);
		}
	}
}
