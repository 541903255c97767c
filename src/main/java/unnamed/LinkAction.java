/*
 * Joins the player's name, password, both amounts and the provider id with "|", encrypts that with
 * the player's link key, and asks the platform to open linkUrl with the result appended. It then
 * resets the owner's menu and exits the MIDlet. If the platform rejects the URL, the reset and
 * exit are skipped.
 */
package unnamed;

import javax.microedition.io.ConnectionNotFoundException;

import main.Game;
import main.NongTraiHoangCungMidlet;

final class LinkAction implements Action {

	private final ForumInviteAction owner;

	LinkAction(ForumInviteAction owner) {
		this.owner = owner;
	}

	public final void execute() {
		try {
			Game.clearKeys();
			final String loginData = NongTraiHoangCungMidlet.m_myPlayerInfo.name + "|" + NongTraiHoangCungMidlet.m_myPlayerInfo.password + "|" + NongTraiHoangCungMidlet.m_myPlayerInfo.amounts[0] + "|" + NongTraiHoangCungMidlet.m_myPlayerInfo.amounts[1] + "|" + GameImages.providerId;
			NongTraiHoangCungMidlet.instance.platformRequest(NongTraiHoangCungMidlet.m_myPlayerInfo.linkUrl + AesEncryptor.getInstance().encrypt(NongTraiHoangCungMidlet.m_myPlayerInfo.linkKey, loginData));
			MenuAction.getTarget(ForumInviteAction.getMenu(this.owner)).reset();
			NongTraiHoangCungMidlet.instance.notifyDestroyed();
		} catch (ConnectionNotFoundException ex) {
		}
	}
}
