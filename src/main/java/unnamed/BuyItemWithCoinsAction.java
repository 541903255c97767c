/*
 * Same purchase flow as the amounts[1] version, but checks amounts[0] and sends last field 0; on a
 * shortfall it also sets the pending quantity back to 1 before the recharge prompt.
 */
package unnamed;

import main.NongTraiHoangCungMidlet;
import main.Game;

final class BuyItemWithCoinsAction
implements Action {
    private final FarmScreen2 screen;
    private final int quantity;
    private final InfoPopup item;

    BuyItemWithCoinsAction(FarmScreen2 screen, int quantity, InfoPopup item) {
        this.screen = screen;
        this.quantity = quantity;
        this.item = item;
    }

    public final void perform() {
        if (this.quantity <= 0) {
            Game.showAlert("Số lượng mua phải lớn hơn 0");
            return;
        }
        // E.g. a price of 10 in amounts[0] and quantity 4 needs a balance of at least 40.
        if (NongTraiHoangCungMidlet.m_myPlayerInfo.amounts[0] < this.item.amounts[0] * this.quantity) {
            this.screen.confirmRecharge();
            // On a shortfall only pendingQuantity is reset; confirmed keeps its value.
            AudioManager.getInstance().pendingQuantity = 1;
            return;
        }
        PacketSender.getInstance().sendFourFields(this.item.tier, this.item.id, this.quantity, 0);
        Game.closePopup();
        // A non-positive quantity returns before this, so confirmed and pendingQuantity keep their
        // values.
        AudioManager.getInstance().confirmed = false;
        AudioManager.getInstance().pendingQuantity = 1;
    }
}
