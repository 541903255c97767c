package unnamed;

import main.NongTraiHoangCungMidlet;

// Lets the player enter a bet amount up to the maximum gold that can be bet.
final class AllInCommand implements Action {

    private final XitoTableScreen table;

    AllInCommand(XitoTableScreen table) {
        this.table = table;
    }

    // If the player has gold to bet, opens a number input dialog
    // defaulting to the maximum amount or 100, whichever is less.
    public final void execute() {
        // Cannot bet if no gold available
        if (XitoTableScreen.getMaxGoldCanBet(this.table) <= 0L) {
            main.Game.showMessage("Không thể tố");
            return;
        }

        // Default bet is 100 or the max available gold, whichever is lower
        long defaultBet = 100L;
        // Example: a max of 250 gives a default of 100, and a max of 60 gives 60. The default
        // never exceeds 100, so the later int cast keeps its value.
        if (100L >= XitoTableScreen.getMaxGoldCanBet(this.table)) {
            defaultBet = XitoTableScreen.getMaxGoldCanBet(this.table);
        }

        // Show the number input dialog with the bet range and default value
        main.Game.textDialog.showNumberInput("Tố", new BetGoldAction(this), 1, 1,
                XitoTableScreen.getMaxGoldCanBet(this.table), (int) defaultBet, 100);

        if (NongTraiHoangCungMidlet.debug) {
            System.out.println("Cmd_to_them-> maxGoldCanbet: "
                    + XitoTableScreen.getMaxGoldCanBet(this.table));
        }
        // The dialog is fully configured before it is shown.
        main.Game.textDialog.show();
    }

    /**
     * Accessor that gives the bet action, which holds this command, a way to reach the table.
     */
    static XitoTableScreen getTable(AllInCommand command) {
        return command.table;
    }
}
