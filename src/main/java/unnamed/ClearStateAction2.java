package unnamed;

final class ClearStateAction2 implements Action {
    private final RankMenuAction owner;

    ClearStateAction2(RankMenuAction owner) {
        this.owner = owner;
    }

    public final void perform() {
        // Sets the hub's mode back to -1, and the shared popup is always cleared.
        if (RankMenuAction.getOwner(this.owner).rankingMode != -1) {
            RankMenuAction.getOwner(this.owner).rankingMode = -1;
        }
        ItemListPopup.getInstance().clear();
    }
}
