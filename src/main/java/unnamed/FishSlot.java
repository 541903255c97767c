package unnamed;

/**
 * One place in the pond: the id of the fish in it (-1 while it is empty) and that fish.
 */
public final class FishSlot {
    public int fishId = -1;
    public FishItem fish;

    /** The slot is emptied. */
    public final void clear() {
        this.fish = null;
    }

    /** The fish is taken out (harvested): it stops and is no longer drawn. */
    public final void collect() {
        if (this.fish != null) {
            this.fish.moving = false;
            this.fish.visible = false;
        }
    }

    /** One frame: the fish in it swims (its growth runs on the pond's one-second timer). */
    public final void update() {
        if (this.fish != null) {
            this.fish.tick();
        }
    }
}
