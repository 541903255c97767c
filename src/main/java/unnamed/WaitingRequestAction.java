package unnamed;

import main.Game;

final class WaitingRequestAction implements Action {

	private final FarmItem bait;

	WaitingRequestAction(FarmScene scene, FarmItem bait) {
		this.bait = bait;
	}

	public void execute() {
		// The wait indicator is shown before the request carrying the bait's id is sent.
		Game.showWaiting("Xin chờ");
		PacketSender.getInstance().sendStartFishing(this.bait.id);
	}
}
