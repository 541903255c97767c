package unnamed;

import main.Game;
import main.NongTraiHoangCungMidlet;

final class KingdomRejectAction
implements Action {
    private final FarmScreen2 screen;

    KingdomRejectAction(FarmScreen2 screen) {
        this.screen = screen;
    }

    @Override
    public final void perform() {
        Character character = (Character)ItemListPopup.getInstance().getSelected();
        // Selecting yourself clears the middle soft key but sends nothing and shows no alert.
        if (character != null) {
            this.screen.midKey = null;
            if (character.id != NongTraiHoangCungMidlet.m_myPlayerInfo.id) {
                ItemListPopup.getInstance().clear();
                Game.showWaiting("Xin chờ");
                PacketSender.getInstance().sendVisitFarm(character.id);
                // The target goes on Game.mainScreen, not on the screen passed to the constructor.
                Game.mainScreen.visitedPlayer = character;
                return;
            }
        } else {
            Game.showAlert("Không có Vương quốc");
        }
    }
}
