package unnamed;

final class CloseDialogCommand implements Action {

    CloseDialogCommand(SeedMenuAction holder) {
    }

    public final void execute() {
        // Opens the shop on tab 4 and closes the dialog.
        main.Game.mainScreen.openItemList();
        AudioManager.getInstance().playSound(4);
        main.Game.closeDialog();
    }
}
