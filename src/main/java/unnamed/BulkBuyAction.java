package unnamed;

import java.util.Vector;

import main.Game;

/**
 * "Hàng Loạt" in the garden's "Làm vườn" menu: a bar of the actions on all pots at once
 * (harvest all, water all, collect all the money).
 */
final class BulkBuyAction implements Action {
    private final ShopMenuAction menu;

    BulkBuyAction(ShopMenuAction menu) {
        this.menu = menu;
    }

    public final void execute() {
        FarmScreen farm = ShopMenuAction.getFarm(menu);
        Vector items = new Vector();
        items.addElement(FarmScreen.getHarvestAllButton(farm));
        items.addElement(FarmScreen.getWaterAllButton(farm));
        items.addElement(FarmScreen.getCollectAllButton(farm));
        Game.popupMenu.show(items, Game.centerX, Game.screenHeight - 65, 32);
    }
}
