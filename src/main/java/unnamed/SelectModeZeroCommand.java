/*
 * Action that shows a waiting dialog, then sends a lucky-spin request with value 0.
 */
package unnamed;

final class SelectModeZeroCommand implements Action {
    SelectModeZeroCommand(LuckySpinScreen screen) {
    }

    public final void execute() {
        main.Game.showWaitingDialog("Xin ch\u1edd");
        PacketSender.getInstance().sendLuckySpin(0);
    }
}
