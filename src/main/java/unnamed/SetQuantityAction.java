package unnamed;

import main.Game;

/**
 * Reads a quantity from the dialog and sends it with the item named here.
 */
final class SetQuantityAction implements Action {
    private final KingdomNameAction source;
    private final String          name;

    SetQuantityAction(final KingdomNameAction source, final String name) {
        this.source = source;
        this.name = name;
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
        PacketSender.getInstance().sendNamedItem(this.name, KingdomNameAction.getItem(this.source), amount);
    }
}
