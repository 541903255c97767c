/*
 * Card with a 24 by 24 cell that paints exactly as its BaseCard parent does.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class FarmItem extends BaseCard {
	
	public FarmItem() {
		cellWidth = 24;
		cellHeight = 24;
	}

	public final void paintContent(Graphics g, int x, int y) {
		super.paintContent(g, x, y);
	}

}
