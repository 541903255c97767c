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
        // Two-choice popup; the selection actions call getMenu on this instance to write into the
        // screen's item list.
        Vector vector = new Vector();
        vector.addElement(new MenuItem2("Nam", new SelectMaleAction(this)));
        vector.addElement(new MenuItem2("N\u1eef", new SelectFemaleAction(this)));
        Game.popupMenu.show(vector, 1);
    }

    static InfoScreen getMenu(GenderMenuAction action) {
        return action.menu;
    }
}
