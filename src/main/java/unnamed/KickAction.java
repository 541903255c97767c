package unnamed;

import java.util.Vector;

import main.Game;
import main.NongTraiHoangCungMidlet;

/**
 * "Kick" in the owner's room menu: a popup of the other seated players; choosing one asks the
 * server to remove that player from the table.
 */
final class KickAction implements Action {
    private final RoomOptionsCommand command;

    KickAction(RoomOptionsCommand command) {
        this.command = command;
    }

    public final void execute() {
        RoomScreen room = RoomOptionsCommand.getRoom(this.command);
        Vector items = new Vector();
        for (int i = 0; i < room.slots.length; i++) {
            if (room.slots[i] != null && room.slots[i].id != -1 && room.slots[i].id != NongTraiHoangCungMidlet.m_myPlayerInfo.id) {
                items.addElement(new MenuItem2(room.slots[i].hint, new RemoveItemCommand(this, room.slots[i].id)));
            }
        }
        Game.popupMenu.show(items, 0);
    }

    static RoomOptionsCommand getRoomCommand(KickAction action) {
        return action.command;
    }
}
