package unnamed;

import main.Game;

/**
 * "Mật khẩu" in the owner's room menu: asks for the table's password; SendTextAction sends it.
 */
final class SetPasswordAction implements Action {
    private final RoomOptionsCommand command;

    SetPasswordAction(RoomOptionsCommand command) {
        this.command = command;
    }

    public final void execute() {
        Game.textDialog.showMessage("Mật khẩu", new SendTextAction(this), 0);
        Game.textDialog.show();
    }

    static RoomOptionsCommand getRoomCommand(SetPasswordAction action) {
        return action.command;
    }
}
