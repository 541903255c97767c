/*
 * Opens a four-entry popup menu for the owning FarmScreen2, with the entries in the order they are
 * added. The actions that receive this object reach that screen through getOwner.
 */
package unnamed;

import java.util.Vector;

import main.Game;

final class FriendMenuAction implements Action {

	private final FarmScreen2 owner;

	FriendMenuAction(FarmScreen2 owner) {
		this.owner = owner;
	}

	public final void execute() {
		Vector items = new Vector();
		MenuItem2 visitTab = new MenuItem2("Thăm nhà", new KingdomRejectAction(this.owner));
		MenuItem2 swornTab = new MenuItem2("Kết nghĩa", new KingdomInviteAction(this.owner));
		// Views 160 pixels wide or narrower get the shorter label.
		MenuItem2 infoTab = new MenuItem2(Game.viewWidth > 160 ? "Xem thông tin" : "Xem", new ShowFirstInfoAction(this));
		MenuItem2 exitTab = new MenuItem2("Đóng", new ClearTaskStateAction(this));
		items.addElement(visitTab);
		items.addElement(swornTab);
		items.addElement(infoTab);
		items.addElement(exitTab);
		Game.popupMenu.show(items, 1);
	}

	/**
	 * Static accessor through which actions built with this object can reach the owning screen.
	 */
	static FarmScreen2 getOwner(FriendMenuAction action) {
		return action.owner;
	}
}
