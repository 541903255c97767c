package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.Game;

/*
 * 
 * Chat box, used by the Message Manager (MessageManager).
 * Holds all chat messages
 * 
 */
public final class ChatBox {
	public String title;
	public String name;
	public MenuItem2 leftButton;
	public MenuItem2 rightButton;
	public int partnerId;
	/** The user can write in this conversation (the input command is offered). */
	public boolean canReply;
	Vector lines;
	public String input;
	/** The other player's status line, shown under the tabs (MessageManager). */
	public String status;
	private int viewHeight; // Chiều cao vùng xem
	private int rowHeight; // Kích thước một ô/hàng
	private int maxScroll; // Maximum scroll offset
	public boolean awaitingAnswer; // A sworn-brother request in this conversation awaits an answer

	public ChatBox(String title, String displayName, int partnerId, MenuItem2 leftButton, MenuItem2 rightButton,
			boolean canReply) {
		rowHeight = 20;
		maxScroll = 0;
		lines = new Vector();
		input = "";
		this.title = title;
		name = displayName;
		this.partnerId = partnerId;
		this.leftButton = leftButton;
		this.rightButton = rightButton;
		this.canReply = canReply;
		viewHeight = Game.screenHeight - (MessageManager.marginY << 1) - 80;
		reset();
	}

	// Adds a chat line to this conversation
	public final void addMessage(String text, String sender, int lineType) {
		int at;
		// Codes are replaced in array order, so ":-SS" is consumed before ":-S" can match inside
		// it. Matching runs on an uppercased copy, so letters in codes match either case. Each
		// occurrence becomes the single char 30000 + index.
		for (int i = 0; i < smileyCodes.length; i++) {
			while ((at = text.toUpperCase().indexOf(smileyCodes[i])) != -1) {
				text = text.substring(0, at) + (char) (30000 + i) + text.substring(at + smileyCodes[i].length());
			}
		}
		int wrapWidth = Game.screenWidth - ((MessageManager.marginX << 1) + 30);
		text = (char) (3100 + lineType) + sender + " : " + '\u0c80' + text;
		String[] wrapped = TextRenderer2.font.wrap(text, wrapWidth);
		for (int j = 0; j < wrapped.length; j++)
			lines.addElement(wrapped[j]);

		// Layout and scrollbar are only updated while this box is the one currently shown.
		if (MessageManager.getInstance().getEntry(MessageManager.getInstance().currentIndex) == this)
			updateLayout();
	}

	// Updates the scroll range and the scrollbar
	public final void updateLayout() {
		int lineCount = lines.size();
		ScrollBar.getInstance().setRange(viewHeight, lineCount * rowHeight, scrollOffset);
		// The offset snaps to whole rows. For example, 30 lines with viewHeight 210 give 600 - 200
		// = 400.
		maxScroll = lineCount * rowHeight - viewHeight;
		if (lineCount * rowHeight > viewHeight)
			scrollOffset = lineCount * rowHeight - viewHeight / rowHeight * rowHeight;
	}

	// Draws this conversation to the Graphics specified
	public final void paint(Graphics g) {
		if (maxScroll > 0) {
			ScrollBar.getInstance().draw(g, Game.screenWidth - 48, 0);
		}
		g.setClip(0, 20, Game.screenWidth - (MessageManager.marginX << 1),
				Game.screenHeight - (MessageManager.marginY << 1) - 83);
		// Rows are drawn in content coordinates at i * rowHeight + 20, so the translate applies
		// the scroll.
		g.translate(0, -scrollOffset);
		int firstRow = scrollOffset / rowHeight;
		if (firstRow < 0) {
			firstRow = 0;
		}
		int lastRow = firstRow + viewHeight / rowHeight + 1;
		if (lastRow > lines.size()) {
			lastRow = lines.size();
		}
		for (int i = 0; i < lines.size(); i++) {
			String segment = "";
			String line = (String) lines.elementAt(i);
			int lineType = 0;
			// Continuation lines have no marker and keep lineType 0.
			if (line.charAt(0) >= 3100) {
				lineType = line.charAt(0) - 3100;
				g.setColor(2508294);
			}
			String body;
			if (line.charAt(0) >= 3100) {
				body = line.substring(1, line.length());
			} else
				body = line.substring(0, line.length());
			int offsetX = 0;
			if (body != null) {
				for (int j = 0; j < body.length(); j++) {
					char c = body.charAt(j);
					// Text before the separator is drawn in a colour chosen by lineType, and x
					// advances by its width. The rest is drawn after it as rich text.
					if (c == '\u0c80') {
						if (lineType == 1) {
							TextRenderer2.drawString(g, segment, 20,
									(i * rowHeight + 20), 65280, 0);
						}
						else {
							TextRenderer2.drawString(g, segment, 20,
									(i * rowHeight + 20), 47340, 0);
						}
						offsetX += TextRenderer2.font.stringWidth(segment);
						segment = "";
					} else {
						segment += c;
					}
				}
				TextRenderer2.drawText(g, segment, offsetX + 20,
						(i * rowHeight + 20), 2508294, 0);
			}
		}
	}

	// Scroll chat
	public final void scroll(int direction) {
		// Scrolling up stops at the first row.
		if (direction == -1 && scrollTarget >= rowHeight) {
			scrollTarget -= rowHeight;
		}
		if (direction == 1 && maxScroll > 0 && scrollTarget < maxScroll) {
			scrollTarget += rowHeight;
		}
		// Eases toward the target. The delta is four times the gap, scrollOffset advances by speed /
		// 16, and the low 4 bits carry over. A gap of 20 moves 5 pixels.
		if (scrollOffset != scrollTarget) {
			scrollDelta = scrollTarget - scrollOffset << 2;
			scrollSpeed += scrollDelta;
			scrollOffset += scrollSpeed >> 4;
			scrollSpeed &= 0xf;
			ScrollBar.getInstance().update(scrollOffset, scrollOffset + 1);
		}
	}

	// Resets the scroll offset of the chat screen
	public final void reset() {
		// Offsets are zeroed, then updateLayout may jump to the bottom, and the target is synced
		// so no easing follows.
		scrollOffset = 0;
		scrollTarget = 0;
		updateLayout();
		scrollTarget = scrollOffset;
	}

	/**
	 * Scroll state is static, so every ChatBox shares one offset; resetting one box moves all of
	 * them.
	 */
	private static int scrollTarget;
	private static int scrollOffset; // Current scroll offset in pixels
	private static int scrollSpeed;
	private static int scrollDelta;

	/**
	 * Danh sách mã mặt cười của trò chơi
	 */
	private static String[] smileyCodes = { ":-SS", ">:)", ":*)", ":-&", "(:|", ":*", ":X", ":((", ";)", ":-/", ":))",
			";*)", "|-)", "<:-P", ":P", "=((", ":->", ":=P~", ":-S", ":D", ">PP", "$-)", ":O", ":|", "*))", "8-|", ":-T",
			"~X(", "=P~", ":-B" };
}
