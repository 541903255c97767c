package unnamed;

import main.Game;

/**
 * The pen's "Thoát": back to the hub map.
 */
final class ExitVisitorAction implements Action {
    ExitVisitorAction(VisitorScreen screen) {
    }

    public final void execute() {
        Game.mainScreen.onEnter();
    }
}
