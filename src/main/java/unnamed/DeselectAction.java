package unnamed;

/**
 * "Bỏ chọn" on the Tiến lên table: lowers every raised card back into the hand row.
 */
final class DeselectAction implements Action {
    private final BattleScreen battle;

    DeselectAction(BattleScreen battle) {
        this.battle = battle;
    }

    public final void execute() {
        this.battle.clearRaised();
        BattleScreen.refreshLayout(this.battle);
    }
}
