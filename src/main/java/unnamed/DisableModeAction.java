/*
 * Puts the login screen into plain login mode by clearing both mode flags, focusing only the
 * account field and giving its command to the right key, then calling resetFields.
 */
package unnamed;

/**
 * Action to disable registration mode
 */
final class DisableModeAction implements Action {

    private final LoginScreen screen;

    DisableModeAction(LoginScreen screen) {
        this.screen = screen;
    }

    public void execute() {
        screen.registering = false;
        screen.forgotMode = false;
        LoginScreen.getConfirmField(screen).focused = false;
        LoginScreen.getPasswordField(screen).focused = false;
        LoginScreen.getAccountField(screen).focused = true;
        screen.rightKey = LoginScreen.getAccountField(screen).command;
        // Swaps the two y positions so the account field ends up above the password field; skipped
        // when it already is.
        if (LoginScreen.getAccountField(screen).y > LoginScreen.getPasswordField(screen).y) {
            int temp = LoginScreen.getPasswordField(screen).y;
            LoginScreen.getPasswordField(screen).y = LoginScreen.getAccountField(screen).y;
            LoginScreen.getAccountField(screen).y = temp;
        }
        LoginScreen.resetFields(screen);
    }
}
