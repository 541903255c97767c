/*
 * Action that opens a popup menu with three entries, "Tục ngữ", "Đổi tên" and "Đóng", each built
 * with this action as its owner. getOwner lets those entries reach the LivestockMenuAction that
 * created it.
 */
package unnamed;

import java.util.Vector;

final class ChatMenuAction implements Action {
    private final LivestockMenuAction owner;

    ChatMenuAction(final LivestockMenuAction owner) {
        this.owner = owner;
    }

    @Override
    public final void execute() {
        final Vector items = new Vector();
        items.addElement(new MenuItem2("Tục ngữ", new OpenMainMenuAction(this)));
        items.addElement(new MenuItem2("Đổi tên", new RenameBirdAction(this)));
        items.addElement(new MenuItem2("Đóng", new PopScreenAction(this)));
        main.Game.popupMenu.show(items, 1);
    }

    static LivestockMenuAction getOwner(final ChatMenuAction action) {
        return action.owner;
    }
}
