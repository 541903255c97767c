/*
 * Parses a quantity from the shared input dialog and sends a sell request for this card's kind and
 * id; non-numeric or non-positive input only shows an alert and sends nothing.
 */
package unnamed;

import main.Game;

final class BatchCountAction
implements Action {
    private final BaseCard card;

    BatchCountAction(FarmScreen2 screen, BaseCard card) {
        this.card = card;
    }

    @Override
    public final void perform() {
        int amount;
        try {
            // Empty or non-numeric text throws here and lands in the catch below.
            amount = Integer.parseInt(Game.inputDialog.textBox.getText());
            if (amount <= 0) {
                Game.showAlert("Số lượng phải lớn hơn 0");
                return;
            }
        }
        catch (Exception e) {
            Game.showAlert("Không hợp lệ");
            return;
        }
        Game.showWaiting("Xin chờ");
        PacketSender.getInstance().sendSellItems(amount, this.card.kind, this.card.id);
        AudioManager.getInstance().stop();
    }
}
