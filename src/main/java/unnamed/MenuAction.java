/*
 * Builds a fresh popup of eight entries on every execute. Two entries are inline actions that call
 * FarmScreen2's static openers with hub directly. The other six are handed this action instead of
 * the hub.
 */
package unnamed;

import java.util.Vector;

import main.Game;

/**
 * The hub's "Menu": messages, profile, password, top-up, Ruby exchange, inventory, log and the
 * forum. Its entries reach the hub through getTarget.
 */
final class MenuAction implements Action {
    private final FarmScreen2 hub;

    MenuAction(FarmScreen2 hub) {
        this.hub = hub;
    }

    public final void execute() {
        Vector items = new Vector();
        items.addElement(new MenuItem2("Tin nhắn", new ReadMessageAction3(this)));
        items.addElement(new MenuItem2("Thông tin", new Action() {
            public void execute() {
                FarmScreen2.openInfo(hub);
            }
        }));
        items.addElement(new MenuItem2("Đổi mật khẩu", new Action() {
            public void execute() {
                FarmScreen2.openChangePassword(hub);
            }
        }));
        items.addElement(new MenuItem2("Nạp tiền", new OpenTradeAction(this)));
        items.addElement(new MenuItem2("Đổi Ruby", new ExchangeAmountAction(this)));
        items.addElement(new MenuItem2("Kho", new OpenMailAction(this)));
        items.addElement(new MenuItem2("Nhật ký", new WaitAction(this)));
        items.addElement(new MenuItem2("Diễn đàn", new ForumInviteAction(this)));
        Game.popupMenu.show(items, 1);
    }

    /**
     * This package-level accessor lets the actions that are handed this menu reach the private hub
     * field.
     */
    static FarmScreen2 getTarget(MenuAction menu) {
        return menu.hub;
    }
}
