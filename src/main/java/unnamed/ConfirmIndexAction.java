package unnamed;

import main.Game;

/**
 * Sends the confirmed Ruby-to-Coin exchange of the given amount (-54).
 */
final class ConfirmIndexAction implements Action {
    private final int amount;

    ConfirmIndexAction(ExchangeRubyAction owner, int amount) {
        this.amount = amount;
    }

    public final void execute() {
        Game.showWaiting("Xin chờ");
        PacketSender.getInstance().sendExchangeRuby(1, amount);
    }
}
