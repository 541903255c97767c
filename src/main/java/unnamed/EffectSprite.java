/*
 * Short flashing widget. start places it and chooses a mode, update ages it, steps the animation
 * every fifth update and hides it once age passes 40, and paint draws the frame that the mode
 * selects.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class EffectSprite
extends Widget {
    private int mode;
    private int tick;
    private int baseFrame;
    private int swing;

    public final void start(int effectType, int x, int y) {
        super.setPosition(x, y);
        this.mode = effectType;
        // Mode 0 alternates circleButton frames 6 and 7, and mode 1 alternates frames 3 and 4.
        // Mode 2 draws smallButton frame 0 with swing toggling between 0 and 5. Any other mode
        // keeps the previous baseFrame.
        switch (this.mode) {
            case 0: {
                this.baseFrame = 6;
                break;
            }
            case 1: {
                this.baseFrame = 3;
                break;
            }
            case 2: {
                this.baseFrame = 0;
                this.swing = 0;
            }
        }
        this.tick = 0;
    }

    @Override
    public final void paint(Graphics graphics) {
        if (this.visible) {
            if (this.mode == 2) {
                GameImages.instance.smallButton.drawFrame(0, this.position.x, this.position.y, this.swing, graphics);
            } else {
                GameImages.instance.circleButton.drawFrame(this.baseFrame + this.tick % 2, this.position.x, this.position.y, 0, graphics);
            }
        }
    }

    @Override
    public final void update() {
        if (this.visible) {
            ++this.age;
            // tick moves every fifth update, so a circle frame or a swing value lasts five
            // updates.
            if (this.age % 5 == 0) {
                ++this.tick;
                if (this.mode == 2) {
                    this.swing = 5 - this.swing;
                }
            }
            if (this.age > 40) {
                this.visible = false;
            }
        }
    }
}
