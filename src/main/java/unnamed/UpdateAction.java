/*
 * Opens a popup menu holding an update entry, handled by UpdateHandler, and the owner's back item.
 * ownerOf returns the owning MenuScreen for code that holds only the action.
 */
package unnamed;

import java.util.Vector;
import main.Game;

final class UpdateAction implements Action {
    private final MenuScreen owner;

    UpdateAction(MenuScreen owner) {
        this.owner = owner;
    }

    public final void run() {
        Vector items = new Vector();
        items.addElement(new MenuItem2("Cập nhật", new UpdateHandler(this)));
        items.addElement(this.owner.backItem);
        Game.popupMenu.show(items, 0);
    }

    static MenuScreen ownerOf(UpdateAction action) {
        return action.owner;
    }
}
