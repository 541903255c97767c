package unnamed;

final class FeedAction implements Action {
    FeedAction(final AnimalActionMenu menu) {
    }

    @Override
    public final void execute() {
        final MenuItem menuItem2;
        if ((menuItem2 = ItemListPopup.getInstance().getSelected()) instanceof Livestock) {
            final Livestock livestock;
            if (!(livestock = (Livestock) menuItem2).hungry) {
                main.Game.showMessage("Vật nuôi đã no!");
                return;
            }
            PacketSender.getInstance().sendFeed(livestock.id, 2, 0L);
        }
        else if (menuItem2 instanceof Fish) {
            final Fish fish;
            if ((fish = (Fish) menuItem2).hungry) {
                PacketSender.getInstance().sendFeed(fish.id, 6, fish.serial);
                return;
            }
            main.Game.showMessage("Vật nuôi đã no!");
        }
    }
}
