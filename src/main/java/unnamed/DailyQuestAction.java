package unnamed;

/**
 * Menu "Nhiệm vụ mỗi ngày": asks for today's task; the reply (-40) opens the daily task panel.
 */
final class DailyQuestAction implements Action {
    DailyQuestAction(MainMenuAction menu) {
    }

    public final void execute() {
        main.Game.showWaiting("Xin chờ");
        PacketSender.getInstance().sendRequestDailyTasks();
    }
}
