package unnamed;

import main.Game;
import main.NongTraiHoangCungMidlet;

final class BuyWithSecondCoinAction implements Action {
    private final TaskRewardMenuAction owner;

    BuyWithSecondCoinAction(TaskRewardMenuAction owner) {
        this.owner = owner;
    }

    public final void perform() {
        // The menu closes first on both paths. If amounts[1] is below the second price, the no-money
        // dialog opens instead of accepting.
        Game.closeMenu();
        if (((Character) NongTraiHoangCungMidlet.m_myPlayerInfo).amounts[1] < TaskRewardMenuAction.getSecondCoins(this.owner)) {
            TaskRewardMenuAction.getOwner(this.owner).showNotEnoughMoney();
            return;
        }
        PacketSender.getInstance().sendAcceptDailyTask();
    }
}
