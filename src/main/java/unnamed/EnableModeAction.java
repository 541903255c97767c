/*
 * Puts the login screen into registration mode: registering is set, forgot mode cleared, focus
 * moves to the account field alone and its command goes to the right key, then resetFields runs.
 */
package unnamed;

/**
 * Action to enable registration mode
 */
final class EnableModeAction implements Action {

    private final LoginScreen screen;

    EnableModeAction(LoginScreen screen) {
        this.screen = screen;
    }

    public void execute() {
        screen.registering = true;
        screen.forgotMode = false;
        LoginScreen.getConfirmField(screen).focused = false;
        LoginScreen.getPasswordField(screen).focused = false;
        LoginScreen.getAccountField(screen).focused = true;
        screen.rightKey = LoginScreen.getAccountField(screen).command;
        // Same y swap as plain login mode, so afterwards the account field is never below the
        // password field.
        if (LoginScreen.getAccountField(screen).y > LoginScreen.getPasswordField(screen).y) {
            int temp = LoginScreen.getPasswordField(screen).y;
            LoginScreen.getPasswordField(screen).y = LoginScreen.getAccountField(screen).y;
            LoginScreen.getAccountField(screen).y = temp;
        }
        LoginScreen.resetFields(screen);
    }
}
