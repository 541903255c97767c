package unnamed;

import main.Game;

final class ClearAndRefreshAction implements Action {
    private final FarmScreen owner;

    ClearAndRefreshAction(FarmScreen owner) {
        this.owner = owner;
    }

    public final void perform() {
        // The item window's mark is dropped and the window closed before the farm reloads and the
        // menu closes.
        AudioManager.getInstance().confirmed = false;
        AudioManager.getInstance().stop();
        FarmScreen.addPlotRow(this.owner);
        Game.closeMenu();
    }
}
