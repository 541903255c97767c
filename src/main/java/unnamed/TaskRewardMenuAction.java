package unnamed;

import java.util.Vector;

import main.Game;

final class TaskRewardMenuAction implements Action {
    private final int firstCoins;
    private final int secondCoins;
    private final FarmScreen owner;

    TaskRewardMenuAction(FarmScreen owner, int firstCoins, int secondCoins) {
        this.owner = owner;
        this.firstCoins = firstCoins;
        this.secondCoins = secondCoins;
    }

    public final void perform() {
        // A task with both prices zero is accepted at once, with no menu.
        if (this.firstCoins == 0 && this.secondCoins == 0) {
            PacketSender.getInstance().sendSignalF();
            return;
        }
        Vector vector = new Vector();
        // Each price above zero adds its own option, checked later against amounts[0] (Coin) or
        // amounts[1] (Ruby).
        // Negative prices add nothing, so only the close item may remain.
        if (this.firstCoins > 0) {
            vector.addElement(new MenuItem2(new StringBuffer().append(this.firstCoins).append(" ").append("Coin").toString(), new BuyWithFirstCoinAction(this)));
        }
        if (this.secondCoins > 0) {
            vector.addElement(new MenuItem2(new StringBuffer().append(this.secondCoins).append(" ").append("Ruby").toString(), new BuyWithSecondCoinAction(this)));
        }
        // The close item is always added last.
        vector.addElement(new MenuItem2("\u0110\u00f3ng", new CloseMenuAction2(this)));
        Game.showOptions("Nh\u1eadn nhi\u1ec7m v\u1ee5", vector);
    }

    static int getFirstCoins(TaskRewardMenuAction action) {
        return action.firstCoins;
    }

    static FarmScreen getOwner(TaskRewardMenuAction action) {
        return action.owner;
    }

    static int getSecondCoins(TaskRewardMenuAction action) {
        return action.secondCoins;
    }
}
