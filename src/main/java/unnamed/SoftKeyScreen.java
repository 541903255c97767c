/*
 * Base for screens with left, middle and right soft keys, each a labelled MenuItem2 whose action
 * runs on a tap or a key press. paint draws the three labels along the bottom edge: left-aligned,
 * centered and right-aligned. update turns pointer taps and key flags into action calls.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class SoftKeyScreen {
    public MenuItem2 leftKey;
    public MenuItem2 midKey;
    public MenuItem2 rightKey;

    public void paint(Graphics graphics) {
        graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
        graphics.setClip(0, 0, main.Game.screenWidth, main.Game.screenHeight);
        if (leftKey != null) {
            TextRenderer2.drawText(graphics, leftKey.text, 5, main.Game.screenHeight - 16, 4);
        }
        if (midKey != null) {
            TextRenderer2.drawText(graphics, midKey.text, main.Game.centerX, main.Game.screenHeight - 16, 1);
        }
        if (rightKey != null) {
            TextRenderer2.drawText(graphics, rightKey.text, main.Game.screenWidth - 5, main.Game.screenHeight - 16, 8);
        }
    }

    public void onKey(int key) {
    }

    /**
     * Each hit box is 40 by 22 pixels at the matching BaseScreen.softKeyPositions entry; a key or
     * action that is null is skipped.
     */
    public void update() {
        if (main.Game.pointerTapped) {
            for (int i = 0; i < 3; i++) {
                if (main.Game.isPointerIn(BaseScreen.softKeyPositions[i].x, BaseScreen.softKeyPositions[i].y, 40, 22)) {
                    switch (i) {
                        case 0:
                            if (leftKey != null && leftKey.action != null) {
                                leftKey.action.execute();
                            }
                            break;
                        case 1:
                            if (midKey != null && midKey.action != null) {
                                midKey.action.execute();
                            }
                            break;
                        case 2:
                            if (rightKey != null && rightKey.action != null) {
                                rightKey.action.execute();
                            }
                            break;
                    }
                }
            }
            // The tap is consumed after all three boxes are checked, whether or not one matched.
            main.Game.pointerTapped = false;
        }
        // Key flags are cleared before the action runs so that one press fires it once; flag 5
        // maps to the middle key, 12 to the left key and 13 to the right key.
        if (main.Game.keys[5]) {
            main.Game.keys[5] = false;
            if (midKey != null && midKey.action != null) {
                midKey.action.execute();
            }
        }
        if (main.Game.keys[12]) {
            main.Game.keys[12] = false;
            if (leftKey != null && leftKey.action != null) {
                leftKey.action.execute();
            }
        }
        if (main.Game.keys[13]) {
            main.Game.keys[13] = false;
            if (rightKey != null && rightKey.action != null) {
                rightKey.action.execute();
            }
        }
    }
}
