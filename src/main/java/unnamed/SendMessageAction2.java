/*
 * Submits a card top-up from the recharge screen. It reads the second input field, sends five
 * strings through PacketSender, closes the screen and shows a wait message. The message is fixed
 * when the action is built.
 */
package unnamed;

import main.NongTraiHoangCungMidlet;

final class SendMessageAction2 implements Action {

    private final String message;
    private final CardTopUpAction owner;

    SendMessageAction2(CardTopUpAction cardtopupaction, String s) {
        this.owner = cardtopupaction;
        this.message = s;
    }

    public final void execute() {
        // Index 1 of the screen's input items is the field read here.
        String s = CardRechargeScreen.getItems(CardTopUpAction.getScreen(owner))[1].getText();
        // The order sent is: player hint, card caption, the typed text, the stored message, card
        // detail.
        PacketSender.getInstance().sendFiveStrings(NongTraiHoangCungMidlet.m_myPlayerInfo.hint, CardTopUpAction.getScreen(owner).cardInfo.caption, s, message, CardTopUpAction.getScreen(owner).cardInfo.detail);
        CardTopUpAction.getScreen(owner).onClose();
        main.Game.showLoading("Xin chờ");
    }
}
