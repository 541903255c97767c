package unnamed;

import main.NongTraiHoangCungMidlet;
import main.Game;

final class SendMessageAction
implements Action {
    private final String oldPassword;
    private final String newPassword;
    private final ChangePasswordAction owner;

    SendMessageAction(ChangePasswordAction outer, String oldPassword, String newPassword) {
        this.owner = outer;
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }

    @Override
    public final void execute() {
        // Sends own name, the old and the new password, then closes the owner's panel and shows a loading
        // notice.
        PacketSender.getInstance().sendThreeStringsC(NongTraiHoangCungMidlet.m_myPlayerInfo.name, this.oldPassword, this.newPassword);
        ChangePasswordAction.getPanel(this.owner).hide();
        Game.showLoading("Xin ch\u1edd");
    }
}
