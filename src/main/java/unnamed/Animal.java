/*
 * A farm animal that roams a band along the bottom of the map and draws itself with its shadow, an
 * optional speech bubble and a hunger icon. initPosition sets that band and a random start, so it
 * has to run before update. Each update tick either walks the animal toward a target (states 1, 4
 * and 5) or idles it with random turns until a timer switches it to walking, then clamps it back
 * into the band. render, paint and paintIcon draw the same Bird frames on the map, in a list row
 * and in an info bubble. paint and paintIcon also advance the idle timer through tickAnimation.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

// An animal that wanders over the farm ground. It can show a speech bubble
// and, when hungry, an icon with the food it wants.
public final class Animal extends BaseCard {

    // Animal data from game data
    public Bird animData;
    public long uid;
    /**
     * Shown in brackets, with the product icon, in the list row only when non-zero.
     */
    public int count;
    /**
     * When true, render adds the wanted-food icon, and the row and the info box show the hungry
     * label.
     */
    public boolean hungry;

    // Fallback walk animation used when there is no animal data
    private int frameIndex = 0;
    /**
     * Without animal data, frameIndex cycles 0, 1, 2, one step every 4 update ticks while walking.
     */
    private int frameTimer = 0;

    // Sprite positioning
    private int spriteX = 0;
    private int spriteY = 0;
    private int offsetY = 0;

    // Ambient idle animation
    private int ambientTimer = CoreUtil.randomRange(20, 30);
    /**
     * 0 is the normal pose; tickAnimation sets 1 for the last ticks of each 20 to 30 tick cycle.
     */
    private int animFrame = 0;
    /**
     * Index into moodFrames for the walking pose, advanced in update.
     */
    private int animIndex = 0;
    private int animTick = 0;

    // Speech bubble
    public boolean bubbleVisible = false;
    private int bubbleTimer = 0;
    private String bubbleText;
    /**
     * Counted in update ticks: the bubble hides once bubbleTimer passes it, so it stays up for
     * about 200 ticks.
     */
    private int bubbleDuration = 200;

    // Anchor of the hunger icon
    private int hungerIconX;
    private int hungerIconY;

    // Position & movement
    public Hotspot position = new Hotspot();
    /**
     * Set by initPosition: the band spans the bottom 150 px of the map and its full width.
     */
    private int groundTop;
    private int groundHeight;
    private int groundWidth;
    private int startTime;
    /**
     * 0 idles on pose 0, 2 and 3 idle on later alt poses, and 1, 4 and 5 walk.
     */
    private int state;
    private int idleTimer = CoreUtil.randomRange(100, 200);
    private int directionTimer = CoreUtil.randomRange(50, 100);
    private boolean moving = false;
    /**
     * Remaining steps of the current walk; posX and posY hold the exact float position and moveX
     * and moveY the per-tick step.
     */
    private int stepCount;
    private float posX;
    private float posY;
    private float moveX;
    private float moveY;
    private float deltaX;
    private float deltaY;

    public int tickCount = 0;
    public boolean active = false;

    // Creates an animal with the given index (looked up in GameData).
    public Animal(int index) {
        // Without data the animal keeps its base cell size and walks with a fixed speed of 2.
        this.animData = GameData.getInstance().getPenAnimal(index);
        if (this.animData != null) {
            this.cellWidth = 30;
            this.cellHeight = 30;
        }
    }

    // Initializes the animal's starting position.
    // Sets a random position within the ground zone and assigns a random
    // facing direction (left or right) and a random state.
    public final void initPosition() {
        this.startTime = 0;
        // With mapHeight 400 the animal starts with y between 250 and 400.
        this.groundTop = main.Game.mapHeight - 150;
        this.groundHeight = 150;
        this.groundWidth = main.Game.mapWidth;

        this.position = new Hotspot(
                CoreUtil.randomRange(0, this.groundWidth),
                CoreUtil.randomRange(this.groundTop, this.groundTop + this.groundHeight));

        this.position.anchor = CoreUtil.randomRange(0, 2) == 0 ? 0 : 1;
        this.state = CoreUtil.randomRange(0, 4);
    }

    // Sets the animal's facing direction.
    // Shifts the horizontal position by the sprite's x offset when the direction changes.
    private void setDirection(int dir) {
        if (this.animData != null) {
            // When the facing flips, x moves by turnOffsets[0]: left when turning to 0, right when
            // turning to 1. Setting the same direction moves nothing.
            short step = this.animData.turnOffsets[0];
            if (dir != this.position.anchor) {
                if (dir == 0) {
                    this.position.x -= step;
                } else {
                    this.position.x += step;
                }
            }
        }
        this.position.anchor = (byte) dir;
    }

    // Updates the animal's position, animation, and movement state each frame.
    // Handles movement toward a target point and facing direction changes.
    public final void update() {
        if (bubbleVisible) {
            bubbleTimer++;
            if (bubbleTimer > bubbleDuration) {
                bubbleTimer = 0;
                bubbleVisible = false;
            }
        }
        if (state == 1 || state == 4 || state == 5) {
            if (!this.moving) {
                int targetX = 0;
                int targetY = 0;
                // Only state 1 picks a random target inside the band; in states 4 and 5 the target
                // stays at (0, 0).
                switch (this.state) {
                    case 1:
                        targetX = CoreUtil.randomRange(0, this.groundWidth);
                        targetY = CoreUtil.randomRange(this.groundTop, this.groundTop + this.groundHeight);
                        break;
                }

                // Facing follows the target: 0 when it lies to the right, 1 when it lies to the
                // left, unchanged when x matches.
                if (this.position.x < targetX) {
                    this.setDirection(0);
                }
                if (this.position.x > targetX) {
                    this.setDirection(1);
                }

                // Compute step delta toward target
                this.deltaX = targetX - this.position.x;
                this.deltaY = targetY - this.position.y;
                // The longer axis sets the step count, so before scaling the animal moves about
                // one pixel per tick on that axis. Example: from (10, 300) to (70, 320), deltaX is
                // 60 and deltaY 20, giving 60 steps of (1, 0.33); with speed 2 that becomes 30
                // steps of (2, 0.67).
                if (Math.abs(this.deltaX) > Math.abs(this.deltaY)) {
                    this.stepCount = (int) Math.abs(this.deltaX);
                } else {
                    this.stepCount = (int) Math.abs(this.deltaY);
                }

                this.moveX = this.deltaX / this.stepCount;
                this.moveY = this.deltaY / this.stepCount;

                // Apply the animal's speed factor, doubled in states 4 and 5
                float scale = 2.0f;
                if (this.animData != null) {
                    scale = this.animData.speedFactors[0];
                    if (this.state == 4 || this.state == 5) {
                        scale *= 2.0f;
                    }
                }

                this.moveX *= scale;
                this.moveY *= scale;
                // The compound division truncates back to int, so 60 steps at speed 1.5 become 40.
                this.stepCount /= scale;

                this.posX = this.position.x;
                this.posY = this.position.y;
                this.moving = true;
            } else {
                // Step toward target
                this.position.x = (int) this.posX;
                this.position.y = (int) this.posY;

                this.posX += this.moveX;
                this.posY += this.moveY;

                this.stepCount--;
                // When the steps run out the walk ends and a new random state is drawn.
                if (this.stepCount <= 0) {
                    this.moving = false;
                    this.state = CoreUtil.randomRange(0, 4);
                }
            }

            if (this.animData != null) {
                ++this.animTick;
                // The mood index advances every moodTicks[0] + 1 ticks and wraps at moodFrames.length.
                if (this.animTick > this.animData.moodTicks[0]) {
                    this.animIndex = (this.animIndex + 1) % this.animData.moodFrames.length;
                    this.animTick = 0;
                }
            } else {
                ++this.frameTimer;
                if (this.frameTimer > 3) {
                    this.frameIndex = (this.frameIndex + 1) % 3;
                    this.frameTimer = 0;
                }
            }
        }

        // Periodically change facing direction for non-walking state
        if (state == 1 || state == 4 || state == 5) {
            // already handled above
        } else {
            // Idle states turn to a random side every 50 to 100 ticks and start a walk in state 1
            // after 100 to 200 ticks.
            --this.directionTimer;
            if (this.directionTimer < 0) {
                this.setDirection(CoreUtil.randomRange(0, 2));
                this.directionTimer = CoreUtil.randomRange(50, 100);
            }
            --this.idleTimer;
            if (this.idleTimer < 0) {
                this.state = 1;
                this.idleTimer = CoreUtil.randomRange(100, 200);
            }
        }

        // Clamp position to ground bounds
        if (this.position.x < 0) {
            this.position.x = 0;
        }
        if (this.position.x > this.groundWidth) {
            this.position.x = this.groundWidth;
        }
        if (this.position.y < this.groundTop) {
            this.position.y = this.groundTop;
        }
        if (this.position.y > this.groundTop + this.groundHeight) {
            this.position.y = this.groundTop + this.groundHeight;
        }

        tickAnimation();
    }

    // Advances the animal's ambient idle animation.
    // Triggers a transition frame when idle time is about to expire.
    private void tickAnimation() {
        // The timer runs down on every call. Below zero it restarts at 20 to 30 and animFrame
        // returns to 0. When it drops below 2 with animFrame 0, the pose switches to 1. Without
        // data only the timer cycles.
        --this.ambientTimer;
        if (this.animData != null) {
            if (this.ambientTimer < 0) {
                this.animFrame = 0;
                this.ambientTimer = CoreUtil.randomRange(20, 30);
            }
            if (this.animFrame == 0 && this.ambientTimer < 2) {
                this.animFrame = 1;
                return;
            }
        } else if (this.ambientTimer < 0) {
            this.ambientTimer = CoreUtil.randomRange(20, 30);
        }
    }

    // Renders the animal on screen.
    // Draws the sprite with shadow, the speech bubble above if visible,
    // and the hunger icon if the animal is hungry.
    public final void render(Graphics graphics) {
        // Anchor 1 draws the frames as stored and anchor 0 mirrors them.
        int flip = this.position.anchor == 1 ? Sprite.TRANS_NONE : Sprite.TRANS_MIRROR;
        switch (this.state) {
            case 0: {
                // Each case draws the shadow centered vertically on the feet, then the body frame,
                // then the alt frame for the chosen pose.
                graphics.drawImage(GameImages.instance.shadowImages[0], this.animData.altFrames[0].getX(0, this.position.x, flip), this.position.y - GameImages.instance.shadowImages[0].getHeight() / 2, 0);
                this.animData.frames[0].paint(graphics, this.animFrame, 0, this.position.x, this.position.y + this.offsetY, flip);
                this.animData.altFrames[0].paint(graphics, 0, 0, this.position.x, this.position.y, flip);
                break;
            }
            case 1:
            case 4:
            case 5: {
                // Walking poses come from moodFrames at the index that update advances.
                byte pose = this.animData.moodFrames[this.animIndex];
                graphics.drawImage(GameImages.instance.shadowImages[0], this.animData.altFrames[0].getX(pose, this.position.x, flip), this.position.y - GameImages.instance.shadowImages[0].getHeight() / 2, 0);
                this.animData.frames[0].paint(graphics, this.animFrame, pose, this.position.x, this.position.y, flip);
                this.animData.altFrames[0].paint(graphics, pose, pose, this.position.x, this.position.y, flip);
                break;
            }
            case 2: {
                // Example: 5 frames give pose 3, 4 frames also give pose 3, and 6 frames give 5.
                int pose = this.animData.altFrames[0].frameCount == 5 ? this.animData.altFrames[0].frameCount - 2 : this.animData.altFrames[0].frameCount - 1;
                graphics.drawImage(GameImages.instance.shadowImages[0], this.animData.altFrames[0].getX(pose, this.position.x, flip), this.position.y - GameImages.instance.shadowImages[0].getHeight() / 2, 0);
                this.animData.frames[0].paint(graphics, this.animFrame, pose, this.position.x, this.position.y, flip);
                this.animData.altFrames[0].paint(graphics, pose, pose, this.position.x, this.position.y, flip);
                break;
            }
            case 3: {
                // State 3 uses the last alt frame.
                int pose = this.animData.altFrames[0].frameCount - 1;
                graphics.drawImage(GameImages.instance.shadowImages[0], this.animData.altFrames[0].getX(pose, this.position.x, flip), this.position.y - GameImages.instance.shadowImages[0].getHeight() / 2, 0);
                this.animData.frames[0].paint(graphics, this.animFrame, pose, this.position.x, this.position.y, flip);
                this.animData.altFrames[0].paint(graphics, pose, pose, this.position.x, this.position.y, flip);
            }
        }

        if (bubbleVisible) {
            int flipBg = position.anchor == 0 ? Sprite.TRANS_MIRROR : Sprite.TRANS_NONE;
            // Text wraps at 100 px; the box is 15 px tall per line and as wide as the text plus 5,
            // capped at 105.
            String[] lines = TextRenderer2.font.wrap(bubbleText, 100);
            int boxY = position.y - animData.bubbleHeights[0];
            boxY -= lines.length * 15;
            int bubbleWidth = TextRenderer2.font.stringWidth(bubbleText) < 100
                    ? TextRenderer2.font.stringWidth(bubbleText) + 5 : 105;
            // The box centers on the animal and is pushed back inside the screen edges. Example:
            // text 60 px wide gives width 65, and at x 200 that gives blockX 168.
            int blockX = position.x - (bubbleWidth >> 1);
            if (blockX < 0) blockX = 0;
            if (blockX + bubbleWidth > main.Game.screenWidth) {
                blockX = main.Game.screenWidth - bubbleWidth;
            }
            // The box sits 10 px above bubbleHeights[0] plus its line height. Adding the 10 back
            // places the 10x10 atlas tail near the bottom line, mirrored when facing anchor 0.
            boxY -= 10;
            ScrollingTextBox.drawBorderBox(graphics, blockX, boxY, bubbleWidth,
                    lines.length * 15, 1, 16777215, 7519981);
            for (int i = 0; i < lines.length; ++i) {
                TextRenderer2.drawText(graphics, lines[i],
                        blockX + 3, boxY + i * 15, 0, 20);
            }
            boxY += 10;
            int iconOffset = position.anchor == 0 ? -2 : -8;
            graphics.drawRegion(GameImages.instance.atlas, 0, 0, 10, 10,
                    flipBg, position.x + iconOffset, boxY + (lines.length * 15 - 15) + 4, 0);
        }

        // These fields anchor the hunger icon. It shifts toward the facing side by turnOffsets[0]
        // minus half the frame height, rises by bubbleHeights[0], then moves by (12, 24).
        hungerIconX = this.position.x;
        hungerIconY = this.position.y;
        int offset = this.animData.turnOffsets[0] - this.animData.frames[0].height / 2;
        hungerIconY -= this.animData.bubbleHeights[0];
        if (this.position.anchor == 0) {
            hungerIconX += offset;
        } else {
            hungerIconX -= offset;
        }
        if (animData != null) {
            hungerIconX -= 12;
            hungerIconY -= 24;
            // The slot frame and the food icon sit toward the facing side: unflipped at +5 and +20
            // for anchor 0, mirrored at -12 and +5 otherwise.
            if (hungry) {
                if (this.position.anchor == 0) {
                    GameImages.instance.mainCanvasSlot.drawFrame(0, hungerIconX + 5, hungerIconY - 10, Sprite.TRANS_NONE, graphics);
                    GameData.getInstance().getFoodInfo(animData.foodId).drawIcon(graphics, hungerIconX + 20, hungerIconY);
                    return;
                }
                GameImages.instance.mainCanvasSlot.drawFrame(0, hungerIconX - 12, hungerIconY - 10, Sprite.TRANS_MIRROR, graphics);
                GameData.getInstance().getFoodInfo(animData.foodId).drawIcon(graphics, hungerIconX + 5, hungerIconY);
            }
        }
    }

    public final void paintContent(Graphics g, int x, int y) {
        // Draws the body in its current idle pose near (x, y) and advances the idle timer.
        animData.frames[0].paint(g, animFrame, x - 11, y - 12, 0);
        tickAnimation();
    }

    public final void paintIcon(Graphics graphics, int x, int y) {
        boolean raised = false;
        // The 120 by 50 info box is moved up to end 20 px above the screen bottom, then 32 px
        // right. If its right edge passes the screen it is moved left to fit, giving back the 32
        // px when it was raised. Example: screenHeight 320 and y 280 give y 250.
        if (y + 50 > main.Game.screenHeight - 20) {
            y -= y + 50 - (main.Game.screenHeight - 20);
            x += 32;
            raised = true;
        }
        if (x + 120 > main.Game.screenWidth) {
            x -= x + 120 - main.Game.screenWidth;
            if (raised) {
                x -= 32;
            }
        }
        ScrollingTextBox.drawBubble(graphics, x, y, 120, 50, 0);
        paintContent(graphics, x + 15, y + 20);
        y += 5;
        // The name is centered on the box; the health label sits 15 px below it.
        TextRenderer2.drawText(graphics, name, x + 60 - TextRenderer2.font.stringWidth(name) / 2, y, 4);
        y += 15;
        TextRenderer2.drawString(graphics, hungry ? "Đói meo" : "khỏe vâm", x + 5, y, 4);
    }

    public final void paint(Graphics g, int x, int y, int w, int h) {
        // The row draws the mirrored animal 23 px below y, its name at x + 41, and a red or green
        // label 40 px from the right end.
        int drawY = y + 18 + 5;
        g.drawImage(GameImages.instance.shadowImages[0], this.animData.altFrames[0].getX(0, x, Sprite.TRANS_MIRROR), drawY - GameImages.instance.shadowImages[0].getHeight() / 2, 0);
        this.animData.frames[0].paint(g, this.animFrame, 0, x, drawY, Sprite.TRANS_MIRROR);
        this.animData.altFrames[0].paint(g, 0, 0, x, drawY, Sprite.TRANS_MIRROR);
        tickAnimation();
        TextRenderer2.drawString(g, this.name, x + 36 + 5, y + 18, 6);
        if (this.hungry) {
            TextRenderer2.drawString(g, "Đói", x + w - 40, y + 18, 0xff0000, 0, 6);
        } else {
            TextRenderer2.drawString(g, "No", x + w - 40, y + 18, 0xff00, 0, 6);
        }
        // The count and the product icon appear only when the count is non-zero.
        if (this.count != 0) {
            // The count and the product icon start 15 px past the end of the name.
            TextRenderer2.drawText(g, "(" + this.count + ")", x + 36 + 20 + TextRenderer2.font.stringWidth(this.name), y + 18 + 10, 0xff0000, 0, 6);
            ReduceEffectItem effectItem = GameData.getInstance().getEffectItem(this.animData.productId);
            effectItem.drawIcon(g, x + 36 + 20 + TextRenderer2.font.stringWidth(this.name), y + 10);
        }
    }

    /**
     * The bubble shows while bubbleTimer counts up in update. Calling this while a bubble is up
     * replaces the text without restarting the count.
     */
    public final void showBubble(String text) {
        bubbleText = text;
        bubbleVisible = true;
    }
}
