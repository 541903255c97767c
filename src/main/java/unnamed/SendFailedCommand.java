/*
 * Action that ignores its sender and shows a fixed send-failure message.
 */
package unnamed;

import main.Game;

final class SendFailedCommand
  implements Action
{
  SendFailedCommand(SendSmsAction sender) {}

  public final void execute() {
    Game.showMessage("Gửi tin nhắn thất bại");
  }
}
