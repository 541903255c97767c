package unnamed;

import java.util.Vector;

import main.Game;
import main.NongTraiHoangCungMidlet;

/**
 * The pond's "Menu": a bar of the fish the player owns, each labelled with its count, to stock
 * one into the pond. With none it points the player to the shop. FishPond.buyFish rebuilds the
 * same bar while it is open.
 */
final class PondMenuAction implements Action {
    private final FishPond pond;

    PondMenuAction(FishPond pond) {
        this.pond = pond;
    }

    public final void execute() {
        if (Game.mainScreen.farmOwnerId != NongTraiHoangCungMidlet.m_myPlayerInfo.id) {
            Game.showMessage("Bạn chỉ được ghé thăm.");
            return;
        }
        Vector items = new Vector();
        int count = GameData.getInstance().fishes.size();
        for (int i = 0; i < count; i++) {
            FishItem fish = (FishItem) GameData.getInstance().fishes.elementAt(i);
            CropAnimation crop = GameData.getInstance().getFishInfo(fish.id);
            items.addElement(new FishMenuItem(this.pond, fish.name + fish.count,
                    new FishSelectAction(this.pond, fish), crop));
        }
        if (items.size() > 0) {
            Game.popupMenu.show(items, Game.centerX, Game.screenHeight - 65, 32);
        } else {
            Game.showConfirm("Vui lòng mua tại cửa hàng", new PondMessageAction(this.pond));
        }
    }
}
