package unnamed;

/**
 * Action that submits the registration form
 */
final class ClearSelectionAction2 implements Action {

    private final LoginScreen screen;

    ClearSelectionAction2(LoginScreen screen) {
        this.screen = screen;
    }

    /**
     * Only forwards to submitRegistration on the held screen; nothing is cleared here.
     */
    public void execute() {
        screen.submitRegistration();
    }
}
