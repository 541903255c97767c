/*
 * Animates a short burst of falling drops around a point, each drop a Hotspot in the inherited
 * items list with its own fall speed. setPosition or initAt seeds count drops and their sprite
 * frames. update moves the drops down, puts any that fall more than 50 pixels back at the top, and
 * once age exceeds lifetime hides the effect and releases its lists. paint draws each drop with
 * the next frame of its sprite.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ParticleEffect extends Widget {
    public int lifetime = 50;
    public int count = 5;
    private SpriteSheet[] frames;

    /**
     * Spreads drops over 10 pixels to the right of x and uses four sprite sheets, so drop i is
     * drawn with sheet i mod 4.
     */
    public final void setPosition(int x, int y) {
        super.setPosition(x, y);
        items.removeAllElements();
        for (int i = 0; i < count; i++) {
            Hotspot spot = new Hotspot(CoreUtil.randomInt(10) + x, y);
            spot.dy = 4 - CoreUtil.randomInt(3);
            items.addElement(spot);
        }
        frames = new SpriteSheet[4];
        for (int i = 0; i < 4; i++) {
            frames[i] = new SpriteSheet(GameImages.instance.animalImages[i], 7, 7);
        }
    }

    public final void initAt(int x, int y, int imageIndex, int extra) {
        super.setPosition(x, y);
        items.removeAllElements();
        // Uses a narrower spread than setPosition.
        for (int k = 0; k < count; k++) {
            Hotspot spot = new Hotspot(CoreUtil.randomInt(3) + x, y);
            spot.dy = 4 - CoreUtil.randomInt(3);
            items.addElement(spot);
        }
        // A single image for every drop, chosen by imageIndex.
        frames = new SpriteSheet[1];
        frames[0] = new SpriteSheet(GameImages.instance.animalImages[imageIndex], 7, 7);
    }

    public final void paint(Graphics graphics) {
        if (!visible) return;
        int size = items.size();
        for (int i = 0; i < size; i++) {
            Hotspot spot = (Hotspot) items.elementAt(i);
            frames[i % frames.length].drawNextFrame(spot.x, spot.y, 0, graphics);
        }
    }

    public final void update() {
        if (!visible) return;
        int size = items.size();
        for (int i = 0; i < size; i++) {
            Hotspot drop = (Hotspot) items.elementAt(i);
            drop.y += drop.dy;
            // a drop that fell too far starts again at the top
            if (drop.y > position.y + 50) {
                // Replacing the drop at the same index keeps the list size and the loop order
                // unchanged.
                items.removeElementAt(i);
                Hotspot replacement = new Hotspot(CoreUtil.randomInt(10) + position.x, position.y);
                replacement.dy = 4 - CoreUtil.randomInt(3);
                items.insertElementAt(replacement, i);
            }
        }
        age++;
        // After this point paint and update return early while visible stays false, so they do not
        // touch the nulled items and frames.
        if (age > lifetime) {
            visible = false;
            items.removeAllElements();
            items = null;
            int length = frames.length;
            for (int i = 0; i < length; i++) frames[i] = null;
            frames = null;
        }
    }
}
