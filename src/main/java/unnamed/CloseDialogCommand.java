package unnamed;

final class CloseDialogCommand implements Action {

    CloseDialogCommand(SeedMenuAction holder) {
    }

    public final void execute() {
        // Opens the shop on the fertilizer tab (5) and closes the dialog.
        main.Game.mainScreen.openShop();
        AudioManager.getInstance().selectTab(5);
        main.Game.back();
    }
}
