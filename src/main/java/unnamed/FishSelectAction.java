package unnamed;

/**
 * Stocks the chosen fish from the inventory into the pond; the reply (-69) places it in a slot.
 */
final class FishSelectAction implements Action {
    private final FishItem fish;

    FishSelectAction(FishPond pond, FishItem fish) {
        this.fish = fish;
    }

    public final void execute() {
        PacketSender.getInstance().sendStockFish(this.fish.id);
    }
}
