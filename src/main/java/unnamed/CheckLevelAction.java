package unnamed;

import main.Game;
import main.NongTraiHoangCungMidlet;

final class CheckLevelAction implements Action {
    private final HelpTaskAction owner;

    CheckLevelAction(HelpTaskAction owner) {
        this.owner = owner;
    }

    public final void perform() {
        // The menu closes first on both paths. If the Ruby held (amounts[1]) is below the rescue
        // cost, the no-money dialog opens instead of the request.
        Game.closeMenu();
        if (NongTraiHoangCungMidlet.m_myPlayerInfo.amounts[1] < HelpTaskAction.getRubyCost(this.owner)) {
            HelpTaskAction.getOwner(this.owner).showNotEnoughMoney();
            return;
        }
        PacketSender.getInstance().sendTaskRescue();
        Panel.getInstance().hide();
    }
}
