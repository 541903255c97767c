package unnamed;

/**
 * "Nâng cấp" on an empty pot: asks the price of upgrading the pot of the selected cell (0); the
 * reply (-24) shows it and offers the upgrade, which SendItemIndexAction confirms (1).
 */
final class PlaceSlotZeroAction implements Action {
    private final FarmScreen owner;

    PlaceSlotZeroAction(FarmScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        PacketSender.getInstance().sendUpgradePlot(0, FarmScreen.getSelectedArray(this.owner)[0]);
    }
}
