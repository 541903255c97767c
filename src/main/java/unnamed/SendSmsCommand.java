package unnamed;

import main.NongTraiHoangCungMidlet;

// Sends an SMS message.
final class SendSmsCommand implements Action {

    private final String phone;
    private final String message;

    SendSmsCommand(LoginScreen screen, String phone, String message) {
        this.phone = phone;
        this.message = message;
    }

    /**
     * The result arrives through the success and failure callbacks. Only the phone and message are
     * kept from construction.
     */
    public final void execute() {
        // Initiate SMS sending with success and fail callbacks
        NongTraiHoangCungMidlet.sendSMS(this.phone, this.message,
                new SendMessageAction3(this), new SendFailedAction2(this));
    }
}
