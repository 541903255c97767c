package unnamed;

import main.Game;
import main.NongTraiHoangCungMidlet;

/**
 * "Về nhà" on another player's map: asks for the own kingdom (-76), whose reply shows the own
 * hub again.
 */
final class HomeAction implements Action {
    private final FarmScreen2 farm;

    HomeAction(FarmScreen2 farm) {
        this.farm = farm;
    }

    public final void execute() {
        farm.visitedPlayer = null;
        farm.setFarmOwnerId(NongTraiHoangCungMidlet.m_myPlayerInfo.id);
        Game.showWaiting("Xin chờ");
        PacketSender.getInstance().sendVisitFarm(NongTraiHoangCungMidlet.m_myPlayerInfo.id);
    }
}
