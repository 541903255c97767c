package unnamed;

// Resets seat positions to the default layout and ends the current turn.
final class ResetSeatsCommand implements Action {

    private final XitoTableScreen table;

    ResetSeatsCommand(XitoTableScreen table) {
        this.table = table;
    }

    // Repositions all four seats to the default table arrangement
    // and ends the current turn.
    public final void execute() {
        // Set seat 0: top-left position
        this.table.seats[0].x = 10;
        this.table.seats[0].y = main.Game.screenHeight - 200;
        // Anchor 0 marks the left-column seats and anchor 1 the right-column seats.
        this.table.seats[0].anchor = 0;

        // Set seat 1: top-right position
        this.table.seats[1].x = main.Game.screenWidth - 70;
        // Later seats copy coordinates from seats set earlier, so the assignment order matters.
        // The two rows are 100 px apart.
        this.table.seats[1].y = this.table.seats[0].y;
        this.table.seats[1].anchor = 1;

        // Set seat 2: bottom-right position
        this.table.seats[2].x = this.table.seats[1].x;
        this.table.seats[2].y = main.Game.screenHeight - 100;
        this.table.seats[2].anchor = 1;

        // Set seat 3: bottom-left position
        this.table.seats[3].x = this.table.seats[0].x;
        this.table.seats[3].y = this.table.seats[2].y;
        this.table.seats[3].anchor = 0;

        this.table.endTurn();
    }
}
