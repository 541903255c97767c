package unnamed;

import main.Game;

final class ContinueAction implements Action {

    ContinueAction(FarmScene farmScene) {
    }

	public void execute() {
        // Tab 5 is chosen before the shop opens. The dialog is closed last.
        AudioManager.getInstance().tabIndex = 5;
        Game.mainScreen.openShop();
        Game.closeDialog();
    }
}
