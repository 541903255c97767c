/*
 * Action that shows a waiting dialog, then sends a lucky-spin request with value 1.
 */
package unnamed;

final class SelectModeOneCommand implements Action {
    SelectModeOneCommand(LuckySpinScreen screen) {
    }

    public final void execute() {
        main.Game.showWaitingDialog("Xin ch\u1edd");
        PacketSender.getInstance().sendLuckySpin(1);
    }
}
