/*
 * Clears the audio manager's confirmed flag and stops it, calls sendSignalH, then shows a waiting
 * message.
 */
package unnamed;

import main.Game;

final class ResetAndWaitAction implements Action {

    ResetAndWaitAction(FarmScreen farm) {
    }

    public final void perform() {
        AudioManager.getInstance().confirmed = false;
        AudioManager.getInstance().stop();
        PacketSender.getInstance().sendSignalH();
        Game.showWaiting("Xin ch\u1edd");
    }
}
