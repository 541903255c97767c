/*
 * A two-frame sprite that falls 2 px per tick and drifts sideways. update bounces x between 0 and
 * sceneWidth, and every fourth tick it switches frames and picks a new sideways step from
 * randomRange(-3, 3). paint draws the current frame with drawCircleButton at the sprite's
 * position.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.Game;

public final class WanderingSprite extends BaseCard {

	/**
	 * Holds position and per-tick velocity; x and y move by dx and dy on each update.
	 */
	public Hotspot position = new Hotspot();
	public boolean flipped = false;
	private short frameCounter;
	private int frame;

	/**
	 * Starts between a third of a panel width and a full panel width right of the left edge of the
	 * pond view, 40 to 50 px down.
	 */
	public WanderingSprite() {
		this.position.x = CoreUtil.randomRange(
				FishPond.getInstance().scrollY + Game.dialogWidth / 3,
				FishPond.getInstance().scrollY + Game.dialogWidth);
		this.position.y = CoreUtil.randomRange(40, 50);
		// The initial sideways step comes from randomRange(0, 1); dy stays 2 and is never changed,
		// so y keeps growing.
		this.position.dx = CoreUtil.randomRange(0, 1);
		this.position.dy = 2;
		this.frame = 0;
		this.frameCounter = 0;
	}

	public void update() {
		this.position.x += this.position.dx;
		this.position.y += this.position.dy;
		// At either edge x is clamped and dx is reversed; for example, x -2 with dx -3 becomes x 0
		// with dx 3.
		if (this.position.x <= 0) {
			this.position.x = 0;
			this.position.dx = -this.position.dx;
		}
		if (this.position.x >= Game.sceneWidth) {
			this.position.x = Game.sceneWidth;
			this.position.dx = -this.position.dx;
		}
		// The counter reaches 4 on every fourth update, so the frame alternates 0, 1, 0 and a new
		// dx is drawn at the same time.
		this.frameCounter++;
		if (this.frameCounter > 3) {
			this.frame = (this.frame + 1) % 2;
			this.position.dx = CoreUtil.randomRange(-3, 3);
			this.frameCounter = 0;
		}
	}

	/**
	 * The frame index selects which circle-button image is drawn at the current position.
	 */
	public void paint(Graphics g) {
		GameImages.instance.drawCircleButton(g, this.frame,
				this.position.x, this.position.y, 0);
	}
}
