package unnamed;

/**
 * "Quay số" in the play zone: asks for the lucky-spin board (-62), whose reply opens it.
 */
final class PlayLotteryAction implements Action {
    PlayLotteryAction(FarmScreen2 farm) {
    }

    public final void execute() {
        PacketSender.getInstance().sendRequestLuckySpin();
    }
}
