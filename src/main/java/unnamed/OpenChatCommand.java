/*
 * Acts on the item under the AudioManager cursor in the current tab. A shop item goes to the
 * farm's avatar confirmation. A fish item sends a stock-fish request only while the manager's
 * owner is a fish pond.
 */
package unnamed;

// Acts on the currently selected menu item.
final class OpenChatCommand implements Action {

    private final FarmScreen2 farm;

    OpenChatCommand(FarmScreen2 farm) {
        this.farm = farm;
    }

    public final void execute() {
        AudioManager manager = AudioManager.getInstance();
        // A cursor past the end of the tab yields null, and then neither branch runs.
        MenuItem selected = manager.cursor < manager.tabs[manager.tabIndex].size()
                ? (MenuItem) manager.tabs[manager.tabIndex].elementAt(manager.cursor) : null;
        if (selected instanceof ShopItem) {
            FarmScreen2.confirmAvatar(this.farm, selected);
        } else if (selected instanceof FishItem && manager.owner instanceof FishPond) {
            PacketSender.getInstance().sendStockFish(selected.id);
        }
    }
}
