package unnamed;

import java.util.Vector;

import main.Game;

final class SeedMenuAction implements Action {
	/**
	 * The shared fertilizer list is sorted in place. If the fertilizer already chosen matches an
	 * entry's id, that one is used directly and no menu is shown.
	 */
	public final void run() { Vector items = new Vector();
		sortDescending(GameData.getInstance().fertilizers);
		for(int i = 0, count = GameData.getInstance().fertilizers.size(); i < count; i++) { PanelView fertilizer = (PanelView) GameData.getInstance().fertilizers.elementAt(i);
			if(FarmScreen.isFertilizerChosen(owner) && FarmScreen.getChosenFertilizerId(owner) == fertilizer.id) { 
					PacketSender.getInstance().sendFertilize(FarmScreen.getSelectedArray(owner)[0], fertilizer.id);
					return;
				}
			items.addElement(new ZoneDrawCommand(this, fertilizer.name + "(" + fertilizer.count + ")", new ClaimRewardCommand(this, fertilizer), fertilizer));
		}
		// The menu is shown only when fertilizers are listed; otherwise a dialog asks the player to
		// buy some.
		if(items.size() > 0) Game.popupMenu.show(items, Game.centerX, Game.screenHeight - 65, 32);
		else Game.showDialog("Vui lòng mua tại cửa hàng", new CloseDialogCommand(this));
	}

	SeedMenuAction(FarmScreen farm) { owner = farm; }


	/**
	 * Sorts in place by id, highest first.
	 */
	private static void sortDescending(Vector list) {
		int count = list.size();
		for(int i = 0; i < count - 1; i++) { PanelView highest = (PanelView) list.elementAt(i);
			for(int j = i + 1; j < count; j++) {
				PanelView candidate = (PanelView)  list.elementAt(j);
				if(highest.id < candidate.id) {
					list.setElementAt(highest, j);
					list.setElementAt(candidate, i);
					highest = candidate;
				}
			}
		}
	}

	static FarmScreen getOwner(SeedMenuAction action) { return action.owner; }

	private final FarmScreen owner;
}
