/*
 * Run from the farm screen, it lists BulkBuyAction, DecorShopAction and AnimalActionMenu in that
 * order. It hands the list to the shared popup menu with argument 1.
 */
package unnamed;

import java.util.Vector;

import main.Game;

/**
 * Builds a three-entry shop popup. Each entry's action reaches the farm screen through getFarm.
 */
final class ShopMenuAction implements Action {
    private final FarmScreen farm;

    ShopMenuAction(FarmScreen farm) {
        this.farm = farm;
    }

    @Override
    public final void run() {
        Vector menuItems = new Vector();
        menuItems.addElement(new MenuItem2("H\u00e0ng Lo\u1ea1t", new BulkBuyAction(this)));
        menuItems.addElement(new MenuItem2("Trang tr\u00ed", new DecorShopAction(this)));
        menuItems.addElement(new MenuItem2("Chim", new AnimalActionMenu(this)));
        Game.popupMenu.show(menuItems, 1);
    }

    /**
     * Static accessor, because each entry action holds only this object.
     */
    static FarmScreen getFarm(ShopMenuAction action) {
        return action.farm;
    }
}
