package unnamed;

/**
 * Action to close settings and save
 */
final class ResetAndSaveAction implements Action {

    private final AudioManager audio;

    ResetAndSaveAction(AudioManager audio) {
        this.audio = audio;
    }

    public void run() {
        // Closes settings and goes back before the current sound level is persisted.
        audio.closeSettings();
        main.Game.currentScreen.goBack();
        // Save settings
        SettingsStore.getInstance().save(audio.soundLevel);
    }
}
