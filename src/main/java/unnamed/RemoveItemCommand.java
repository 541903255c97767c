package unnamed;

final class RemoveItemCommand implements Action {

    private final ListScreen screen;
    private final int index;

    RemoveItemCommand(ListScreen screen, int index) {
        this.screen = screen;
        this.index = index;
    }

    public final void execute() {
        // The room's target id and slot are looked up at execution time and sent with this item's
        // index.
        PacketSender.getInstance().sendByteByteIntD(
                RoomOptionsCommand.getRoom(ListScreen.getRoomCommand(this.screen)).targetId,
                RoomOptionsCommand.getRoom(ListScreen.getRoomCommand(this.screen)).targetSlot,
                this.index);
    }
}
