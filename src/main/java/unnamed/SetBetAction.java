package unnamed;

import main.Game;

/**
 * "Đặt cược" in the owner's room menu: asks for the table's stake and sends it. The server
 * answers every seat with cmd 5, which sets the stake and clears the ready marks.
 */
final class SetBetAction implements Action {
    private final RoomOptionsCommand command;

    SetBetAction(RoomOptionsCommand command) {
        this.command = command;
    }

    public final void execute() {
        Game.textDialog.showMessage("Đặt cược", new Action() {
            public void execute() {
                int bet;
                try {
                    bet = Integer.parseInt(Game.textDialog.textBox.getText().trim());
                } catch (Exception e) {
                    Game.showMessage("Không hợp lệ");
                    return;
                }
                if (bet <= 0) {
                    Game.showMessage("Không hợp lệ");
                    return;
                }
                RoomScreen room = RoomOptionsCommand.getRoom(SetBetAction.this.command);
                Game.closeDialog();
                PacketSender.getInstance().sendSetBet(room.roomType, room.roomSubType, bet);
            }
        }, 1);
        Game.textDialog.show();
    }
}
