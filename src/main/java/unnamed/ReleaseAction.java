/*
 * Closes the panel given at construction each time the action runs.
 */
package unnamed;

final class ReleaseAction
implements Action {
    private final Panel target;

    ReleaseAction(Panel panel) {
        this.target = panel;
    }

    @Override
    public final void execute() {
        this.target.close();
    }
}
