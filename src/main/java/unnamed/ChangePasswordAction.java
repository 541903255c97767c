/*
 * Checks the three password fields of a ChangePasswordScreen and shows one message for the first
 * check that fails. When every check passes, it asks the user to confirm and passes a
 * SendMessageAction that carries the old and new passwords. getPanel lets the follow-up actions
 * reach the screen.
 */
package unnamed;

import main.Game;
import main.NongTraiHoangCungMidlet;

final class ChangePasswordAction implements Action {
    private final ChangePasswordScreen screen;

    ChangePasswordAction(ChangePasswordScreen changePasswordScreen) {
        this.screen = changePasswordScreen;
    }

    @Override
    public final void execute() {
        // Fields 0, 1 and 2 are read as old, new and confirmation. Trimming means a value of only
        // spaces counts as empty.
        String oldPassword = ChangePasswordScreen.getItems(this.screen)[0].getText().trim();
        String newPassword = ChangePasswordScreen.getItems(this.screen)[1].getText().trim();
        String confirmPassword = ChangePasswordScreen.getItems(this.screen)[2].getText().trim();
        // The checks run in a fixed order: empty new password, then the old password hashed
        // against the stored one, then the confirmation match. Only the first failure is reported.
        if (newPassword.length() <= 0) {
            Game.showMessage("B\u1ea1n h\u00e3y nh\u1eadp m\u1eadt kh\u1ea9u m\u1edbi");
        } else if (!NongTraiHoangCungMidlet.m_myPlayerInfo.password.equals(PasswordHasher.hash(oldPassword))) {
            Game.showMessage("M\u1eadt kh\u1ea9u c\u0169 kh\u00f4ng ch\u00ednh x\u00e1c");
        } else if (!newPassword.equals(confirmPassword)) {
            Game.showMessage("M\u1eadt kh\u1ea9u nh\u1eadp l\u1ea1i kh\u00f4ng kh\u1edbp");
        } else {
            // The change is not sent here. The action is handed to showMessage together with the
            // trimmed old and new passwords.
            Game.showMessage("B\u1ea1n ch\u1eafc ch\u1eafn mu\u1ed1n thay \u0111\u1ed5i m\u1eadt kh\u1ea9u ?. M\u1ed9t tin nh\u1eafn k\u1ebft qu\u1ea3 s\u1ebd tr\u1ea3 v\u1ec1 cho b\u1ea1n.", new SendMessageAction(this, oldPassword, newPassword));
        }
    }

    static ChangePasswordScreen getPanel(ChangePasswordAction changePasswordAction) {
        return changePasswordAction.screen;
    }
}
