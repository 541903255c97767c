package unnamed;

/**
 * The menu argument is not stored. Execution uses only global singletons.
 */
final class ShowHelpCommand implements Action {

    ShowHelpCommand(FarmMenuAction menu) {
    }

    // Opens the shop and switches it to tab 3.
    public final void execute() {
        main.Game.mainScreen.openShop();
        AudioManager.getInstance().selectTab(3);
    }
}
