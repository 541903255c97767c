/*
 * Asks the player whether to quit, passing an ExitConfirmAction built from this command.
 */
package unnamed;

final class ExitPromptCommand implements Action {

    private final LoginScreen screen;

    ExitPromptCommand(LoginScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        main.Game.showMessage("Bạn có muốn thoát không?", new ExitConfirmAction(this));
    }
}
