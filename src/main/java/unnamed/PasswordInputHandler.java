package unnamed;

import main.Game;

/**
 * OK of the "Mật khẩu" dialog: asks to join the chosen table with the typed password.
 */
final class PasswordInputHandler implements Action {
    private final PasswordAction action;
    private final Player table;

    PasswordInputHandler(PasswordAction action, Player table) {
        this.action = action;
        this.table = table;
    }

    public final void execute() {
        Game.showWaiting("Xin chờ");
        PacketSender.getInstance().sendJoinTable(PasswordAction.ownerOf(this.action).zone, this.table.id, Game.textDialog.textBox.getText());
    }
}
