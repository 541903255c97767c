package unnamed;

import java.util.TimerTask;

final class AnimationTask extends TimerTask {
    private final FarmScreen panel;

    AnimationTask(FarmScreen panel) {
        this.panel = panel;
    }

    /**
     * Timer callback that steps every plot's animation. It does nothing while the plot array is
     * null.
     */
    @Override
    public final void run() {
        if (FarmScreen.getPlots(panel) != null) {
            for (int i = 0; i < FarmScreen.getPlots(panel).length; i++) {
                FarmScreen.getPlots(panel)[i].update();
            }
        }
    }
}
