package unnamed;

/**
 * Action to enable registration mode
 */
final class EnableModeAction implements Action {

    private final LoginScreen screen;

    EnableModeAction(LoginScreen screen) {
        this.screen = screen;
    }

    /**
     * Enters registration and focuses the account field. The fields swap y positions if the
     * account field sits below the password field.
     */
    public void execute() {
        screen.registering = true;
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
