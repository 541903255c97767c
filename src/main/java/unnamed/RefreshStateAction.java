package unnamed;

import main.Game;
import main.NongTraiHoangCungMidlet;

final class RefreshStateAction implements Action {
    private final FarmScreen screen;

    RefreshStateAction(FarmScreen farmScreen) {
        this.screen = farmScreen;
    }

    @Override
    public final void run() {
        FarmScreen.setFireOpensMenu(this.screen, true);
        FarmScreen.resetSelection(this.screen);
        FarmScreen.setChosenPotId(this.screen, -1);
        // When the shown farm is not the player's own, only the middle key is restored and the
        // left key (Menu) dropped. The right key keeps its previous value.
        if (Game.mainScreen.farmOwnerId != NongTraiHoangCungMidlet.m_myPlayerInfo.id) {
            this.screen.midKey = FarmScreen.getFunctionButton(this.screen);
            this.screen.leftKey = null;
            return;
        }
        this.screen.midKey = FarmScreen.getFunctionButton(this.screen);
        this.screen.rightKey = FarmScreen.getSelectCommand(this.screen);
        this.screen.leftKey = FarmScreen.getMenuCommand(this.screen);
    }
}
