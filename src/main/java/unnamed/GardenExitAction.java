package unnamed;

/**
 * Menu "Thoát" of the garden: resetState puts the garden back to its default state and shows the
 * hub map again.
 */
final class GardenExitAction implements Action {
    private final MainMenuAction menu;

    GardenExitAction(MainMenuAction menu) {
        this.menu = menu;
    }

    public final void execute() {
        MainMenuAction.getPanel(this.menu).resetState();
    }
}
