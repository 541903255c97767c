package unnamed;

final class RaiseCommand implements Action {

    private final XitoTableScreen table;

    RaiseCommand(XitoTableScreen table) {
        this.table = table;
    }

    // Sends the message to the server and resets bet-related state.
    public final void execute() {
        // This uses the same reset as the follow command, returning the table to its default
        // follow state.
        PacketSender.getInstance().sendSkipTurn(this.table.roomType, this.table.roomSubType);

        // Reset bet and follow state
        this.table.leftKey = null;
        this.table.rightKey = null;
        this.table.midKey = this.table.menuButton;
    }
}
