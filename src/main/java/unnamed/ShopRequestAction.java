/*
 * Shows a wait message, then sends a find-table request carrying FindTableScreen's shared
 * scrollState.
 */
package unnamed;

import main.Game;

final class ShopRequestAction implements Action {

	public void execute() {
		Game.showWaiting("Xin chờ");
		PacketSender.getInstance().sendFindTable(
				FindTableScreen.scrollState);
	}
}
