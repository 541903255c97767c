/*
 * Refuses when getRipePlotIndexes finds nothing; otherwise asks the player to confirm harvesting
 * everything for 1 Ruby through HarvestAllAction.
 */
package unnamed;

import main.Game;

final class HarvestSkillAction implements Action {
	public final void execute()  { if(FarmScreen.getRipePlotIndexes(FarmScreen.getPlots(owner)).size() <= 0) { Game.showMessage("Chưa có hoa đến thời kỳ thu hoạch");
			return;
		} else Game.showDialog("Thu hoạch toàn bộ mất 1 Ruby,bạn có đồng ý không?", new HarvestAllAction(this));
	}

	HarvestSkillAction(FarmScreen owner) { this.owner = owner; }

	private final FarmScreen owner;
}
