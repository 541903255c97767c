package unnamed;

import main.Game;

/**
 * "Xì Tố" in the play zone: asks to enter that game's tables (-67 type 3).
 */
final class PlayPokerAction implements Action {
    PlayPokerAction(FarmScreen2 farm) {
    }

    public final void execute() {
        Game.showWaiting("Xin chờ");
        PacketSender.getInstance().sendChooseGame(3);
    }
}
