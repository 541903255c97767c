package unnamed;

import main.Game;

final class OpenMenuAction implements Action {
    OpenMenuAction(MenuScreen screen) {
    }

    @Override
    public void execute() {
        // Opens the shop from the hub, at tab 3.
        Game.mainScreen.openShop();
        AudioManager.getInstance().selectTab(3);
    }
}
