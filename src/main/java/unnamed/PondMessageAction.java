package unnamed;

import main.Game;

/**
 * Follows "Vui lòng mua tại cửa hàng" in the pond: opens the shop.
 */
final class PondMessageAction implements Action {
    PondMessageAction(FishPond pond) {
    }

    public final void execute() {
        Game.mainScreen.openShop();
        Game.closeDialog();
    }
}
