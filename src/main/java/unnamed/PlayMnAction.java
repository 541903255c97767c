package unnamed;

import main.Game;

/**
 * "Tiến lên MN" in the play zone: asks to enter that game's tables (-67 type 1).
 */
final class PlayMnAction implements Action {
    PlayMnAction(FarmScreen2 farm) {
    }

    public final void execute() {
        Game.showWaiting("Xin chờ");
        PacketSender.getInstance().sendChooseGame(1);
    }
}
