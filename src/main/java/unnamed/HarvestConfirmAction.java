package unnamed;

import main.Game;

final class HarvestConfirmAction implements Action {
	/**
	 * Opens the shop on the garden birds tab (2) and closes the dialog.
	 */
	public final void execute() { Game.mainScreen.openShop(); AudioManager.getInstance().selectTab(2); Game.closeDialog();    }

    HarvestConfirmAction(FishingAction action) {  }
}
