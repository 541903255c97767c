/*
 * Opens a popup menu with two gender entries. Each entry's action gets this object and reaches the
 * ChangePasswordScreen through getPanel.
 */
package unnamed;

import java.util.Vector;

import main.Game;

final class GenderMenuAction2 implements Action {
    private final ChangePasswordScreen screen;

    GenderMenuAction2(ChangePasswordScreen changePasswordScreen) {
        this.screen = changePasswordScreen;
    }

    @Override
    public final void run() {
        Vector options = new Vector();
        // Order is fixed: the SelectMaleAction2 entry comes first and the SelectFemaleAction2
        // entry second.
        options.addElement(new MenuItem2("Nam", new SelectMaleAction2(this)));
        options.addElement(new MenuItem2("N\u1eef", new SelectFemaleAction2(this)));
        Game.popupMenu.show(options, 1);
    }

    static ChangePasswordScreen getPanel(GenderMenuAction2 menuAction) {
        return menuAction.screen;
    }
}
