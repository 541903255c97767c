package unnamed;

import java.util.Vector;

final class ChatMenuAction implements Action {
    private final LivestockMenuAction owner;

    ChatMenuAction(final LivestockMenuAction owner) {
        this.owner = owner;
    }

    @Override
    public final void execute() {
        final Vector vector;
        (vector = new Vector()).addElement(new MenuItem2("Tục ngữ", new OpenMainMenuAction(this)));
        vector.addElement(new MenuItem2("Đổi tên", new RenameBirdAction(this)));
        vector.addElement(new MenuItem2("Đóng", new PopScreenAction(this)));
        main.Game.popupMenu.show(vector, 1);
    }

    static LivestockMenuAction getOwner(final ChatMenuAction action) {
        return action.owner;
    }
}
