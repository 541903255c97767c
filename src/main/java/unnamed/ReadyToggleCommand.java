/*
 * Flips the local ready flag and sends it, refusing while a game is running or when getValue(0) is
 * below the room stake.
 */
package unnamed;

import main.Game;
import main.NongTraiHoangCungMidlet;

final class ReadyToggleCommand implements Action {
	private final RoomScreen room;

	ReadyToggleCommand(RoomScreen room) {
		this.room = room;
	}

	public final void execute() {
		if (room.inGame) {
			Game.showMessage("Ván đang chơi, không thể sẵn sàng");
			return;
		}
		if (NongTraiHoangCungMidlet.m_myPlayerInfo.getValue(0) < room.stake) {
			Game.showMessage("Không đủ tiền cược");
			return;
		}
		// The flag is flipped locally before sendReady, and the waiting indicator is shown.
		room.myReady = !room.myReady;
		Game.showWaiting("Xin chờ");
		PacketSender.getInstance().sendReady(room.roomType, room.roomSubType, room.myReady);
	}
}
