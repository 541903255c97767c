package unnamed;

/**
 * "Tìm kiếm" in the friend list's menu: closes the list and opens the kingdom search.
 */
final class SearchPlayerAction implements Action {
    SearchPlayerAction(PlayerMenuAction2 menu) {
    }

    public final void execute() {
        ItemListPopup.getInstance().clear();
        CountrySearchScreen.getInstance().show();
    }
}
