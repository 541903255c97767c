/*
 * Builds and shows a four-entry popup menu whose remove, show-info, search and close actions each
 * receive this object.
 */
package unnamed;

import java.util.Vector;

import main.Game;

final class PlayerMenuAction2
implements Action {
    private final FarmScreen2 screen;

    PlayerMenuAction2(FarmScreen2 screen) {
        this.screen = screen;
    }

    public final void perform() {
        Vector menu = new Vector();
        menu.addElement(new MenuItem2("Xóa", new RemovePlayerAction(this)));
        menu.addElement(new MenuItem2("Xem thông tin", new ShowFirstInfoAction(this)));
        menu.addElement(new MenuItem2("Tìm kiếm", new SearchPlayerAction(this)));
        menu.addElement(new MenuItem2("Đóng", new PopScreenAction(this)));
        Game.popupMenu.show(menu, 0);
    }

    /**
     * The menu's actions reach the screen through this accessor.
     */
    static FarmScreen2 getScreen(PlayerMenuAction2 action) {
        return action.screen;
    }
}
