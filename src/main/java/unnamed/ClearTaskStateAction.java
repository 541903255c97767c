package unnamed;

final class ClearTaskStateAction implements Action {
    private final FriendMenuAction owner;

    ClearTaskStateAction(FriendMenuAction owner) {
        this.owner = owner;
    }

    public final void perform() {
        // Sets the hub's mode back to -1, and the shared popup is always cleared.
        if (FriendMenuAction.getOwner(this.owner).rankingMode != -1) {
            FriendMenuAction.getOwner(this.owner).rankingMode = -1;
        }
        ItemListPopup.getInstance().clear();
    }
}
