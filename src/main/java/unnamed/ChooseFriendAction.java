package unnamed;

/**
 * The shop's "Chọn": the buy flow for the item under the cursor.
 */
final class ChooseFriendAction implements Action {
    private final FarmScreen2 farm;

    ChooseFriendAction(FarmScreen2 farm) {
        this.farm = farm;
    }

    public final void execute() {
        farm.buyItem();
    }
}
