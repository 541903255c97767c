/*
 * Holds one LoginScreen and, when executed, calls its doLogin; nothing is cancelled here.
 */
package unnamed;

/**
 * Action that starts the login
 */
final class CancelAction implements Action {

    private final LoginScreen screen;

    CancelAction(LoginScreen screen) {
        this.screen = screen;
    }

    public void execute() {
        screen.doLogin();
    }
}
