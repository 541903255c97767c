package unnamed;

final class JoinWorldAction implements Action {
    JoinWorldAction(final ShowMenuAction showMenuAction) {
    }

    @Override
    public final void execute() {
        if (GameData.getInstance().worldData != null) {
            main.Game.mainScreen.open(GameData.getInstance().worldData);
            return;
        }
        PacketSender.getInstance().requestWorldData();
        main.Game.showWaiting("Xin chờ");
    }
}
