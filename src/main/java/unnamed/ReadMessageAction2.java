/*
 * Action that opens the message manager over the current screen and resets the main screen's
 * pendingCount. When there are no conversations, it shows "Không có tin nhắn đến" instead.
 */
package unnamed;

final class ReadMessageAction2 implements Action {
    ReadMessageAction2(final ShowMenuAction showMenuAction) {
    }

    @Override
    public final void execute() {
        if (MessageManager.getInstance().conversations.size() > 0) {
            MessageManager.getInstance().show(main.Game.currentScreen);
            main.Game.mainScreen.pendingCount = 0;
            return;
        }
        main.Game.showMessage("Không có tin nhắn đến");
    }
}
