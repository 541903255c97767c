package unnamed;

/**
 * Action to show livestock menu
 */
final class LivestockMenuAction implements Action {

    private final LivestockScreen owner;

    LivestockMenuAction(LivestockScreen owner) {
        this.owner = owner;
    }

    public void run() {
        // With no animals, a message replaces the popup. Otherwise three new actions are built on
        // each call, each wrapping this action.
        if (LivestockScreen.getFarm(owner).animals.size() > 0) {
            // Has livestock - show actions
            MenuItem2 feedItem = new MenuItem2("Cho \u0103n", new LivestockFeedAction(this)); // "Cho ăn"
            MenuItem2 collectItem = new MenuItem2("L\u01b0\u1ee3m ph\u00e2n", new DeleteAction(this)); // "Lượm phân"
            MenuItem2 chooseItem = new MenuItem2("Ch\u1ecdn", new ChatMenuAction(this)); // "Chọn"
            
            // Update item list and show popup
            ItemListPopup.getInstance().setItems(LivestockScreen.getFarm(owner).animals);
            // Items are set before show, so the popup opens with the current livestock list.
            ItemListPopup.getInstance().show("V\u1eadt nu\u00f4i", feedItem, collectItem, chooseItem); // "Vật nuôi"
        } else {
            // No livestock - show message
            main.Game.showMessage("Vui l\u00f2ng mua t\u1ea1i c\u1eeda h\u00e0ng", new ReturnToMenuAction(this)); // "Vui lòng mua tại cửa hàng"
        }
    }

    /**
     * Exposes the private owner so the actions wrapping this one can reach the screen.
     */
    static LivestockScreen getOwner(LivestockMenuAction menu) {
        return menu.owner;
    }
}
