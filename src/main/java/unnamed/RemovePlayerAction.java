package unnamed;

import main.Game;

/**
 * "Xóa" in the friend list's menu: drops the chosen friend (-31) from the server's list and from
 * the one shown.
 */
final class RemovePlayerAction implements Action {
    RemovePlayerAction(PlayerMenuAction2 menu) {
    }

    public final void execute() {
        Character friend = (Character) ItemListPopup.getInstance().getSelected();
        if (friend == null) {
            Game.showMessage("Không có Vương quốc");
            return;
        }
        PacketSender.getInstance().sendRemoveFriend(friend.id);
        ItemListPopup.getInstance().items.removeElement(friend);
        ItemListPopup.getInstance().setItems(ItemListPopup.getInstance().items);
    }
}
