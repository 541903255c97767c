package unnamed;

import main.Game;
import main.NongTraiHoangCungMidlet;

final class BuyWithFirstCoinAction implements Action {
    private final TaskRewardMenuAction owner;

    BuyWithFirstCoinAction(TaskRewardMenuAction owner) {
        this.owner = owner;
    }

    public final void perform() {
        // The menu closes first on both paths. If amounts[0] is below the first price, the no-money
        // dialog opens instead of accepting.
        Game.closeMenu();
        if (((Character) NongTraiHoangCungMidlet.m_myPlayerInfo).amounts[0] < TaskRewardMenuAction.getFirstCoins(this.owner)) {
            TaskRewardMenuAction.getOwner(this.owner).showNotEnoughMoney();
            return;
        }
        PacketSender.getInstance().sendAcceptDailyTask();
    }
}
