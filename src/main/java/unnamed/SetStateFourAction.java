/*
 * Switches the ranking hub to mode 4: it clears the shared popup, shows a wait message, stores 4
 * and requests that ranking.
 */
package unnamed;

import main.Game;

final class SetStateFourAction implements Action {
    private final RankMenuAction owner;

    SetStateFourAction(RankMenuAction owner) {
        this.owner = owner;
    }

    public final void perform() {
        // Picking the mode already set does nothing, so no repeat request goes out.
        if (RankMenuAction.getOwner(this.owner).rankingMode != 4) {
            ItemListPopup.getInstance().clear();
            Game.showWaiting("Xin ch\u1edd");
            RankMenuAction.getOwner(this.owner).rankingMode = 4;
            PacketSender.getInstance().sendRequestRanking(RankMenuAction.getOwner(this.owner).rankingMode);
        }
    }
}
