package unnamed;

final class ReturnToMenuAction3 implements Action {

    ReturnToMenuAction3(MenuDialog packetsender) {
    }

    // Shows the cached list, or asks the server for it first
    public final void execute() {
        if (GameData.getInstance().cachedList != null) {
            main.Game.listDialog.show(GameData.getInstance().cachedList);
            return;
        } else {
            PacketSender.getInstance().requestList();
            main.Game.showWaiting("Xin chờ");
            return;
        }
    }
}
