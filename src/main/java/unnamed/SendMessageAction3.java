/*
 * Shows the message that the text message was sent successfully.
 */
package unnamed;

import main.Game;

final class SendMessageAction3 implements Action {
	public final void run() {  Game.showMessage("Gửi tin nhắn thành công"); }
	SendMessageAction3(SendSmsCommand s) { }
}
