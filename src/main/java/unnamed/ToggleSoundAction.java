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
     * Flips rememberAccount on the held screen; no sound setting is touched here.
     */
    public void run() {
        if (screen.rememberAccount) {
            screen.rememberAccount = false;
        } else {
            screen.rememberAccount = true;
        }
    }
}
