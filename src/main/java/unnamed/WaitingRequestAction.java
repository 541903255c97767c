package unnamed;

import main.Game;

final class WaitingRequestAction implements Action {

	private final FarmItem target;

	WaitingRequestAction(FarmScene scene, FarmItem target) {
		this.target = target;
	}

	public void execute() {
		// The wait indicator is shown before the request carrying the target's id is sent.
		Game.showWaiting("Xin chờ");
		PacketSender.getInstance().sendStartFishing(this.target.id);
	}
}
