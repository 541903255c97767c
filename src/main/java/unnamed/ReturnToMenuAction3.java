package unnamed;

final class ReturnToMenuAction3 implements Action {

    ReturnToMenuAction3(MenuAction packetsender) {
    }

    // Shows the cached list, or asks the server for it first
    public final void execute() {
        if (GameData.getInstance().rechargeOptions != null) {
            main.Game.mainScreen.showRecharge(GameData.getInstance().rechargeOptions);
            return;
        } else {
            PacketSender.getInstance().sendSignalH();
            main.Game.showLoading("Xin chờ");
            return;
        }
    }
}
