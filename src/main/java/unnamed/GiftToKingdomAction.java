package unnamed;

/**
 * "Tặng vương quốc" in the inventory's item menu: gifts the item under the cursor to a kingdom
 * named next (FarmScreen2.showNationOptions).
 */
final class GiftToKingdomAction implements Action {
    private final ShowPopupMenuAction menu;

    GiftToKingdomAction(ShowPopupMenuAction menu) {
        this.menu = menu;
    }

    public final void execute() {
        AudioManager page = ShowPopupMenuAction.getPage(menu);
        if (page.tabs != null && page.cursor < page.tabs[page.tabIndex].size()) {
            main.Game.mainScreen.showNationOptions((BaseCard) page.tabs[page.tabIndex].elementAt(page.cursor));
        }
    }
}
