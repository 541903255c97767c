package unnamed;

import main.Game;

final class SendItemIndexAction implements Action {
    private final int plotIndex;

    SendItemIndexAction(FarmScreen farm, int plotIndex) {
        this.plotIndex = plotIndex;
    }

    public final void perform() {
        // Confirms (1) the pot upgrade of the stored plot, then closes the menu.
        PacketSender.getInstance().sendUpgradePlot(1, this.plotIndex);
        Game.closeMenu();
    }
}
