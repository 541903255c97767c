package unnamed;

/**
 * Run when the activation SMS could not be sent.
 */
final class SendFailedAction2 implements Action {

    SendFailedAction2(SendSmsCommand command) {
    }

    public final void execute() {
        main.Game.showMessage("Gửi tin nhắn thất bại");
    }
}
