package unnamed;

import main.NongTraiHoangCungMidlet;
import main.Game;

final class SendMessageAction
implements Action {
    private final String name;
    private final String message;
    private final ChangePasswordAction owner;

    SendMessageAction(ChangePasswordAction outer, String target, String text) {
        this.owner = outer;
        this.name = target;
        this.message = text;
    }

    @Override
    public final void execute() {
        // Sends own name, recipient and text, then closes the owner's panel and shows a loading
        // notice.
        PacketSender.getInstance().sendThreeStringsC(NongTraiHoangCungMidlet.m_myPlayerInfo.name, this.name, this.message);
        ChangePasswordAction.getPanel(this.owner).hide();
        Game.showLoading("Xin ch\u1edd");
    }
}
