package unnamed;

final class CloseDialogCommand implements Action {

    CloseDialogCommand(SelectionHolder holder) {
    }

    public final void execute() {
        // Stops the current music and plays effect 4 before going back.
        main.Game.soundPlayer.stop();
        AudioManager.getInstance().playEffect(4);
        main.Game.closeDialog();
    }
}
