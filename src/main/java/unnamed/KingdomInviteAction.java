package unnamed;

import main.Game;
import main.NongTraiHoangCungMidlet;

final class KingdomInviteAction
implements Action {
    KingdomInviteAction(FarmScreen2 screen) {
    }

    @Override
    public final void perform() {
        Character character = (Character)ItemListPopup.getInstance().getSelected();
        // No selection is refused first, then yourself, then anyone already in the friends list;
        // only after these checks is the invite sent.
        if (character == null) {
            Game.showAlert("Không có Vương quốc");
            return;
        }
        if (character.id == NongTraiHoangCungMidlet.m_myPlayerInfo.id) {
            Game.showAlert("Không thể thêm vương quốc mới");
            return;
        }
        // A null friends list skips this check.
        if (GameData.getInstance().friends != null && GameData.getInstance().friends.contains(character)) {
            Game.showAlert("Bạn đã có người này trong danh sách .");
            return;
        }
        PacketSender.getInstance().sendFriendInvite(character.id);
        Game.showAlert("Đã gửi lời mời kết nghĩa đến " + character.name);
    }
}
