/*
 * Lists the seeds in GameData for the farm screen's selected plots and plants one. Each seed
 * becomes a ListMenuItem showing name and count that opens CropOpenAction. With no seeds, a shop
 * message opens instead, with CropShopHintAction as its follow-up.
 */
package unnamed;

import java.util.Vector;

import main.Game;

final class CropPickAction implements Action {
    private final FarmScreen owner;

    CropPickAction(FarmScreen owner) {
        this.owner = owner;
    }

    public final void perform() {
        Vector items = new Vector();
        int size = GameData.getInstance().seeds.size();
        for (int i = 0; i < size; i++) {
            GrowingCrop crop = (GrowingCrop) GameData.getInstance().seeds.elementAt(i);
            // With a flower remembered, the first seed whose id matches is planted on the first
            // selected plot at once. The partly built menu is dropped and never shown.
            if (FarmScreen.isFlowerChosen(this.owner) && FarmScreen.getChosenSeedId(this.owner) == crop.id) {
                PacketSender.getInstance().sendPlantSeed(FarmScreen.getSelectedArray(this.owner)[0], crop.id);
                return;
            }
            items.addElement(new ListMenuItem(this, crop.name + "(" + crop.count + ")", new CropOpenAction(this, crop), crop));
        }
        if (items.size() > 0) {
            Game.popupMenu.show(items, Game.centerX, Game.screenHeight - 65, 32);
            return;
        }
        Game.showMessage("Vui l\u00f2ng mua t\u1ea1i c\u1eeda h\u00e0ng", new CropShopHintAction(this));
    }

    static FarmScreen getOwner(CropPickAction action) {
        return action.owner;
    }
}
