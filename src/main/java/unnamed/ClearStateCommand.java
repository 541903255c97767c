/*
 * Action that stops the spin screen, clears its three soft keys, resets the shared list scroller
 * and re-enters the parent screen.
 */
package unnamed;

final class ClearStateCommand implements Action {
    private final LuckySpinScreen state;

    ClearStateCommand(LuckySpinScreen state) {
        this.state = state;
    }

    public final void execute() {
        state.spinning = false;
        state.midKey = null;
        state.rightKey = null;
        state.leftKey = null;
        main.Game.listScroller.reset();
        state.parentScreen.onEnter();
    }
}
