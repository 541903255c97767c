/*
 * Sends the text typed into the shared input dialog as the table password. The room comes through
 * the SetPasswordAction and its room command, and the dialog is closed afterwards.
 */
package unnamed;

import main.Game;

final class SendTextAction implements Action {
   private final SetPasswordAction passwordAction;

   SendTextAction(SetPasswordAction passwordAction) {
      this.passwordAction = passwordAction;
   }

   @Override
   public final void run() {
      // Empty text sends nothing, but the dialog is still closed.
      if (!Game.inputDialog.textBox.getText().equals("")) {
         RoomScreen room = RoomOptionsCommand.getRoom(SetPasswordAction.getRoomCommand(this.passwordAction));
         PacketSender.getInstance().sendSetTablePassword(room.roomType, room.roomSubType, Game.inputDialog.textBox.getText());
      }

      Game.closeDialog();
   }
}
