package unnamed;

final class RemoveItemCommand implements Action {

    private final KickAction screen;
    private final int index;

    RemoveItemCommand(KickAction screen, int index) {
        this.screen = screen;
        this.index = index;
    }

    public final void execute() {
        // The room's type and table are looked up at execution time and sent with the id of the
        // player to kick (index).
        PacketSender.getInstance().sendByteByteIntD(
                RoomOptionsCommand.getRoom(KickAction.getRoomCommand(this.screen)).roomType,
                RoomOptionsCommand.getRoom(KickAction.getRoomCommand(this.screen)).roomSubType,
                this.index);
    }
}
