package unnamed;

/**
 * Action that leaves adjust mode, or closes the settings when not adjusting
 */
final class ToggleFlagAction implements Action {

    private final AudioManager audio;

    ToggleFlagAction(AudioManager audio) {
        this.audio = audio;
    }

    public void run() {
        // While adjusting, this only exits adjust mode and resets the step to 1, leaving settings
        // open.
        if (audio.adjusting) {
            audio.adjusting = false;
            audio.adjustChanged = false;
            audio.adjustStep = 1;
        } else {
            audio.closeSettings();
        }
    }
}
