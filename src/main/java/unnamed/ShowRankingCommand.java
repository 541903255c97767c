package unnamed;

/**
 * The menu argument is not stored. Execution uses only global singletons.
 */
final class ShowRankingCommand implements Action {

    ShowRankingCommand(FarmMenuAction menu) {
    }

    // Starts the sound player and switches the menu to tab index 3.
    public final void execute() {
        main.Game.soundPlayer.start();
        MenuManager.getInstance().setTab(3);
    }
}
