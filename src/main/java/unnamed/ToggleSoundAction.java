package unnamed;

/**
 * Action to toggle the saved-account flag
 */
final class ToggleSoundAction implements Action {

    private final LoginScreen screen;

    ToggleSoundAction(LoginScreen screen) {
        this.screen = screen;
    }

    /**
     * Flips hasSavedAccount on the held screen; no sound setting is touched here.
     */
    public void run() {
        if (screen.hasSavedAccount) {
            screen.hasSavedAccount = false;
        } else {
            screen.hasSavedAccount = true;
        }
    }
}
