package unnamed;

final class SellAction implements Action {
    SellAction(final AnimalActionMenu menu) {
    }

    @Override
    public final void execute() {
        final MenuItem menuItem2;
        if ((menuItem2 = ItemListPopup.getInstance().getSelected()) instanceof TreeItem) {
            final TreeItem livestock = (TreeItem) menuItem2;
            PacketSender.getInstance().sendShortLongB(livestock.id, 2, 0L);
        }
        else if (menuItem2 instanceof Animal) {
            final Animal fish = (Animal) menuItem2;
            PacketSender.getInstance().sendShortLongB(fish.id, 6, fish.timestamp);
        }
    }
}
