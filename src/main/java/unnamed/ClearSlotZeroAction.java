package unnamed;

/**
 * "Cất vào kho" on an empty pot: asks to put the pot of the selected cell back into the
 * inventory (pot id -1); the reply (-16) clears the cell.
 */
final class ClearSlotZeroAction implements Action {
    private final FarmScreen owner;

    ClearSlotZeroAction(FarmScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        PacketSender.getInstance().sendPlacePot(FarmScreen.getSelectedArray(this.owner)[0], -1);
    }
}
