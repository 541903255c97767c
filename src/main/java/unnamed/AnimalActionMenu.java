package unnamed;

import main.Game;

/**
 * The garden birds' list ("Chim"), twin of the pen's LivestockMenuAction: feed a bird or collect
 * its product. With no birds it points the player to the shop.
 */
final class AnimalActionMenu implements Action {
    private final ShopMenuAction owner;

    AnimalActionMenu(ShopMenuAction owner) {
        this.owner = owner;
    }

    public final void execute() {
        if (FarmScreen.getBirds(ShopMenuAction.getFarm(this.owner)).size() > 0) {
            MenuItem2 feedItem = new MenuItem2("Cho ăn", new FeedAction(this));
            MenuItem2 collectItem = new MenuItem2("Lượm phân", new SellAction(this));
            ItemListPopup.getInstance().setItems(GameData.getInstance().farmBirds);
            ItemListPopup.getInstance().show("Chim", feedItem, collectItem);
        } else {
            Game.showConfirm("Vui lòng mua tại cửa hàng", new ReturnToMainAction(this));
        }
    }
}
