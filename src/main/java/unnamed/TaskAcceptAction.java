package unnamed;

/**
 * OK of "Nhận nhiệm vụ thành công": the Coin and Ruby the task cost (from the -41 reply) are taken
 * from the player and the task panel closes.
 */
final class TaskAcceptAction implements Action {
    private final int coin;
    private final int ruby;

    TaskAcceptAction(FarmScreen owner, int coin, int ruby) {
        this.coin = coin;
        this.ruby = ruby;
    }

    public final void execute() {
        main.NongTraiHoangCungMidlet.m_myPlayerInfo.subtractStat(this.coin, 0);
        main.NongTraiHoangCungMidlet.m_myPlayerInfo.subtractStat(this.ruby, 1);
        Panel.getInstance().hide();
    }
}
