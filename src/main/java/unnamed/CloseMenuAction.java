package unnamed;

import main.Game;

final class CloseMenuAction
implements Action {
    CloseMenuAction(FarmScreen2 screen) {
    }

    CloseMenuAction(ShowPopupMenuAction menu) {
    }

    public final void perform() {
        // Closing also unmarks the item window's chosen item and sets its quantity back to 1.
        Game.closePopup();
        AudioManager.getInstance().confirmed = false;
        AudioManager.getInstance().pendingQuantity = 1;
    }
}
