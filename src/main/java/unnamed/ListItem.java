/*
 * A popup entry whose lines are its name followed by a fixed caption for ids -99 and -101, or else
 * by its nonzero coin and ruby amounts. buildLines rebuilds that list and sizes the entry to fit
 * it. drawIcon draws a fixed image for the two special ids and otherwise the parent's icon,
 * shifted 15 px left and 10 px up.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ListItem extends InfoPopup {
	public void paint(Graphics g, int x, int y, int w, int h) {
	}

	public ListItem() {
		this.sprite = new SpriteFrame();
	}

	public void buildLines() {
		if (this.lines != null) {
			this.lines.removeAllElements();
			this.lines = null;
		}
		this.lines = new Vector();
		this.lines.addElement(this.name);
		if (this.id == -99) {
			this.lines.addElement("Mở tầng mây mới");
		} else if (this.id == -101) {
			this.lines.addElement("Nuôi thêm cá");
		} else {
			if (this.amounts[0] > 0) {
				this.lines.addElement("Coin " + MenuItem2.formatNumber(this.amounts[0]));
			}
			if (this.amounts[1] > 0) {
				this.lines.addElement(
						"Ruby " + this.amounts[1]);
			}
		}
		// Starts below any real width, so the first line always sets it.
		int maxWidth = -999;
		int lineCount = this.lines.size();
		int totalHeight = 0;
		for (int i = 0; i < lineCount; i++) {
			String line = (String) this.lines.elementAt(i);
			// The first two lines reserve labelWidth beside their text; any later line counts text
			// only.
			int lineWidth = (i == 0 || i == 1)
					? TextRenderer2.font
							.stringWidth(line) + this.labelWidth
					: TextRenderer2.font.stringWidth(line);
			if (lineWidth > maxWidth) {
				maxWidth = lineWidth;
			}
			// Each line adds 18 px, so three lines give 54, and the height becomes 64.
			totalHeight += 18;
		}
		// A lineHeight above 30 adds its excess over 18; for example, 40 adds 22.
		if (this.lineHeight > 30)
			totalHeight += this.lineHeight - 18;
		// A 20 px margin is added to the widest line.
		this.width = maxWidth + 20;
		this.height = totalHeight + 10;
	}

	public void drawIcon(Graphics g, int x, int y) {
		if (this.id == -99)
			g.drawImage(GameImages.instance.panelImage, x - 5, y - 5, Graphics.TOP | Graphics.LEFT);
		else if (this.id == -101)
			g.drawImage(GameImages.instance.iconImage, x - 5, y - 5, Graphics.TOP | Graphics.LEFT);
		else {
			super.drawIcon(g, x - 15, y - 10);
		}
	}
}
