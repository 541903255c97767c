package unnamed;

import java.util.TimerTask;

final class AnimationTask extends TimerTask {
    private final FarmScreen farm;

    AnimationTask(FarmScreen farm) {
        this.farm = farm;
    }

    /**
     * Timer callback that moves every plot on by one second of growth. It does nothing while the
     * plot array is null.
     */
    @Override
    public final void run() {
        if (FarmScreen.getPlots(farm) != null) {
            for (int i = 0; i < FarmScreen.getPlots(farm).length; i++) {
                FarmScreen.getPlots(farm)[i].update();
            }
        }
    }
}
