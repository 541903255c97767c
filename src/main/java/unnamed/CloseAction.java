/*
 * Action that calls exit on the CountrySearchScreen passed to its constructor.
 */
package unnamed;

final class CloseAction implements Action {
    private final CountrySearchScreen screen;

    CloseAction(final CountrySearchScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void execute() {
        this.screen.exit();
    }
}
