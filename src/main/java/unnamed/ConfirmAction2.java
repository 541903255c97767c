/*
 * Keeps the LoginScreen given at construction and calls its showMenu each time execute runs.
 */
package unnamed;

/**
 * Action to show menu
 */
final class ConfirmAction2 implements Action {

    private final LoginScreen screen;

    ConfirmAction2(LoginScreen screen) {
        this.screen = screen;
    }

    public void execute() {
        screen.showMenu();
    }
}
