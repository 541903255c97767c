package unnamed;

import main.Game;

final class SelectItemAction implements Action {

	private final FindTableScreen screen;

	SelectItemAction(FindTableScreen screen) {
		this.screen = screen;
	}

	@Override
	public void execute() {
		Game.showWaiting("Xin chờ");
		// focusIndex must index an existing row, or elementAt throws. The id is narrowed to a
		// byte, so 200 would be sent as -56.
		PlayerStats item = (PlayerStats) FindTableScreen.getItems(screen)
				.elementAt(screen.focusIndex);
		PacketSender.getInstance().sendRequestTables((byte) item.id);
	}
}
