/*
 * Opens a popup menu of ranking categories. Each entry's action receives this object and can reach
 * the FarmScreen2 through getOwner.
 */
package unnamed;

import java.util.Vector;

import main.Game;

final class RankMenuAction implements Action {

	private final FarmScreen2 owner;

	RankMenuAction(FarmScreen2 owner) {
		this.owner = owner;
	}

	public final void execute() {
		Vector items = new Vector();
		MenuItem2 wiseTab = new MenuItem2("Thông thái", new SetStateOneAction(this));
		items.addElement(wiseTab);
		MenuItem2 wealthyTab = new MenuItem2("Giàu có", new SetStateTwoAction(this));
		items.addElement(wealthyTab);
		MenuItem2 levelTab = new MenuItem2("Cấp độ", new SetStateZeroAction(this));
		MenuItem2 richTab  = new MenuItem2("Phú ông", new SetStateThreeAction(this));
		MenuItem2 killerTab = new MenuItem2("Sát thủ", new SetStateFourAction(this));
		MenuItem2 cancelItem = new MenuItem2("Đóng", new ClearStateAction2(this));
		// The menu follows insertion order, not creation order: wise, wealthy, killer, rich,
		// level, then close.
		items.addElement(killerTab);
		items.addElement(richTab);
		items.addElement(levelTab);
		items.addElement(cancelItem);
		Game.popupMenu.show(items, 0);
	}

	static FarmScreen2 getOwner(RankMenuAction action) {
		return action.owner;
	}
}
