package unnamed;

import main.Game;

final class SendTextAction implements Action {
   private final RoomScreen screen;

   SendTextAction(RoomScreen roomScreen) {
      this.screen = roomScreen;
   }

   @Override
   public final void execute() {
      // Empty text sends nothing, but the dialog closes either way.
      if (!Game.textDialog.textBox.getText().equals("")) {
         PacketSender.getInstance().sendRoomMessage(
            RoomOptionsCommand.getRoom(RoomScreen.getRoomCommand(this.screen)).roomKey,
            RoomOptionsCommand.getRoom(RoomScreen.getRoomCommand(this.screen)).roomName,
            Game.textDialog.textBox.getText()
         );
      }

      Game.closeDialog();
   }
}
