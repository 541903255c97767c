package unnamed;

final class ReturnToMainAction implements Action {
    ReturnToMainAction(final AnimalActionMenu menu) {
    }

    @Override
    public final void execute() {
        main.Game.mainScreen.openItemList();
        AudioManager.getInstance().playSound(3);
        main.Game.closeDialog();
    }
}
