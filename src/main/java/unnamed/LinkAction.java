package unnamed;

import javax.microedition.io.ConnectionNotFoundException;

import main.Game;
import main.NongTraiHoangCungMidlet;

final class LinkAction implements Action {

	private final ForumInviteAction owner;

	LinkAction(ForumInviteAction owner) {
		this.owner = owner;
	}

	/**
	 * Sends the pipe-joined login data, encrypted with linkKey, to the platform, then releases the
	 * forum owner and exits. If the request throws, release and exit are skipped silently.
	 */
	public final void execute() {
		try {
			Game.clearKeys();
			final StringBuffer loginData = new StringBuffer().append(NongTraiHoangCungMidlet.m_myPlayerInfo.name).append("|").append(NongTraiHoangCungMidlet.m_myPlayerInfo.password).append("|").append(NongTraiHoangCungMidlet.m_myPlayerInfo.amounts[0]).append("|").append(NongTraiHoangCungMidlet.m_myPlayerInfo.amounts[1]).append("|").append(GameImages.providerId);
			NongTraiHoangCungMidlet.instance.platformRequest(new StringBuffer().append(NongTraiHoangCungMidlet.m_myPlayerInfo.linkUrl).append(AesEncryptor.getInstance().encrypt(NongTraiHoangCungMidlet.m_myPlayerInfo.linkKey, loginData.toString())).toString());
			MenuAction.getTarget(ForumInviteAction.getForum(this.owner)).reset();
			NongTraiHoangCungMidlet.instance.notifyDestroyed();
		} catch (ConnectionNotFoundException ex) {
		}
	}
}
