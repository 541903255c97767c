/*
 * Action that ignores its sender and shows a fixed send-success message.
 */
package unnamed;

import main.Game;

final class SendSucceededCommand implements Action {
	SendSucceededCommand(SendSmsAction sender) {}

	public final void execute() {
		Game.showMessage("Gửi tin nhắn thành công");
	}
}
