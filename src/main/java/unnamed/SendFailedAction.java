/*
 * Action that shows one fixed message through Game.showMessage and keeps no screen.
 */
package unnamed;

import main.Game;

final class SendFailedAction implements Action {
    SendFailedAction(ChangePasswordScreen screen) {
    }

    @Override
    public final void run() {
        Game.showMessage("G\u1eedi tin nh\u1eafn th\u1ea5t b\u1ea1i");
    }
}
