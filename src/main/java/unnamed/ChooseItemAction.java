package unnamed;

/**
 * The hub's "Chọn": enters the highlighted zone.
 */
final class ChooseItemAction implements Action {
    private final FarmScreen2 farm;

    ChooseItemAction(FarmScreen2 farm) {
        this.farm = farm;
    }

    public final void execute() {
        FarmScreen2.runAction(farm);
    }
}
