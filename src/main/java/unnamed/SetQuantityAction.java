package unnamed;

import main.Game;

/**
 * Reads a quantity from the dialog and gifts that many of the item to the kingdom named before.
 */
final class SetQuantityAction implements Action {
    private final KingdomNameAction source;
    private final String          kingdomName;

    SetQuantityAction(final KingdomNameAction source, final String kingdomName) {
        this.source = source;
        this.kingdomName = kingdomName;
    }

    public final void perform() {
        final int amount;
        try {
            // The amount must parse as an int above zero. Otherwise an alert is shown and nothing
            // is sent.
            amount = Integer.parseInt(Game.textDialog.textBox.getText());
            if (amount <= 0) {
                Game.showAlert("Số lượng phải lớn hơn 0");
                return;
            }
        } catch (final Exception e) {
            Game.showAlert("Không hợp lệ");
            return;
        }
        // The waiting notice is shown before the request goes out.
        Game.showWaiting("Xin chờ");
        PacketSender.getInstance().sendNamedItem(this.kingdomName, KingdomNameAction.getItem(this.source), amount);
    }
}
