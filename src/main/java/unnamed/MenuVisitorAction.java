package unnamed;

/**
 * The pen's "Menu": the same top-up and messages menu as the fishing scene's.
 */
final class MenuVisitorAction implements Action {
    MenuVisitorAction(VisitorScreen screen) {
    }

    public final void execute() {
        new ShowMenuAction(null).execute();
    }
}
