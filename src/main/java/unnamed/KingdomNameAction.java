/*
 * Checks that the name typed into the shared input dialog has 1 to 15 characters, then reuses the
 * dialog to ask for a quantity labelled with the card's count, passing the name on to the next
 * action.
 */
package unnamed;

import main.Game;

final class KingdomNameAction
implements Action {
    private final BaseCard card;

    KingdomNameAction(FarmScreen2 screen, BaseCard card) {
        this.card = card;
    }

    @Override
    public final void perform() {
        String name = Game.inputDialog.textBox.getText();
        if (name.length() <= 0) {
            Game.showAlert("Nhập tên Vương quốc!");
            return;
        }
        if (name.length() > 15) {
            Game.showAlert("Tên vương quốc không vượt quá 15 ký tự");
            return;
        }
        Game.inputDialog.showMessage("Số lượng (" + this.card.count + ")", new SetQuantityAction(this, name), 1);
        Game.inputDialog.show();
    }

    /**
     * Lets the quantity action reach the card.
     */
    static BaseCard getItem(KingdomNameAction action) {
        return action.card;
    }
}
