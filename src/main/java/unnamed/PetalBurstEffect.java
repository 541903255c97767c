/*
 * Draws a burst of petal sprites that move outward in a circle from the widget's position.
 * setPosition must run first: it creates the petals at the centre and loads four sprite sheets.
 * Each update places the petals on a circle of the current radius, then grows the radius by 4, and
 * once it passes 80 hides the widget and drops its petals and sheets.
 */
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
        // i runs 0 to 10, so eleven petals at 36 degree steps; petal 10 sits at 360 degrees, on
        // the same spot as petal 0.
        for (int i = 0; i <= 10; i++) {
            Hotspot petal = new Hotspot(x, y);
            petal.anchor = 2;
            this.items.addElement(petal);
        }
        this.petalSprites = new SpriteSheet[4];
        for (int j = 0; j < 4; j++) {
            this.petalSprites[j] = new SpriteSheet(GameImages.instance.animalImages[j], 7, 7);
        }
    }

    @Override
    public final void paint(Graphics graphics) {
        if (this.visible) {
            int size = this.items.size();
            for (int i = 0; i < size; i++) {
                Hotspot petal = (Hotspot)this.items.elementAt(i);
                // Petals cycle through the four sheets by index and always draw frame 3.
                this.petalSprites[i % 4].drawFrame(3, petal.x, petal.y, 0, graphics);
            }
        }
    }

    @Override
    public final void update() {
        if (!this.visible) return;
        int size = this.items.size();
        for (int i = 0; i < size; i++) {
            Hotspot petal = (Hotspot)this.items.elementAt(i);
            int angle = i * this.angleStep;
            // sin for x and cos for y put angle 0 directly below the centre, since screen y grows
            // downward.
            petal.x = (int)(this.position.x + this.radius * Math.sin(Math.toRadians(angle)));
            petal.y = (int)(this.position.y + this.radius * Math.cos(Math.toRadians(angle)));
        }
        this.radius += 4;
        // The radius starts at 0, so teardown runs on the 21st update, which raises it to 84; the
        // last positions drawn use radius 80.
        if (this.radius <= this.maxRadius) return;
        this.visible = false;
        this.items.removeAllElements();
        this.items = null;
        int length = this.petalSprites.length;
        for (int j = 0; j < length; j++) {
            this.petalSprites[j] = null;
        }
        this.petalSprites = null;
    }
}
