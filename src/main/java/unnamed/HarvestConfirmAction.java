package unnamed;

import main.Game;

final class HarvestConfirmAction implements Action {
	/**
	 * Resets farm state and sets audio mode 3 before showing the farm.
	 */
	public final void execute() { Game.farm.resetState(); AudioManager.getInstance().mode = 3; Game.closeDialog();    }

    HarvestConfirmAction(FishingAction f1) {  }
}
