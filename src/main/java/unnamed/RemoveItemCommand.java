package unnamed;

final class RemoveItemCommand implements Action {

    private final KickAction kickAction;
    private final int playerId;

    RemoveItemCommand(KickAction kickAction, int playerId) {
        this.kickAction = kickAction;
        this.playerId = playerId;
    }

    public final void execute() {
        // The room's type and table are looked up at execution time and sent with the id of the
        // player to kick (playerId).
        RoomScreen room = RoomOptionsCommand.getRoom(KickAction.getRoomCommand(this.kickAction));
        PacketSender.getInstance().sendKickPlayer(room.roomType, room.roomSubType, this.playerId);
    }
}
