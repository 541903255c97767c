package unnamed;

import main.NongTraiHoangCungMidlet;

// Follows (matches) the current bet at the table.
final class FollowBetCommand implements Action {

    private final XitoTableScreen table;

    FollowBetCommand(XitoTableScreen table) {
        this.table = table;
    }

    // Sends either a follow or a "bet more gold" message to the server
    // depending on the turn count, then resets the follow state.
    public final void execute() {
        // Debug output is printed only when debug is set.
        if (NongTraiHoangCungMidlet.debug) {
            System.out.println("XiToScr->cmdTheo->nTurn: " + XitoTableScreen.getTurnCount(this.table));
        }

        // For early turns, send a follow; for later turns, send a gold bet
        if (XitoTableScreen.getTurnCount(this.table) < 4) {
            if (NongTraiHoangCungMidlet.debug) {
                System.out.println("XiToScr->cmdTheo->sendMessageFollow");
            }
            // Before turn 4 a plain follow is sent. From turn 4 on, the same target is sent as a
            // gold bet with amount 0.
            PacketSender.getInstance().sendFollow(this.table.roomType, this.table.roomSubType);
        } else {
            if (NongTraiHoangCungMidlet.debug) {
                System.out.println("XiToScr->cmdTheo->sendMessageBetMoreGold");
            }
            PacketSender.getInstance().sendBetMoreGold(0L, this.table.roomType, this.table.roomSubType);
        }

        // Reset follow state to default
        this.table.midKey = this.table.menuButton;
        // The call, fold and raise keys are cleared after sending, so they are not used twice.
        this.table.leftKey = null;
        this.table.rightKey = null;
    }
}
