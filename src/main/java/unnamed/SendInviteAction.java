package unnamed;

import main.Game;

// Sends an invitation to become sworn brothers.
final class SendInviteAction implements Action {
    private final int targetUserId;
    private final String targetUserName;

    SendInviteAction(InviteListCommand command, int userId, String userName) {
        this.targetUserId = userId;
        this.targetUserName = userName;
    }

    /**
     * Only the user id goes into the packet. The name is used just for the local confirmation,
     * which is shown without waiting for any reply.
     */
    public void execute() {
        // The invitation packet.
        PacketSender.getInstance().sendFriendInvite(targetUserId);
        // The confirmation.
        Game.showMessage("\u0110\u00E3 g\u1EEDi l\u1EDDi m\u1EDDi k\u1EBFt ngh\u0129a \u0111\u1EBFn " // "Đã gửi lời mời kết nghĩa đến "
                + targetUserName);
    }
}
