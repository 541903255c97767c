/*
 * Tells the player that sending the SMS failed.
 */
package unnamed;

final class SmsFailedCommand implements Action {

    SmsFailedCommand(LoginScreen screen) {
    }

    public final void execute() {
        main.Game.showMessage("Gửi tin nhắn thất bại");
    }
}
