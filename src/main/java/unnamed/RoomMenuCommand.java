package unnamed;

import java.util.Vector;

import main.Game;

/**
 * Room menu for a player who is not the owner, and for everyone while a game is on.
 */
final class RoomMenuCommand implements Action {
	private final RoomScreen room;

	RoomMenuCommand(RoomScreen room) {
		this.room = room;
	}

	public final void execute() {
		Vector items = new Vector();
		
		// The friend entry appears only when someone else is present.
		if (room.countOccupiedSlots() > 1) {
			items.addElement(room.friendButton);
		}
		items.addElement(room.commonButton);
		items.addElement(new MenuItem2("Rời sàn", new LeaveRoomAction(this)));
		Game.popupMenu.show(items, 0);
	}

	static RoomScreen getRoom(RoomMenuCommand command) {
		return command.room;
	}

	
}
