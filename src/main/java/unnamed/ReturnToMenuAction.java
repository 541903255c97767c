package unnamed;

final class ReturnToMenuAction
implements Action {
    ReturnToMenuAction(LivestockMenuAction menu) {
    }

    @Override
    public final void execute() {
        // The shop opens on tab 3, then refreshScreen closes the dialog.
        main.Game.mainScreen.openShop();
        AudioManager.getInstance().selectTab(3);
        main.Game.refreshScreen();
    }
}
