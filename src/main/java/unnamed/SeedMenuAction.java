package unnamed;

import java.util.Vector;

import main.Game;

final class SeedMenuAction implements Action {
	/**
	 * The shared seed list is sorted in place. If a worker matches a seed's level, that seed is
	 * sown directly and no menu is shown.
	 */
	public final void execute() { Vector v = new Vector();
		sortDescending(GameData.getInstance().seeds);
		for(int i = 0, count = GameData.getInstance().seeds.size(); i < count; i++) { PlantInfo pi = (PlantInfo) GameData.getInstance().seeds.elementAt(i);
			if(FarmScreen.hasWorker(owner) && FarmScreen.getWorkerId(owner) == pi.level) { 
					PacketSender.getInstance().sendSowSeed(FarmScreen.getSelectedArray(owner)[0], pi.level);
					return;
				}
			v.addElement(new ZoneDrawCommand(this, pi.name + "(" + pi.price + ")", new ClaimRewardCommand(this, pi), pi));
		}
		// The menu is shown only when seeds are listed; otherwise a dialog asks the player to buy
		// some.
		if(v.size() > 0) Game.popupMenu.show(v, Game.centerX, Game.screenHeight - 65, 32);
		else Game.showConfirm("Vui lòng mua tại cửa hàng", new CloseDialogCommand(this));
	}

	SeedMenuAction(FarmScreen f) { owner = f; }


	/**
	 * Sorts in place by level, highest first; there is no guaranteed order among equal levels.
	 */
	private static void sortDescending(Vector v) {
		int count = v.size();
		for(int i = 0; i < count - 1; i++) { PlantInfo pin = (PlantInfo) v.elementAt(i);
			for(int j = i + 1; j < count; j++) {
				PlantInfo pout = (PlantInfo)  v.elementAt(j);
				if(pin.level < pout.level) {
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
