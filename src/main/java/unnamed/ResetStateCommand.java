package unnamed;

/**
 * Ends the spin and puts the spin button back as the centre command.
 */
final class ResetStateCommand implements Action {
    private final LuckySpinScreen state;

    ResetStateCommand(LuckySpinScreen state) {
        this.state = state;
    }

    public final void execute() {
        state.spinning = false;
        state.midKey = LuckySpinScreen.getSpinButton(state);
    }
}
