package unnamed;

/**
 * "Di chuyển" on a pot: the selected pot is picked up (carried) and remembered as the cell it came
 * from; the arrow keys then carry it to a free cell and fire sends the move (FarmScreen).
 */
final class ChooseSlotZeroAction implements Action {
    private final FarmScreen owner;

    ChooseSlotZeroAction(FarmScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        int index = FarmScreen.getSelectedArray(this.owner)[0];
        FarmScreen.setMode(this.owner, 0);
        FarmScreen.setMoving(this.owner, true);
        FarmScreen.getPlots(this.owner)[index].carried = true;
        FarmScreen.setLastSelected(this.owner, index);
    }
}
