package unnamed;

// Acts on the currently selected menu item.
final class OpenChatCommand implements Action {

    private final FarmScreen2 farm;

    OpenChatCommand(FarmScreen2 farm) {
        this.farm = farm;
    }

    public final void execute() {
        MenuManager manager = MenuManager.getInstance();
        // The index is checked against the current tab's size. An out-of-range index yields null,
        // which matches neither branch, so nothing is done.
        MenuItem selected = manager.selectedIndex < manager.tabItems[manager.currentTab].size()
                ? (MenuItem) manager.tabItems[manager.currentTab].elementAt(manager.selectedIndex) : null;
        if (selected instanceof ShopItem) {
            FarmScreen2.confirmAvatar(this.farm, selected);
        } else if (selected instanceof OkItem && MenuManager.getInstance().currentScreen instanceof FishPond) {
            PacketSender.getInstance().sendShortJ(((BaseCard) selected).id);
        }
    }
}
