package unnamed;

final class FeedAction implements Action {
    FeedAction(final AnimalActionMenu menu) {
    }

    @Override
    public final void execute() {
        final MenuItem menuItem2;
        if ((menuItem2 = ItemListPopup.getInstance().getSelected()) instanceof TreeItem) {
            final TreeItem livestock;
            if (!(livestock = (TreeItem) menuItem2).hungry) {
                main.Game.showMessage("Vật nuôi đã no!");
                return;
            }
            PacketSender.getInstance().sendShortLongC(livestock.id, 2, 0L);
        }
        else if (menuItem2 instanceof Animal) {
            final Animal fish;
            if ((fish = (Animal) menuItem2).hungry) {
                PacketSender.getInstance().sendShortLongC(fish.id, 6, fish.timestamp);
                return;
            }
            main.Game.showMessage("Vật nuôi đã no!");
        }
    }
}
