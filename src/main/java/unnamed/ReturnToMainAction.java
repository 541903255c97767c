package unnamed;

final class ReturnToMainAction implements Action {
    ReturnToMainAction(final AnimalActionMenu menu) {
    }

    @Override
    public final void execute() {
        main.Game.mainScreen.goBack();
        ScreenManager.getInstance().switchTo(3);
        main.Game.closeDialog();
    }
}
