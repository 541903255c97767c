package unnamed;

import java.util.Vector;

import main.Game;
import main.NongTraiHoangCungMidlet;

/**
 * Offers an invite entry for every occupied slot except the local player's. Null slots and id -1
 * are skipped.
 */
final class InviteListCommand implements Action {
	private final RoomScreen room;

	InviteListCommand(RoomScreen room) {
		this.room = room;
	}

	public final void execute() {
		Vector vector = new Vector();
		for (int i = 0; i < room.slots.length; i++) {
			if (room.slots[i] != null) {
				if (room.slots[i].playerId == NongTraiHoangCungMidlet.m_myPlayerInfo.playerId) {
					continue;
				}
				if (room.slots[i].playerId != -1) {
					int id = room.slots[i].playerId;
					String name = room.slots[i].playerName;
					vector.addElement(new MenuItem2(name, new SendInviteAction(this, id, name)));
				}
			}
		}
		Game.popupMenu.show(vector, 0);
	}
}
