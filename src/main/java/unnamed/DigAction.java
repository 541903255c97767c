package unnamed;

import main.Game;

final class DigAction implements Action {
	/**
	 * "Kho" of the garden: opens the inventory; the FarmScreen argument is not kept.
	 */
	public final void execute()  { Game.mainScreen.openInventory(); }

	 DigAction(FarmScreen farm) {  }
}
