/*
 * Action that shows the recharge options already held in GameData. When that list is null, it
 * instead sends signal H and shows a "Xin chờ" waiting message.
 */
package unnamed;

final class JoinWorldAction implements Action {
    JoinWorldAction(final ShowMenuAction showMenuAction) {
    }

    @Override
    public final void execute() {
        if (GameData.getInstance().rechargeOptions != null) {
            main.Game.mainScreen.showRecharge(GameData.getInstance().rechargeOptions);
            return;
        }
        PacketSender.getInstance().sendSignalH();
        main.Game.showWaiting("Xin chờ");
    }
}
