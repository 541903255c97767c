package unnamed;

final class ClaimRewardCommand implements Action {

    private final PanelView panel;
    private final SeedMenuAction holder;

    ClaimRewardCommand(SeedMenuAction holder, PanelView panel) {
        this.holder = holder;
        this.panel = panel;
    }

    public final void execute() {
        // Fertilizes the selected pot with this fertilizer (-15), then remembers it as the chosen
        // fertilizer.
        PacketSender.getInstance().sendFertilize(FarmScreen.getSelectedArray(SeedMenuAction.getOwner(this.holder))[0], this.panel.id);
        FarmScreen.setFertilizerChosen(SeedMenuAction.getOwner(this.holder), true);
        FarmScreen.setChosenFertilizerId(SeedMenuAction.getOwner(this.holder), this.panel.id);
    }
}
