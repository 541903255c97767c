/*
 * Clears the shared confirmed flag, stops audio, sends signal H and shows a waiting message.
 */
package unnamed;

import main.Game;

final class ResetStateAction2
implements Action {
    ResetStateAction2(FarmScreen2 screen) {
    }

    public final void perform() {
        AudioManager.getInstance().confirmed = false;
        AudioManager.getInstance().stop();
        PacketSender.getInstance().sendSignalH();
        Game.showWaiting("Xin chờ");
    }
}
