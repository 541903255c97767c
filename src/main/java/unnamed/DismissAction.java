package unnamed;

import main.Game;

/**
 * "Đóng" on a text-input dialog: closes it and takes the focus from its text box.
 */
final class DismissAction implements Action {
    private final TextDialog dialog;

    DismissAction(TextDialog dialog) {
        this.dialog = dialog;
    }

    public final void execute() {
        dialog.textBox.focused = false;
        Game.closeDialog();
    }
}
