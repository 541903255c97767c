package unnamed;

/**
 * A point with an optional third value (a variant, side or anchor picked by its owner), an optional
 * size, and an eased target used by moving markers.
 */
public class Hotspot {
    public int x;
    public int y;
    public int anchor;
    public int width;
    public int height;
    public int targetX;
    public int targetY;
    /** Per-update step of a moving point (fish, food, drifting text). */
    public int dx;
    public int dy;

    public Hotspot() {
    }

    public Hotspot(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public Hotspot(int x, int y, int anchor) {
        this(x, y);
        this.anchor = anchor;
    }

    public Hotspot(int x, int y, int width, int height) {
        this(x, y);
        this.width = width;
        this.height = height;
    }

    public void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    /**
     * The point moves half the remaining way to the target on each update.
     */
    public void setTarget(int x, int y) {
        targetX = x;
        targetY = y;
    }

    public void update() {
        x += targetX - x >> 1;
        y += targetY - y >> 1;
    }
}
