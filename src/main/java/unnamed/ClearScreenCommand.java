package unnamed;

final class ClearScreenCommand implements Action {

    ClearScreenCommand(BorrowMoneyAction action) {
    }

    public final void execute() {
        // The collect-all request (-66) is sent before the dialog is dropped.
        PacketSender.getInstance().sendCollectAll();
        main.Game.activeDialog = null;
    }
}
