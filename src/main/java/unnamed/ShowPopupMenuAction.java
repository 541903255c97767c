/*
 * Opens a popup with three entries, each built around this action. getPage exposes the page this
 * action was built with; show is called with 1.
 */
package unnamed;

import java.util.Vector;

final class ShowPopupMenuAction
implements Action {
    private final AudioManager page;

    ShowPopupMenuAction(AudioManager page) {
        this.page = page;
    }

    @Override
    public final void execute() {
        Vector items = new Vector();
        items.addElement(new MenuItem2("Tặng vương quốc", new GiftToKingdomAction(this)));
        items.addElement(new MenuItem2("Bán vật phẩm", new SellItemAction(this)));
        items.addElement(new MenuItem2("Đóng", new CloseMenuAction(this)));
        main.Game.popupMenu.show(items, 1);
    }

    static AudioManager getPage(ShowPopupMenuAction action) {
        return action.page;
    }
}
