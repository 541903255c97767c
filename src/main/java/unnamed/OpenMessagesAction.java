package unnamed;

import main.Game;

final class OpenMessagesAction
implements Action {
    OpenMessagesAction(MainMenuAction menu) {
    }

    @Override
    public final void perform() {
        // With no messages an alert is shown and pendingCount keeps its value.
        if (MessageManager.getInstance().conversations.size() > 0) {
            MessageManager.getInstance().show(Game.currentScreen);
            Game.mainScreen.pendingCount = 0;
            return;
        }
        Game.showAlert("Không có tin nhắn đến");
    }
}
