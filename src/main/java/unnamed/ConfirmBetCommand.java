package unnamed;

// Applies the chosen bet amount on the table and returns to the previous screen.
final class ConfirmBetCommand implements Action {

    private final XitoTableScreen table;

    ConfirmBetCommand(XitoTableScreen table) {
        this.table = table;
    }

    public final void execute() {
        // The bet is applied before the menu closes and the turn ends, then the screen goes back.
        this.table.applyBet(this.table.betAmount);

        this.table.closeMenu();

        this.table.endTurn();

        main.Game.closeDialog();
    }
}
