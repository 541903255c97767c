/*
 * Sends a change-avatar request with the player's hint and the chosen item's id, then returns to
 * the previous screen.
 */
package unnamed;

import main.NongTraiHoangCungMidlet;

final class SendChatCommand implements Action {

    private final BaseCard item;

    SendChatCommand(FarmScreen2 farm, BaseCard item) {
        this.item = item;
    }

    public final void execute() {
        PacketSender.getInstance().sendChangeAvatar(NongTraiHoangCungMidlet.m_myPlayerInfo.hint, this.item.id);
        main.Game.back();
    }
}
