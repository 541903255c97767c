package unnamed;

/**
 * "Bỏ lượt" on the Tiến lên table: passes the turn. The server answers with cmd 12.
 */
final class SkipAction implements Action {
    private final BattleScreen battle;

    SkipAction(BattleScreen battle) {
        this.battle = battle;
    }

    public final void execute() {
        PacketSender.getInstance().sendPass(this.battle.roomType, this.battle.roomSubType);
    }
}
