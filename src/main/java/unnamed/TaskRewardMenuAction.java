/*
 * Offers the daily task for the farm screen at a Coin price and a Ruby price. If both prices are
 * zero, the accept request goes out at once. Otherwise an options dialog lists one buy item per
 * positive price and a close item. The buy actions read the prices and the screen back through the
 * static getters before accepting.
 */
package unnamed;

import java.util.Vector;

import main.Game;

final class TaskRewardMenuAction implements Action {
    private final int coinPrice;
    private final int rubyPrice;
    private final FarmScreen owner;

    TaskRewardMenuAction(FarmScreen owner, int coinPrice, int rubyPrice) {
        this.owner = owner;
        this.coinPrice = coinPrice;
        this.rubyPrice = rubyPrice;
    }

    public final void perform() {
        // Both prices zero mean the task is free, so no dialog opens.
        if (this.coinPrice == 0 && this.rubyPrice == 0) {
            PacketSender.getInstance().sendAcceptDailyTask();
            return;
        }
        Vector options = new Vector();
        // Each price above zero adds its own option, checked later against amounts[0] (Coin) or
        // amounts[1] (Ruby).
        // Negative prices add nothing, so only the close item may remain.
        if (this.coinPrice > 0) {
            options.addElement(new MenuItem2(this.coinPrice + " " + "Coin", new BuyWithFirstCoinAction(this)));
        }
        if (this.rubyPrice > 0) {
            options.addElement(new MenuItem2(this.rubyPrice + " " + "Ruby", new BuyWithSecondCoinAction(this)));
        }
        // The close item is always added, so the dialog never opens empty.
        options.addElement(new MenuItem2("\u0110\u00f3ng", new CloseMenuAction2(this)));
        Game.showOptions("Nh\u1eadn nhi\u1ec7m v\u1ee5", options);
    }

    /**
     * These accessors let the buy actions compare the stored price with the player's amounts.
     */
    static int getFirstCoins(TaskRewardMenuAction action) {
        return action.coinPrice;
    }

    static FarmScreen getOwner(TaskRewardMenuAction action) {
        return action.owner;
    }

    static int getSecondCoins(TaskRewardMenuAction action) {
        return action.rubyPrice;
    }
}
