package unnamed;

import java.util.Vector;

import main.Game;

/**
 * The garden's "Trang trí": a bar of the decorations in the inventory; the one chosen is placed
 * (EquipItemAction). Choosing the same one again places it straight away. With none, it offers
 * the shop.
 */
final class ShopItemMenuAction implements Action {
    private final FarmScreen farm;

    ShopItemMenuAction(FarmScreen farm) {
        this.farm = farm;
    }

    public final void execute() {
        Vector items = new Vector();
        Vector decorations = GameData.getInstance().getOwnedDecorations();
        for (int i = 0, count = decorations.size(); i < count; i++) {
            HintBubble decoration = (HintBubble) decorations.elementAt(i);
            if (FarmScreen.isDecorationChosen(farm) && FarmScreen.getChosenDecorationId(farm) == decoration.id) {
                PacketSender.getInstance().sendPlaceDecoration(FarmScreen.getSelectedArray(farm)[1], decoration.id);
                return;
            }
            items.addElement(new DrawableMenuItem(this, decoration.name + "(" + decoration.count + ")", new EquipItemAction(this, decoration), decoration));
        }
        if (items.size() > 0) {
            Game.popupMenu.show(items, Game.centerX, Game.screenHeight - 65, 32);
        } else {
            Game.showConfirm("Vui lòng mua tại cửa hàng", new ReturnToMainAction2(this));
        }
    }

    static FarmScreen getFarm(ShopItemMenuAction menu) {
        return menu.farm;
    }
}
