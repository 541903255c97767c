package unnamed;

import main.Game;

final class PasswordAction implements Action {
    private final MenuScreen owner;

    PasswordAction(MenuScreen owner) {
        this.owner = owner;
    }

    public final void run() {
        Player table = (Player)MenuScreen.getInstance().getSelectedItem();
        // A locked table prompts for its password first. Otherwise the request goes out at once with
        // an empty password.
        if(table.locked) {
            Game.textDialog.showMessage("Mật khẩu", new PasswordInputHandler(this, table), 0);
            Game.textDialog.show();
        } else {
            Game.showWaitMessage("Xin chờ");
            PacketSender.getInstance().sendJoinTable(this.owner.zone, table.id, "");
        }
    }

    /**
     * Gives code that holds only the action a way to reach its owning screen.
     */
    static MenuScreen ownerOf(PasswordAction action) {
        return action.owner;
    }
}
