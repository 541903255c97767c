package unnamed;

// OK of the Xì tố result table: clears the ready marks, ends the hand and closes the dialog.
final class ConfirmBetCommand implements Action {

    private final XitoTableScreen table;

    ConfirmBetCommand(XitoTableScreen table) {
        this.table = table;
    }

    public final void execute() {
        // Setting the stake again clears every ready mark. Then the popup menu closes, the hand
        // ends and the result dialog closes.
        this.table.setStake(this.table.stake);

        main.Game.popupMenu.hide();

        this.table.endTurn();

        main.Game.back();
    }
}
