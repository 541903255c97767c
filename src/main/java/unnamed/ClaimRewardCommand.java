package unnamed;

final class ClaimRewardCommand implements Action {

    private final PanelView panel;
    private final SelectionHolder holder;

    ClaimRewardCommand(SelectionHolder holder, PanelView panel) {
        this.holder = holder;
        this.panel = panel;
    }

    public final void execute() {
        // Sends the first selected entry with the panel id, then sets the farm's flag and records
        // the panel id as its item.
        PacketSender.getInstance().sendShortPairG(FarmScreen.getSelectedArray(SelectionHolder.getFarm(this.holder))[0], this.panel.id);
        FarmScreen.setFlag(SelectionHolder.getFarm(this.holder), true);
        FarmScreen.setItem(SelectionHolder.getFarm(this.holder), this.panel.id);
    }
}
