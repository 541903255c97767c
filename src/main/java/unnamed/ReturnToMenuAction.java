package unnamed;

final class ReturnToMenuAction
implements Action {
    ReturnToMenuAction(LivestockMenuAction menu) {
    }

    @Override
    public final void execute() {
        // The popup is cleared before the refresh so the redraw no longer shows it.
        main.Game.mainScreen.openItemList();
        AudioManager.getInstance().selectTab(3);
        main.Game.refreshScreen();
    }
}
