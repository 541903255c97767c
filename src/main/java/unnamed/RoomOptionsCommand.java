package unnamed;

import java.util.Vector;

import main.Game;

/**
 * Owner menu: bet, password and kick first, then the shared entries. Quitting goes through a
 * confirmation.
 */
final class RoomOptionsCommand implements Action {
	private final RoomScreen room;

	RoomOptionsCommand(RoomScreen room) {
		this.room = room;
	}

	public final void execute() {
		Vector vector = new Vector();
		vector.addElement(new MenuItem2("Đặt cược", new SetBetAction(this)));
		vector.addElement(new MenuItem2("Mật khẩu", new SetPasswordAction(this)));
		vector.addElement(new MenuItem2("Kick", new KickAction(this)));
		if (room.countOccupiedSlots() > 1) {
			vector.addElement(room.friendButton);
		}
		vector.addElement(room.commonButton);
		vector.addElement(new MenuItem2("Rời sàn", new QuitConfirmAction(this)));
		Game.popupMenu.show(vector, 0);
	}

	/**
	 * Lets the nested actions reach the room.
	 */
	static RoomScreen getRoom(RoomOptionsCommand command) {
		return command.room;
	}

	
}
