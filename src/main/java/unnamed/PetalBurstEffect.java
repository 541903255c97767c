package unnamed;

import javax.microedition.lcdui.Graphics;

public final class PetalBurstEffect extends Widget {
    private int maxRadius = 80;
    private int angleStep = 36;
    private int radius;
    private SpriteSheet[] petalSprites;

    @Override
    public final void setPosition(int x, int y) {
        super.setPosition(x, y);
        this.items.removeAllElements();
        int i = 0;
        // Eleven petals, i from 0 to 10, all starting at the burst centre.
        while (i <= 10) {
            Hotspot petal = new Hotspot(x, y);
            petal.anchor = 2;
            this.items.addElement(petal);
            ++i;
        }
        this.petalSprites = new SpriteSheet[4];
        int j = 0;
        while (j < 4) {
            this.petalSprites[j] = new SpriteSheet(GameImages.instance.animalImages[j], 7, 7);
            ++j;
        }
    }

    @Override
    public final void paint(Graphics graphics) {
        if (this.visible) {
            int size = this.items.size();
            int i = 0;
            while (i < size) {
                Hotspot petal = (Hotspot)this.items.elementAt(i);
                // The four sprites are used in turn, so petal 5 uses sprite 1.
                this.petalSprites[i % 4].drawFrame(3, petal.x, petal.y, 0, graphics);
                ++i;
            }
        }
    }

    @Override
    public final void update() {
        if (!this.visible) return;
        int size = this.items.size();
        int i = 0;
        while (i < size) {
            Hotspot petal = (Hotspot)this.items.elementAt(i);
            int angle = i * this.angleStep;
            // Positions use the radius from before this update's growth.
            petal.x = (int)((double)this.position.x + (double)this.radius * Math.sin(Math.toRadians(angle)));
            petal.y = (int)((double)this.position.y + (double)this.radius * Math.cos(Math.toRadians(angle)));
            ++i;
        }
        // Radius grows 4 per update. Starting from 0, the update that brings it to 84 ends the
        // burst.
        this.radius += 4;
        if (this.radius <= this.maxRadius) return;
        // Afterwards items and petalSprites are null, and paint and update return early because
        // visible is false.
        this.visible = false;
        this.items.removeAllElements();
        this.items = null;
        int length = this.petalSprites.length;
        int j = 0;
        while (j < length) {
            this.petalSprites[j] = null;
            ++j;
        }
        this.petalSprites = null;
    }
}
