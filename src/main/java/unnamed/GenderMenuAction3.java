/*
 * Action that opens a popup menu offering "Nam" and "Nữ", each option built with this action.
 * getScreen lets those options reach the CountrySearchScreen this action was built for.
 */
package unnamed;

import java.util.Vector;

final class GenderMenuAction3 implements Action {
    private final CountrySearchScreen screen;

    GenderMenuAction3(final CountrySearchScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void execute() {
        final Vector options = new Vector();
        options.addElement(new MenuItem2("Nam", new MaleOption(this)));
        options.addElement(new MenuItem2("Nữ", new FemaleOption(this)));
        main.Game.popupMenu.show(options, 1);
    }

    static CountrySearchScreen getScreen(final GenderMenuAction3 action) {
        return action.screen;
    }
}
