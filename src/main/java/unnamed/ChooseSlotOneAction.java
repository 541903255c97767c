package unnamed;

/**
 * "Di chuyển" on a decoration: the selected decoration is picked up (carried) and remembered as
 * the cell it came from; the arrow keys then carry it to a free cell and fire sends the move.
 */
final class ChooseSlotOneAction implements Action {
    private final FarmScreen owner;

    ChooseSlotOneAction(FarmScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        int index = FarmScreen.getSelectedArray(this.owner)[1];
        FarmScreen.setMode(this.owner, 1);
        FarmScreen.setMoving(this.owner, true);
        FarmScreen.getDecorationArray(this.owner)[index].carried = true;
        FarmScreen.setLastSelected(this.owner, index);
    }
}
