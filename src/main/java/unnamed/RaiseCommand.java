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
        PacketSender.getInstance().sendTwoBytesE(this.table.targetId, this.table.targetSlot);

        // Reset bet and follow state
        this.table.pendingBet = null;
        this.table.pendingAction = null;
        this.table.autoFollow = this.table.defaultAutoFollow;
    }
}
