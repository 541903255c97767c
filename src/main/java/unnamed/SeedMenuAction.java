package unnamed;

import java.util.Vector;

import main.Game;

final class SeedMenuAction implements Action {
	/**
	 * The shared fertilizer list is sorted in place. If a worker matches an entry's id, that one is
	 * used directly and no menu is shown.
	 */
	public final void run() { Vector v = new Vector();
		sortDescending(GameData.getInstance().foods);
		for(int i = 0, count = GameData.getInstance().foods.size(); i < count; i++) { PanelView pi = (PanelView) GameData.getInstance().foods.elementAt(i);
			if(FarmScreen.isFertilized(owner) && FarmScreen.getSelectedSlot(owner) == pi.id) { 
					PacketSender.getInstance().sendShortPairG(FarmScreen.getSelectedArray(owner)[0], pi.id);
					return;
				}
			v.addElement(new ZoneDrawCommand(this, pi.name + "(" + pi.count + ")", new ClaimRewardCommand(this, pi), pi));
		}
		// The menu is shown only when seeds are listed; otherwise a dialog asks the player to buy
		// some.
		if(v.size() > 0) Game.popupMenu.show(v, Game.centerX, Game.screenHeight - 65, 32);
		else Game.showDialog("Vui lòng mua tại cửa hàng", new CloseDialogCommand(this));
	}

	SeedMenuAction(FarmScreen f) { owner = f; }


	/**
	 * Sorts in place by id, highest first.
	 */
	private static void sortDescending(Vector v) {
		int count = v.size();
		for(int i = 0; i < count - 1; i++) { PanelView pin = (PanelView) v.elementAt(i);
			for(int j = i + 1; j < count; j++) {
				PanelView pout = (PanelView)  v.elementAt(j);
				if(pin.id < pout.id) {
					v.setElementAt(pin, j);
					v.setElementAt(pout, i);
					pin = pout;
				}
			}
		}
	}

	static FarmScreen getOwner(SeedMenuAction action) { return action.owner; }

	private final FarmScreen owner;
}
