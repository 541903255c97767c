/*
 * Short ring burst. setPosition builds a fresh set of rings at the point. update steps every ring
 * together through paired size and colour tables and hides the widget once age passes 20. paint
 * outlines each ring as an ellipse.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class SparkleEffect
extends Widget {
    /**
     * COLORS and SIZES pair by index. Each size is about twice as wide as it is tall, and both
     * grow with the index.
     */
    private static final int[] COLORS = new int[]{9825002, 9759223, 4835306, 2672872};
    private static final int[][] SIZES = new int[][]{{8, 4}, {17, 9}, {25, 13}, {33, 17}};
    private PlayerSlots burst;
    private int tickCount;
    private int colorIndex = 0;

    @Override
    public final void setPosition(int x, int y) {
        super.setPosition(x, y);
        this.burst = new PlayerSlots();
        this.burst.center = new Hotspot(x, y);
        // All four rings start at the smallest size and the first colour. Their top-left corner
        // sits on the centre, since centring happens only in update. The loop bound of
        // SIZES.length means burst.rings must hold at least four entries.
        int i = 0;
        while (i < SIZES.length) {
            this.burst.rings[i] = new RingShape();
            this.burst.rings[i].x = this.burst.center.x;
            this.burst.rings[i].y = this.burst.center.y;
            this.burst.rings[i].width = SIZES[0][0];
            this.burst.rings[i].height = SIZES[0][1];
            this.burst.rings[i].color = COLORS[0];
            ++i;
        }
    }

    @Override
    public final void update() {
        if (this.visible) {
            ++this.age;
            ++this.tickCount;
            // Wrapping at 1000 keeps the counter small while the modulo-6 test below continues.
            if (this.tickCount > 1000) {
                this.tickCount = 0;
            }
            // Every sixth tick the rings step to the next size and colour, centred on the burst point
            if (this.tickCount % 6 == 0) {
                // Counting from zero, steps fall on ticks 6, 12 and 18 and move colorIndex to 1, 2
                // and 3. The widget hides once age passes 20.
                ++this.colorIndex;
                if (this.colorIndex > 4) {
                    this.colorIndex = 0;
                }
                int slotIndex = 0;
                while (slotIndex < 5) {
                    int ring = 0;
                    while (ring < SIZES.length) {
                        this.burst.rings[ring].color = COLORS[this.colorIndex];
                        this.burst.rings[ring].width = SIZES[this.colorIndex][0];
                        this.burst.rings[ring].height = SIZES[this.colorIndex][1];
                        // Half the size is subtracted so the ellipse sits centred on the burst
                        // point. For example, size 17x9 at centre (100,50) gives a top-left corner
                        // of (92,46).
                        this.burst.rings[ring].x = this.burst.center.x - SIZES[this.colorIndex][0] / 2;
                        this.burst.rings[ring].y = this.burst.center.y - SIZES[this.colorIndex][1] / 2;
                        ++ring;
                    }
                    ++slotIndex;
                }
            }
            if (this.age > 20) {
                this.visible = false;
            }
        }
    }

    @Override
    public final void paint(Graphics graphics) {
        if (this.visible) {
            int i = 0;
            while (i < 5) {
                int ring = 0;
                while (ring < SIZES.length) {
                    RingShape shape = this.burst.rings[ring];
                    graphics.setColor(shape.color);
                    // An arc from 0 to 360 degrees draws the full ellipse outline inside the
                    // ring's bounding box.
                    graphics.drawArc(shape.x, shape.y, shape.width, shape.height, 0, 360);
                    ++ring;
                }
                ++i;
            }
        }
    }
}
