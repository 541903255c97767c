/*
 * Opens a popup with two choices, each wired to an action object that keeps a back-reference to
 * this instance and reaches the shared InfoScreen through the static getScreen accessor.
 */
package unnamed;

import java.util.Vector;

import main.Game;

final class AgreePromptAction
implements Action {
    private final InfoScreen screen;

    AgreePromptAction(InfoScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void execute() {
        // Two-choice popup; both choice actions receive this instance and reach the screen through
        // getScreen.
        Vector choices = new Vector();
        // The accept choice is added first, so it is listed above the decline choice in the popup.
        choices.addElement(new MenuItem2("\u0110\u1ed3ng \u00fd", new AcceptAction(this)));
        choices.addElement(new MenuItem2("Kh\u00f4ng \u0110\u1ed3ng \u00fd", new DeclineAction(this)));
        Game.popupMenu.show(choices, 1);
    }

    static InfoScreen getScreen(AgreePromptAction action) {
        return action.screen;
    }
}
