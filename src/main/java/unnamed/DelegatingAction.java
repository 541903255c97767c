package unnamed;

final class DelegatingAction
implements Action {
    private final RoomMenuHandler handler;

    DelegatingAction(RoomMenuHandler handler) {
        this.handler = handler;
    }

    public final void execute() {
        // Closes the room reached through the handler's command.
        RoomMenuCommand.getRoom(RoomMenuHandler.getCommand(this.handler)).close();
    }
}
