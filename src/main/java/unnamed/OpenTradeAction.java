package unnamed;

import main.Game;

final class OpenTradeAction implements Action {
	/**
	 * Uses the cached trade offer if there is one; otherwise it requests an offer and shows a wait
	 * message.
	 */
	public final void execute()  { if(GameData.getInstance().tradeOffer != null) {
			HomeScreen.getTarget(screen).openTrade(GameData.getInstance().tradeOffer);
		} else { PacketSender.getInstance().requestTradeOffer();
			Game.showWaiting("Xin chờ");
		}
	}

	OpenTradeAction(HomeScreen h) { screen = h; }

	private final HomeScreen screen;
}
