package unnamed;

final class LivestockFeedAction
implements Action {
    LivestockFeedAction(LivestockMenuAction menu) {
    }

    @Override
    public final void execute() {
        MenuItem selected = ItemListPopup.getInstance().getSelected();
        // A garden bird (TreeItem) is checked first and sends 2 with a zero time; Animal sends 6
        // with its uid. Any other selection does nothing.
        if (selected instanceof TreeItem) {
            TreeItem bird = (TreeItem)selected;
            if (!bird.hungry) {
                main.Game.showMessage("V\u1eadt nu\u00f4i \u0111\u00e3 no!");
                return;
            }
            PacketSender.getInstance().sendFeedAnimal(bird.id, 2, 0L);
            return;
        }
        if (!(selected instanceof Animal)) {
            return;
        }
        Animal animal = (Animal)selected;
        if (animal.hungry) {
            PacketSender.getInstance().sendFeedAnimal(animal.id, 6, animal.uid);
            return;
        }
        main.Game.showMessage("V\u1eadt nu\u00f4i \u0111\u00e3 no!");
    }
}
