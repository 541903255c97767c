package unnamed;

/**
 * "OK" on the exit question: leaves the application.
 */
final class ExitConfirmAction implements Action {

    ExitConfirmAction(ExitPromptCommand command) {
    }

    public final void execute() {
        LoginScreen.exitApp();
    }
}
