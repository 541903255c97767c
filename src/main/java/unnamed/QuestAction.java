package unnamed;

/**
 * Menu "Nhiệm vụ": asks for the current task; the reply (-8) opens the task panel.
 */
final class QuestAction implements Action {
    QuestAction(MainMenuAction menu) {
    }

    public final void execute() {
        main.Game.showWaiting("Xin chờ");
        PacketSender.getInstance().sendRequestTask();
    }
}
