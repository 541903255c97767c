/*
 * Builds a room popup with bet, password and kick entries. The friend button is added only when
 * more than one slot is occupied; the common button follows, and then a leave entry routed through
 * QuitConfirmAction.
 */
package unnamed;

import java.util.Vector;

import main.Game;

final class RoomOptionsCommand implements Action {
	private final RoomScreen room;

	RoomOptionsCommand(RoomScreen room) {
		this.room = room;
	}

	public final void execute() {
		Vector items = new Vector();
		items.addElement(new MenuItem2("Đặt cược", new SetBetAction(this)));
		items.addElement(new MenuItem2("Mật khẩu", new SetPasswordAction(this)));
		items.addElement(new MenuItem2("Kick", new KickAction(this)));
		if (room.countOccupiedSlots() > 1) {
			items.addElement(room.friendButton);
		}
		items.addElement(room.commonButton);
		items.addElement(new MenuItem2("Rời sàn", new QuitConfirmAction(this)));
		Game.popupMenu.show(items, 0);
	}

	/**
	 * Static accessor to the room this command was built with.
	 */
	static RoomScreen getRoom(RoomOptionsCommand command) {
		return command.room;
	}

	
}
