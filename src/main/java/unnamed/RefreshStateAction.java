package unnamed;

import main.Game;
import main.NongTraiHoangCungMidlet;

final class RefreshStateAction implements Action {
    private final FarmScreen screen;

    RefreshStateAction(FarmScreen farmScreen) {
        this.screen = farmScreen;
    }

    @Override
    public final void execute() {
        FarmScreen.setBusy(this.screen, true);
        FarmScreen.clearWorkers(this.screen);
        FarmScreen.setSelected(this.screen, -1);
        // When the shown farm is not the player's own, only the buy button is refreshed and worker
        // data is dropped. Plot data keeps its previous value.
        if (Game.farm.ownerId != NongTraiHoangCungMidlet.m_myPlayerInfo.id) {
            this.screen.buyButton = FarmScreen.getBuyButton(this.screen);
            this.screen.workerData = null;
            return;
        }
        this.screen.buyButton = FarmScreen.getBuyButton(this.screen);
        this.screen.plotData = FarmScreen.getPlotsArray(this.screen);
        this.screen.workerData = FarmScreen.getWorkerArray(this.screen);
    }
}
