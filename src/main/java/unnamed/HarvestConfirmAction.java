package unnamed;

import main.Game;

final class HarvestConfirmAction implements Action {
	/**
	 * Opens the shop on tab 3 and closes the dialog.
	 */
	public final void execute() { Game.mainScreen.openItemList(); AudioManager.getInstance().playSound(3); Game.closeDialog();    }

    HarvestConfirmAction(FishingAction f1) {  }
}
