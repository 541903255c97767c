package unnamed;

import main.Game;

// 发送结拜邀请的操作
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
        // 发送结拜邀请包
        PacketSender.getInstance().sendFriendInvite(targetUserId);
        // 显示确认信息
        Game.showMessage(new StringBuffer()
                .append("\u0110\u00E3 g\u1EEDi l\u1EDDi m\u1EDDi k\u1EBFt ngh\u0129a \u0111\u1EBFn ") // "Đã gửi lời mời kết nghĩa đến "
                .append(targetUserName)
                .toString());
    }
}
