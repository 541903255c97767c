package unnamed;

import java.util.Vector;

final class GenderMenuAction3 implements Action {
    private final CountrySearchScreen screen;

    GenderMenuAction3(final CountrySearchScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void execute() {
        final Vector vector = new Vector();
        vector.addElement(new MenuItem2("Nam", new MaleOption(this)));
        vector.addElement(new MenuItem2("Nữ", new FemaleOption(this)));
        main.Game.popupMenu.show(vector, 1);
    }

    static CountrySearchScreen getScreen(final GenderMenuAction3 action) {
        return action.screen;
    }
}
