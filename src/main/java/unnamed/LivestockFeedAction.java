package unnamed;

final class LivestockFeedAction
implements Action {
    LivestockFeedAction(LivestockMenuAction data) {
    }

    @Override
    public final void execute() {
        MenuItem menuItem;
        // Livestock is checked first and sends 2 with a zero time; Animal sends 6 with its
        // feedTime. Any other selection does nothing.
        if ((menuItem = ItemListPopup.getInstance().getSelected()) instanceof TreeItem) {
            TreeItem crop;
            if (!(crop = (TreeItem)menuItem).hungry) {
                main.Game.showMessage("V\u1eadt nu\u00f4i \u0111\u00e3 no!");
                return;
            }
            PacketSender.getInstance().sendShortLongC(crop.id, 2, 0L);
            return;
        }
        if (!(menuItem instanceof Animal)) {
            return;
        }
        Animal animal;
        if ((animal = (Animal)menuItem).hungry) {
            PacketSender.getInstance().sendShortLongC(animal.id, 6, animal.timestamp);
            return;
        }
        main.Game.showMessage("V\u1eadt nu\u00f4i \u0111\u00e3 no!");
    }
}
