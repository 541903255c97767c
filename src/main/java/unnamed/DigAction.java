package unnamed;

import main.Game;

final class DigAction implements Action {
	/**
	 * Only shows the harvest marks; the FarmScreen argument is not kept.
	 */
	public final void execute()  { Game.farm.showHarvestMarks(); }

	 DigAction(FarmScreen f) {  }
}
