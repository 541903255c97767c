/*
 * Shows its single fixed message through Game.showMessage when run, and keeps no screen reference.
 */
package unnamed;

import main.Game;

final class SendSuccessAction implements Action {
    SendSuccessAction(ChangePasswordScreen screen) {
    }

    @Override
    public final void run() {
        Game.showMessage("G\u1eedi tin nh\u1eafn th\u00e0nh c\u00f4ng");
    }
}
