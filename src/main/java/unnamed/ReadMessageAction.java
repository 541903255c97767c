/*
 * When at least one conversation exists, opens the message view over the current screen and clears
 * the main screen's pending count; otherwise it only shows a notice.
 */
package unnamed;

import main.Game;

final class ReadMessageAction
implements Action {
    ReadMessageAction(BaseScreen baseScreen) {
    }

    @Override
    public final void execute() {
        if (MessageManager.getInstance().conversations.size() > 0) {
            MessageManager.getInstance().show(Game.currentScreen);
            Game.mainScreen.pendingCount = 0;
        } else {
            Game.showMessage("Kh\u00f4ng c\u00f3 tin nh\u1eafn \u0111\u1ebfn");
        }
    }
}
