/*
 * Shows the recharge options when they are already loaded; otherwise sends a request packet and
 * shows a "please wait" message.
 */
package unnamed;

import main.Game;

final class OpenTradeAction implements Action {
	public final void execute()  { if(GameData.getInstance().rechargeOptions != null) {
			MenuAction.getTarget(screen).showRecharge(GameData.getInstance().rechargeOptions);
		} else { PacketSender.getInstance().sendSignalH();
			Game.showWaiting("Xin chờ");
		}
	}

	OpenTradeAction(MenuAction h) { screen = h; }

	private final MenuAction screen;
}
