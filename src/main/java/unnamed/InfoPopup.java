package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.Game;

/**
 * Popup showing an item icon and text. The first two lines sit to the right of the icon, and later
 * lines run full width.
 */
public class InfoPopup extends MenuItem {
	public SpriteFrame sprite;
	public String rawData;
	public byte tier;
	public int[] amounts = new int[2];
	protected String title;
	protected Vector lines = new Vector();
	public int width;
	public int height;
	public int labelWidth = 40;
	public int lineHeight = 15;
	public int scrollOffset = 0;
	public short level;
	public int cost;
	public int quantity;
	/** The -5 table this entry came from, and its place in that table. */
	public byte flag;
	public int index;
	/** Table fields shared by several kinds of entry. */
	public short price;
	public short duration;
	/** A -4 entry: its type and value. */
	public byte type;
	public int value;

	public void paint(final Graphics g, final int x, final int y, final int rowWidth, final int rowHeight) {
	}

	/**
	 * Needs at least one line. The first is centred as the title, and the rest follow at 15px
	 * steps.
	 */
	public final void drawTitleLines(final Graphics g, final int x, final int y) {
		final int textY = y + 5;
		TextRenderer2.drawString(g, (String) this.lines.elementAt(0), x + this.width / 2, textY, 16711680, 0, 1);
		for (int size = this.lines.size(), i = 1; i < size; ++i) {
			TextRenderer2.drawString(g, (String) this.lines.elementAt(i), x + 10, textY + i * 15, 16776960, 0, 4);
		}
	}

	/**
	 * Centres the sprite in a 32x32 box, e.g. a width of 24 gives +4. Because of abs, a larger
	 * sprite is also shifted right and down.
	 */
	public void drawIcon(final Graphics g, final int x, final int y) {
		final int spareWidth = Math.abs(sprite.width - 32);
		final int spareHeight = Math.abs(sprite.height - 32);
		sprite.paint(g, 0, x + spareWidth / 2, y + spareHeight / 2, 0);
	}

	public void paintIcon(Graphics g, int x, int y) {
		int w = this.width;
		int h = this.height;
		final int screenWidth = Game.screenWidth;
		final int screenHeight = Game.screenHeight;
		final int bottomMargin = 20;
		// flip the popup above the anchor when it would run off the bottom
		int overflow = y + h - (screenHeight - bottomMargin);
		if (overflow > 0) {
			// Candidate y above the anchor. If that would leave the top, the smaller overflow
			// wins; when the bottom overflow is smaller, the popup only moves up by 11.
			overflow = y - h - AudioManager.getInstance().cellSize;
			if (overflow < 0 && Math.abs(y + h - (screenHeight - bottomMargin)) <= Math.abs(overflow)) {
				y -= 11;
			} else {
				y = overflow;
			}
		}
		// Shifts left so the right edge stays on screen.
		if (x + w > screenWidth) {
			x -= x + w - screenWidth;
		}
		ScrollingTextBox.drawBubble(g, x, y, w, h, 0);
		drawIcon(g, x + 25, y + 20);
		int textY = y + 5;
		int size = this.lines.size();
		for (int i = 0; i < size; ++i) {
			if (i <= 1) {
				TextRenderer2.drawText(g, (String) this.lines.elementAt(i), x + this.labelWidth + 10, textY, 0, 4);
			} else {
				TextRenderer2.drawText(g, (String) this.lines.elementAt(i), x + 10, textY, 0, 4);
			}
			// After the second line, adds lineHeight - 15 (0 by default) so the text below clears
			// the icon.
			if (i == 1) {
				textY += this.lineHeight - 15;
			}
			textY += 15;
		}
	}

	/** The width of the widest of lines in the regular font. */
	protected final int widestLine() {
		int widest = -999;
		for (int i = 0, lineCount = this.lines.size(); i < lineCount; i++) {
			widest = Math.max(widest, TextRenderer2.font.stringWidth((String) this.lines.elementAt(i)));
		}
		return widest;
	}

	/**
	 * Zero or negative amounts produce no line, so the popup can end up with none.
	 */
	public void buildLines() {
		if (this.lines != null) {
			this.lines.removeAllElements();
			this.lines = null;
		}
		this.lines = new Vector();
		this.title = "";
		if (this.amounts[0] > 0) {
			this.lines.addElement("Coin " + MenuItem2.formatNumber(this.amounts[0]));
		}
		if (this.amounts[1] > 0) {
			this.lines.addElement("Ruby " + this.amounts[1]);
		}
	}

	/**
	 * The last step of reading a table entry: keeps its place in the table and builds the popup
	 * text from the fields read before.
	 */
	public void setIndex(final int index) {
		this.index = index;
		buildLines();
	}

	/**
	 * Expects at least five comma-separated integers: image index, sheet x, sheet y, width and
	 * height. The sprite must already exist.
	 */
	public final void parseData(final String rawData) {
		this.rawData = rawData;
		final String[] fields = TextRenderer2.split(rawData, ",");
		this.sprite.imageId = Integer.parseInt(fields[0]);
		this.sprite.srcX = Integer.parseInt(fields[1]);
		this.sprite.srcY = Integer.parseInt(fields[2]);
		this.sprite.width = Integer.parseInt(fields[3]);
		this.sprite.height = Integer.parseInt(fields[4]);
	}
}
