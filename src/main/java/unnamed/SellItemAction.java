package unnamed;

/**
 * "Bán vật phẩm" in the inventory's item menu: asks how many of the item under the cursor to
 * sell (FarmScreen2.showQuantity).
 */
final class SellItemAction implements Action {
    private final ShowPopupMenuAction menu;

    SellItemAction(ShowPopupMenuAction menu) {
        this.menu = menu;
    }

    public final void execute() {
        AudioManager page = ShowPopupMenuAction.getPage(menu);
        if (page.tabs != null && page.cursor < page.tabs[page.tabIndex].size()) {
            main.Game.mainScreen.showQuantity((BaseCard) page.tabs[page.tabIndex].elementAt(page.cursor));
        }
    }
}
