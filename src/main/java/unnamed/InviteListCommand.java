/*
 * Builds a popup of invite entries, one per occupied room slot other than the local player. Each
 * entry runs SendInviteAction with that slot's id and its hint text as the name.
 */
package unnamed;

import java.util.Vector;

import main.Game;
import main.NongTraiHoangCungMidlet;

final class InviteListCommand implements Action {
	private final RoomScreen room;

	InviteListCommand(RoomScreen room) {
		this.room = room;
	}

	public final void execute() {
		Vector items = new Vector();
		// Null slots and slots whose id is -1 produce no entry.
		for (int i = 0; i < room.slots.length; i++) {
			if (room.slots[i] != null) {
				if (room.slots[i].id == NongTraiHoangCungMidlet.m_myPlayerInfo.id) {
					continue;
				}
				if (room.slots[i].id != -1) {
					int id = room.slots[i].id;
					String name = room.slots[i].hint;
					items.addElement(new MenuItem2(name, new SendInviteAction(this, id, name)));
				}
			}
		}
		Game.popupMenu.show(items, 0);
	}
}
