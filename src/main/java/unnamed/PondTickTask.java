package unnamed;

import java.util.TimerTask;

/**
 * The pond's one-second timer: counts down every fish's growth. It does nothing while the pond has
 * no slots.
 */
final class PondTickTask extends TimerTask {
    private final FishPond pond;

    PondTickTask(FishPond pond) {
        this.pond = pond;
    }

    public final void run() {
        FishSlot[] slots = this.pond.slots;
        if (slots != null) {
            for (int i = 0; i < slots.length; i++) {
                if (slots[i] != null && slots[i].fish != null) {
                    slots[i].fish.update();
                }
            }
        }
    }
}
