package unnamed;

/**
 * Action to disable registration mode
 */
final class DisableModeAction implements Action {

    private final LoginScreen screen;

    DisableModeAction(LoginScreen screen) {
        this.screen = screen;
    }

    /**
     * Leaves registration and forgot mode and focuses the account field. The fields swap y
     * positions if the account field sits below the password field.
     */
    public void execute() {
        screen.registering = false;
        screen.forgotMode = false;
        LoginScreen.getConfirmField(screen).focused = false;
        LoginScreen.getPasswordField(screen).focused = false;
        LoginScreen.getAccountField(screen).focused = true;
        screen.focusIndex = LoginScreen.getAccountField(screen).index;
        if (LoginScreen.getAccountField(screen).posY > LoginScreen.getPasswordField(screen).posY) {
            int temp = LoginScreen.getPasswordField(screen).posY;
            LoginScreen.getPasswordField(screen).posY = LoginScreen.getAccountField(screen).posY;
            LoginScreen.getAccountField(screen).posY = temp;
        }
        LoginScreen.resetFields(screen);
    }
}
