/*
 * Requests a game start for the room after local checks. getValue(0) must cover the stake, every
 * other occupied slot must have hasBubble set, and more than one slot must be occupied. On
 * success, a waiting indicator shows while the request is sent.
 */
package unnamed;

import main.Game;
import main.NongTraiHoangCungMidlet;

final class StartGameCommand implements Action {
	private final RoomScreen room;

	StartGameCommand(RoomScreen room) {
		this.room = room;
	}

	public final void execute() {
		if (NongTraiHoangCungMidlet.m_myPlayerInfo.getValue(0) < room.stake) {
			Game.showMessage("Không đủ tiền cược");
			return;
		}
		boolean someoneNotReady = false;
		int occupied = 0;
		// The first other player's slot without hasBubble stops the scan. The local player's own
		// slot counts as occupied whether or not it is flagged.
		for (int i = 0; i < room.maxSlots; i++) {
			if (room.slots[i].id != -1) {
				if (!room.slots[i].hasBubble) {
					if (room.slots[i].id != NongTraiHoangCungMidlet.m_myPlayerInfo.id) {
						someoneNotReady = true;
						break;
					}
				}
				occupied++;
			}
		}
		if (someoneNotReady) {
			Game.showMessage("Còn người chưa sẵn sàng");
			return;
		}
		// Example: only the local player seated gives occupied 1, and the start is refused.
		if (occupied == 1) {
			Game.showMessage("Chưa đủ người chơi");
			return;
		}
		Game.showWaiting("Xin chờ");
		PacketSender.getInstance().sendStartGame(room.roomType, room.roomSubType);
	}
}
