/*
 * Asks for confirmation first; only the OK branch resets the hub, marks the game as not started,
 * and drops the friends list, conversations and pending count.
 */
package unnamed;

import main.Game;

/**
 * The hub's "Thoát": asks, then logs out to the login screen (FarmScreen2.reset).
 */
final class ExitAction implements Action {
    private final FarmScreen2 hub;

    ExitAction(FarmScreen2 hub) {
        this.hub = hub;
    }

    public final void execute() {
        Game.showConfirm("Bạn có muốn thoát không?", new Action() {
            public void execute() {
                hub.reset();
                Game.started = false;
                GameData.getInstance().friends = null;
                MessageManager.getInstance().conversations.removeAllElements();
                hub.pendingCount = 0;
            }
        });
    }
}
