/*
 * Buys an item priced in amounts[1] of the local player: a non-positive quantity is refused, a
 * shortfall opens the recharge prompt, and otherwise a purchase request with last field 1 is sent
 * and the popup closed.
 */
package unnamed;

import main.NongTraiHoangCungMidlet;
import main.Game;

final class BuyItemAction
implements Action {
    private final FarmScreen2 screen;
    private final int quantity;
    private final InfoPopup item;

    BuyItemAction(FarmScreen2 screen, int quantity, InfoPopup item) {
        this.screen = screen;
        this.quantity = quantity;
        this.item = item;
    }

    public final void perform() {
        if (this.quantity <= 0) {
            Game.showAlert("Số lượng mua phải lớn hơn 0");
            return;
        }
        // Cost is unit price times quantity, e.g. price 5 and quantity 3 needs a balance of at
        // least 15.
        if (NongTraiHoangCungMidlet.m_myPlayerInfo.amounts[1] < this.item.amounts[1] * this.quantity) {
            this.screen.confirmRecharge();
            return;
        }
        PacketSender.getInstance().sendFourFields(this.item.tier, this.item.id, this.quantity, 1);
        Game.closePopup();
        // Unmarks the chosen item and sets its quantity back to 1 only after a request is sent.
        AudioManager.getInstance().confirmed = false;
        AudioManager.getInstance().pendingQuantity = 1;
    }
}
