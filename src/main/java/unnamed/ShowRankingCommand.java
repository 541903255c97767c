package unnamed;

/**
 * The menu argument is not stored. Execution uses only global singletons.
 */
final class ShowRankingCommand implements Action {

    ShowRankingCommand(FarmMenuAction menu) {
    }

    // Opens the inventory and switches it to tab index 3.
    public final void execute() {
        main.Game.mainScreen.openInventory();
        AudioManager.getInstance().selectTab(3);
    }
}
