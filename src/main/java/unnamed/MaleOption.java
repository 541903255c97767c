package unnamed;

/**
 * Sets the gender row of the search screen to male.
 */
final class MaleOption implements Action {
    private final GenderMenuAction3 owner;

    MaleOption(GenderMenuAction3 owner) {
        this.owner = owner;
    }

    public final void execute() {
        CountrySearchScreen screen = GenderMenuAction3.getScreen(owner);
        CountrySearchScreen.getFields(screen)[3].setText("Nam");
    }
}
