package unnamed;

import java.util.Vector;

import main.Game;
import main.NongTraiHoangCungMidlet;

final class PlayerMenuAction implements Action {
    private final FarmScreen panel;

    PlayerMenuAction(FarmScreen panel) {
        this.panel = panel;
    }

    @Override
    public final void run() {
        Vector menuItems = new Vector();
        // The owner of the shown farm gets the garden, shop and storage entries. Anyone else gets
        // only the coin-collecting and pest-catching entries.
        if (Game.mainScreen.farmOwnerId == NongTraiHoangCungMidlet.m_myPlayerInfo.id) {
            menuItems.addElement(FarmScreen.getGardenButton(this.panel));
            menuItems.addElement(FarmScreen.getShopButton(this.panel));
            menuItems.addElement(FarmScreen.getStorageButton(this.panel));
        } else {
            menuItems.addElement(FarmScreen.getCollectButton(this.panel));
            menuItems.addElement(FarmScreen.getPestButton(this.panel));
        }
        Game.popupMenu.show(menuItems, Game.centerX, Game.screenHeight - 65, 32);
    }
}
