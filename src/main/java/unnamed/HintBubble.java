package unnamed;

/**
 * The sparkle animation (three small sprites around the card) plays frames 0,1,2,3,2,1,0 once.
 * tick() restarts it periodically unless the slot is empty (id -1).
 */
public final class HintBubble extends BaseCard {
	private static SpriteSheet sparkleSprite = new SpriteSheet(GameImages.instance.animalImages[2], 7, 7);
	private int frameIndex = 0;
	private int frameTick = 0;
	private static byte[] animFrames = new byte[] { 0, 1, 2, 3, 2, 1, 0 };

	public HintBubble() {
		cellWidth = 21;
		cellHeight = 21;
		offset = 0;
	}

	public final void paintContent(javax.microedition.lcdui.Graphics g, int x, int y) {
		// Item -99 draws only the panel, with no element.
		if (id == -99) {
			g.drawImage(GameImages.instance.panelImage, x - 5, y - 5, javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.LEFT);
			return;
		}
		if (element != null) {
			element.drawIcon(g, x, y);
		}
	}

	public final void paint(javax.microedition.lcdui.Graphics g, int x, int y, int width, int height) {
	}

	public final void tick() {
		if (id != -1) {
			offset++;
			// The restart period grows with the id. For example, id 2 restarts after 106 ticks.
			if (offset > 100 + id * 3) {
				offset = 0;
				frameIndex = 0;
			}
		}
	}

	public final void paintBack(javax.microedition.lcdui.Graphics g, int x, int y) {
		x -= 10;
		if (active) {
			GameImages.instance.drawCoinSlot(g, 0, x, y + cellHeight / 2, javax.microedition.lcdui.game.Sprite.TRANS_ROT180);
		}
		if (id >= 0) {
			super.paintContent(g, x + 15, y + 5);
			// Frames advance once every 3 paints. The animation stops at index 7 until tick()
			// resets it to 0.
			if (frameIndex < 7) {
				sparkleSprite.drawFrame(animFrames[frameIndex], x + 10, y + 5, 0, g);
				sparkleSprite.drawFrame(animFrames[frameIndex], x + 5, y, 0, g);
				sparkleSprite.drawFrame(animFrames[frameIndex], x, y + 10, 0, g);
				frameTick++;
				if (frameTick > 2) {
					frameIndex++;
					frameTick = 0;
				}
			}
		}
	}
}
