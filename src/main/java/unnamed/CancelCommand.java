package unnamed;

// Closes the room associated with the confirmation action.
final class CancelCommand implements Action {

    private final QuitConfirmAction action;

    CancelCommand(QuitConfirmAction action) {
        this.action = action;
    }

    public final void execute() {
        // Reaches the room through the confirm action's owner command, then leaves that room.
        RoomOptionsCommand.getRoom(QuitConfirmAction.getOwner(this.action)).leaveTable();
    }
}
