package unnamed;

final class SellAction implements Action {
    SellAction(final AnimalActionMenu menu) {
    }

    @Override
    public final void execute() {
        final MenuItem menuItem2;
        if ((menuItem2 = ItemListPopup.getInstance().getSelected()) instanceof Livestock) {
            final Livestock livestock = (Livestock) menuItem2;
            PacketSender.getInstance().sendSell(livestock.id, 2, 0L);
        }
        else if (menuItem2 instanceof Fish) {
            final Fish fish = (Fish) menuItem2;
            PacketSender.getInstance().sendSell(fish.id, 6, fish.serial);
        }
    }
}
