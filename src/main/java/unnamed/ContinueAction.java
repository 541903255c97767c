package unnamed;

import main.Game;

final class ContinueAction implements Action {

    ContinueAction(FarmScene farmScene) {
    }

	public void execute() {
        // Music track 5 is chosen before the session resumes. The dialog is closed last.
        AudioManager.getInstance().musicTrack = 5;
        Game.farmSession.resume(); // 恢复游戏会话
        Game.closeDialog(); // 关闭对话框
    }
}
