/*
 * Action that stops spinning on the spin screen and restores its middle key to the spin button.
 */
package unnamed;

final class ResetStateCommand implements Action {
    private final LuckySpinScreen screen;

    ResetStateCommand(LuckySpinScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        screen.spinning = false;
        screen.midKey = LuckySpinScreen.getSpinButton(screen);
    }
}
