/*
 * Shows a two-option popup; SelectMaleAction and SelectFemaleAction each hold this instance and,
 * through getMenu, write their own label into item 3 of the InfoScreen's items.
 */
package unnamed;

import java.util.Vector;

import main.Game;

final class GenderMenuAction
implements Action {
    private final InfoScreen menu;

    GenderMenuAction(InfoScreen menu) {
        this.menu = menu;
    }

    @Override
    public final void execute() {
        Vector options = new Vector();
        options.addElement(new MenuItem2("Nam", new SelectMaleAction(this)));
        options.addElement(new MenuItem2("N\u1eef", new SelectFemaleAction(this)));
        Game.popupMenu.show(options, 1);
    }

    static InfoScreen getMenu(GenderMenuAction action) {
        return action.menu;
    }
}
