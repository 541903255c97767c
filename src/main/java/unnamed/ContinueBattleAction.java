package unnamed;

/**
 * "Tiếp tục" after a Tiến lên game: leaves the finished table view for the waiting room, where
 * the players get ready for the next game.
 */
final class ContinueBattleAction implements Action {
    private final BattleScreen battle;

    ContinueBattleAction(BattleScreen battle) {
        this.battle = battle;
    }

    public final void execute() {
        int bet = this.battle.stake;
        this.battle.resetReadyState();
        this.battle.endTurn();
        this.battle.stake = bet;
    }
}
