package unnamed;

import main.Game;

/**
 * "Đổi tên" in the pen's animal menu: asks the new name of the chosen animal (RenameAction).
 */
final class RenameBirdAction implements Action {
    RenameBirdAction(ChatMenuAction menu) {
    }

    public final void execute() {
        MenuItem selected = ItemListPopup.getInstance().getSelected();
        if (selected instanceof Animal) {
            Game.textDialog.showMessage("Tên mới", new RenameAction(this, (Animal) selected), 0);
            Game.textDialog.show();
        }
    }
}
