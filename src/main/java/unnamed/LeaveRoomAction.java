package unnamed;

import main.Game;

/**
 * "Rời sàn" in the room menu of a player who is not the owner, which is also everyone's menu
 * while a game is on: leaving a game in progress is confirmed first, as it counts as a loss.
 */
final class LeaveRoomAction implements Action {
    private final RoomMenuCommand command;

    LeaveRoomAction(RoomMenuCommand command) {
        this.command = command;
    }

    public final void execute() {
        final RoomScreen room = RoomMenuCommand.getRoom(this.command);
        if (room.inGame) {
            Game.showConfirm("Nếu thoát game bạn sẽ bị xử thua. Bạn có muốn thoát", new Action() {
                public void execute() {
                    room.leaveTable();
                }
            });
        } else {
            room.leaveTable();
        }
    }

    static RoomMenuCommand getCommand(LeaveRoomAction action) {
        return action.command;
    }
}
