/*
 * Leaves the room's table directly when no game is running; during a game it first warns that
 * quitting counts as a loss and confirms through CancelCommand.
 */
package unnamed;

import main.Game;

final class QuitConfirmAction implements Action {
	private final RoomOptionsCommand owner;

	public final void run() {
		if(RoomOptionsCommand.getRoom(owner).inGame) Game.showConfirm("Nếu thoát game bạn sẽ bị xử thua. Bạn có muốn thoát", new CancelCommand(this)); 
		else RoomOptionsCommand.getRoom(owner).leaveTable();
	}

	QuitConfirmAction(RoomOptionsCommand owner) { this.owner = owner; }

	static RoomOptionsCommand getOwner(QuitConfirmAction action) { return action.owner; }
}
