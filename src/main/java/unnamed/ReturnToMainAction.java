/*
 * Action that opens the shop on the main screen, selects tab 2, then closes the dialog.
 */
package unnamed;

final class ReturnToMainAction implements Action {
    ReturnToMainAction(final AnimalActionMenu menu) {
    }

    @Override
    public final void execute() {
        main.Game.mainScreen.openShop();
        AudioManager.getInstance().selectTab(2);
        main.Game.closeDialog();
    }
}
