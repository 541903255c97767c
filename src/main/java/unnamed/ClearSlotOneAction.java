package unnamed;

/**
 * "Cất vào kho" on a decoration: asks to put the decoration of the selected slot back into the
 * inventory (id -1); the reply (-18) clears the slot.
 */
final class ClearSlotOneAction implements Action {
    private final FarmScreen owner;

    ClearSlotOneAction(FarmScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        PacketSender.getInstance().sendPlaceDecoration(FarmScreen.getSelectedArray(this.owner)[1], -1);
    }
}
