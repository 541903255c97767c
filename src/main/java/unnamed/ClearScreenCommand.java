package unnamed;

final class ClearScreenCommand implements Action {

    ClearScreenCommand(BorrowMoneyAction action) {
    }

    public final void execute() {
        // The signal is sent before the pending screen reference is cleared.
        PacketSender.getInstance().sendCollectAll();
        // Clear the pending screen reference
        main.Game.activeDialog = null;
    }
}
