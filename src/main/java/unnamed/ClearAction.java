package unnamed;

import main.Game;

final class ClearAction implements Action {
	/**
	 * Only resets the farm state; the FarmScreen argument is not kept.
	 */
	public final void execute()  { Game.farm.resetState(); }

	 ClearAction(FarmScreen f) {  }
}
