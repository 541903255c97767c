package unnamed;

import main.Game;

/**
 * "Diễn đàn": asks first, since opening the forum page ends the game (LinkAction).
 */
final class ForumInviteAction implements Action {
    private final MenuAction menu;

    ForumInviteAction(MenuAction menu) {
        this.menu = menu;
    }

    public final void execute() {
        Game.showConfirm("Trò chơi sẽ thoát để vào diễn đàn. Bạn có muốn tiếp tục?", new LinkAction(this));
    }

    static MenuAction getMenu(ForumInviteAction action) {
        return action.menu;
    }
}
