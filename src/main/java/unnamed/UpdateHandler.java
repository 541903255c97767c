package unnamed;

import main.Game;

/**
 * "Cập nhật" in the table list's menu: asks again for the tables of the zone on show.
 */
final class UpdateHandler implements Action {
    private final UpdateAction action;

    UpdateHandler(UpdateAction action) {
        this.action = action;
    }

    public final void execute() {
        Game.showWaiting("Xin chờ");
        PacketSender.getInstance().sendRequestTables(UpdateAction.ownerOf(this.action).zone);
    }
}
