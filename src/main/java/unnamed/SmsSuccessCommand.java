/*
 * Tells the player that the SMS was sent.
 */
package unnamed;

final class SmsSuccessCommand implements Action {

    SmsSuccessCommand(LoginScreen screen) {
    }

    public final void execute() {
        main.Game.showMessage("Gửi tin nhắn thành công");
    }
}
