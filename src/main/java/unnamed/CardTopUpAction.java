/*
 * Checks the card code typed into the recharge screen. A code that passes opens a confirmation
 * that carries the code on to a follow-up action; any other code shows an error message.
 */
package unnamed;

final class CardTopUpAction
implements Action {
    private final CardRechargeScreen screen;

    CardTopUpAction(CardRechargeScreen data) {
        this.screen = data;
    }

    @Override
    public final void execute() {
        String pin;
        // A null or blank code, or one longer than 15 characters, falls through to the error. The
        // length is counted before trimming, so surrounding spaces count toward the 15.
        if (!((pin = CardRechargeScreen.getItems(this.screen)[0].getText()) == null || pin.trim().equals("") || pin.length() > 15)) {
            final String pin2 = pin;
            main.Game.showConfirm(new StringBuffer().append("Bạn thực sự muốn nạp tiền  ").append(this.screen.cardInfo.text).toString(), new SendMessageAction2(this, pin2));
            return;
        }
        main.Game.showMessage("Mã số thẻ không hợp lệ");
    }

    static CardRechargeScreen getScreen(CardTopUpAction action) {
        return action.screen;
    }
}
