/*
 * Makes the room reached through the leave-room handler's command leave its table.
 */
package unnamed;

final class DelegatingAction
implements Action {
    private final LeaveRoomAction handler;

    DelegatingAction(LeaveRoomAction handler) {
        this.handler = handler;
    }

    public final void perform() {
        RoomMenuCommand.getRoom(LeaveRoomAction.getCommand(this.handler)).leaveTable();
    }
}
