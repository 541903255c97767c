/*
 * Clears the shared item-list popup; both constructors ignore the menu they receive.
 */
package unnamed;

final class PopScreenAction implements Action {

    PopScreenAction(ChatMenuAction menu) {
    }

    PopScreenAction(PlayerMenuAction2 menu) {
    }

    public final void perform() {
        ItemListPopup.getInstance().clear();
    }
}
