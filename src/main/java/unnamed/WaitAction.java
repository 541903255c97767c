/*
 * Shows a waiting message, then sends a log request packet.
 */
package unnamed;

import main.Game;

final class WaitAction implements Action {
	public final void execute() { Game.showWaiting("Xin chờ");
		PacketSender.getInstance().sendRequestLog();
	}

	WaitAction(MenuAction menu) {  }
}
