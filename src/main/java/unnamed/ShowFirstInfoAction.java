/*
 * Opens the info panel for the Character the shared popup returns as selected, or a no-info
 * message when it returns null.
 */
package unnamed;

import main.Game;

final class ShowFirstInfoAction implements Action {

    ShowFirstInfoAction(FriendMenuAction menu) {
    }

    ShowFirstInfoAction(PlayerMenuAction2 menu) {
    }

    public final void perform() {
        ItemListPopup popup = ItemListPopup.getInstance();
        // With an empty popup nothing happens, not even the message. getSelected is read after
        // clear().
        if (popup.items.size() > 0) {
            popup.clear();
            Character character = (Character) popup.getSelected();
            if (character != null) {
                InfoPanel.getInstance().show(character);
                return;
            }
            Game.showMessage("Kh\u00f4ng c\u00f3 th\u00f4ng tin");
        }
    }
}
