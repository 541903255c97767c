package unnamed;

final class ClaimRewardCommand implements Action {

    private final PanelView panel;
    private final SeedMenuAction holder;

    ClaimRewardCommand(SeedMenuAction holder, PanelView panel) {
        this.holder = holder;
        this.panel = panel;
    }

    public final void execute() {
        // Sends the first selected entry with the panel id, then sets the farm's flag and records
        // the panel id as its item.
        PacketSender.getInstance().sendFertilize(FarmScreen.getSelectedArray(SeedMenuAction.getOwner(this.holder))[0], this.panel.id);
        FarmScreen.setFertilizerChosen(SeedMenuAction.getOwner(this.holder), true);
        FarmScreen.setChosenFertilizerId(SeedMenuAction.getOwner(this.holder), this.panel.id);
    }
}
