package unnamed;

import main.Game;

final class OpenMessagesAction
implements Action {
    OpenMessagesAction(MessageMenu menu) {
    }

    @Override
    public final void perform() {
        // With no messages an alert is shown and messageIndex keeps its value.
        if (MessageManager.getInstance().messages.size() > 0) {
            MessageManager.getInstance().show(Game.messageView);
            Game.farmScreen.messageIndex = 0;
            return;
        }
        Game.showAlert("Không có tin nhắn đến");
    }
}
