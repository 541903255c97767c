package unnamed;

import main.Game;

final class SendTextAction implements Action {
   private final SetPasswordAction screen;

   SendTextAction(SetPasswordAction roomScreen) {
      this.screen = roomScreen;
   }

   @Override
   public final void run() {
      // Empty text sends nothing, but the dialog closes either way.
      if (!Game.inputDialog.textBox.getText().equals("")) {
         PacketSender.getInstance().sendByteByteStringB(
            RoomOptionsCommand.getRoom(SetPasswordAction.getRoomCommand(this.screen)).roomType,
            RoomOptionsCommand.getRoom(SetPasswordAction.getRoomCommand(this.screen)).roomSubType,
            Game.inputDialog.textBox.getText()
         );
      }

      Game.closeDialog();
   }
}
