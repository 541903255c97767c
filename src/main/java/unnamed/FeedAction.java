/*
 * Action that feeds the item selected in ItemListPopup. It sends a feed request only when that
 * item is hungry, and otherwise shows "Vật nuôi đã no!". A TreeItem is sent with code 2 and uid 0,
 * and an Animal with code 6 and its uid. Other selections do nothing.
 */
package unnamed;

final class FeedAction implements Action {
    FeedAction(final AnimalActionMenu menu) {
    }

    @Override
    public final void execute() {
        final MenuItem selected = ItemListPopup.getInstance().getSelected();
        if (selected instanceof TreeItem) {
            final TreeItem bird = (TreeItem) selected;
            if (!bird.hungry) {
                main.Game.showMessage("Vật nuôi đã no!");
                return;
            }
            PacketSender.getInstance().sendFeedAnimal(bird.id, 2, 0L);
        }
        else if (selected instanceof Animal) {
            final Animal animal = (Animal) selected;
            if (animal.hungry) {
                PacketSender.getInstance().sendFeedAnimal(animal.id, 6, animal.uid);
                return;
            }
            main.Game.showMessage("Vật nuôi đã no!");
        }
    }
}
