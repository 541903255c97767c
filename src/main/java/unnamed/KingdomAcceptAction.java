package unnamed;

import main.Game;
import main.NongTraiHoangCungMidlet;

final class KingdomAcceptAction
implements Action {
    private final FarmScreen2 screen;

    KingdomAcceptAction(FarmScreen2 screen) {
        this.screen = screen;
    }

    @Override
    public final void perform() {
        Character character = (Character)ItemListPopup.getInstance().getSelected();
        // Selecting yourself clears the middle soft key but sends nothing and shows no alert.
        if (character != null) {
            this.screen.midKey = null;
            if (character.id != NongTraiHoangCungMidlet.m_myPlayerInfo.id) {
                // The selection is already held in a local before the popup is cleared.
                ItemListPopup.getInstance().clear();
                Game.showWaiting("Xin chờ");
                PacketSender.getInstance().sendOpenGarden(character.id);
                // The target and the home soft key are set only after the request is sent.
                this.screen.visitedPlayer = character;
                this.screen.leftKey = FarmScreen2.getHomeButton(this.screen);
                this.screen.setFarmOwnerId(character.id);
                return;
            }
        } else {
            Game.showAlert("Không có Vương quốc");
        }
    }
}
