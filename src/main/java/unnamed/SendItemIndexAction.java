package unnamed;

import main.Game;

final class SendItemIndexAction implements Action {
    private final int itemIndex;

    SendItemIndexAction(FarmScreen farm, int itemIndex) {
        this.itemIndex = itemIndex;
    }

    public final void perform() {
        // Sends the stored item index with code 1, then closes the menu.
        PacketSender.getInstance().sendUpgradePlot(1, this.itemIndex);
        Game.closeMenu();
    }
}
