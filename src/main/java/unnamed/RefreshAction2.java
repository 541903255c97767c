package unnamed;

/**
 * Action to request a password reset for the typed account
 */
final class RefreshAction2 implements Action {

    private final LoginScreen screen;

    RefreshAction2(LoginScreen screen) {
        this.screen = screen;
    }

    /**
     * Only forwards to LoginScreen.requestPasswordReset with the held screen; nothing else happens here.
     */
    public void run() {
        LoginScreen.requestPasswordReset(screen);
    }
}
