/*
 * Action that sends a harvest-product request for the item selected in ItemListPopup. A TreeItem
 * is sent with code 2 and uid 0, and an Animal with code 6 and its own uid. Any other selection
 * sends nothing.
 */
package unnamed;

final class DeleteAction implements Action {
    DeleteAction(final LivestockMenuAction livestockMenuAction) {
    }

    @Override
    public final void execute() {
        final MenuItem selected = ItemListPopup.getInstance().getSelected();
        if (selected instanceof TreeItem) {
            final TreeItem bird = (TreeItem) selected;
            PacketSender.getInstance().sendHarvestProduct(bird.id, 2, 0L);
        }
        else if (selected instanceof Animal) {
            final Animal animal = (Animal) selected;
            PacketSender.getInstance().sendHarvestProduct(animal.id, 6, animal.uid);
        }
    }
}
