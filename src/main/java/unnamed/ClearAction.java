package unnamed;

import main.Game;

final class ClearAction implements Action {
	/**
	 * "Cửa hàng" of the garden: opens the shop from the garden; the FarmScreen argument is not kept.
	 */
	public final void execute()  { Game.mainScreen.openShop(); }

	 ClearAction(FarmScreen farm) {  }
}
