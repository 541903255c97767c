/*
 * Sends a buy-gem request with the argument 1 when performed.
 */
package unnamed;

final class RequestOneAction implements Action {

    RequestOneAction(FarmScreen farm) {
    }

    public final void perform() {
        PacketSender.getInstance().sendBuyGem(1);
    }
}
