/*
 * Leaves ranking mode by setting rankingMode to -1 when it is set, then clears the given list
 * popup.
 */
package unnamed;

import main.Game;

final class ClearSelectionAction
implements Action {
    private final ItemListPopup popup;

    ClearSelectionAction(ItemListPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void perform() {
        if (Game.mainScreen.rankingMode != -1) {
            Game.mainScreen.rankingMode = -1;
        }
        this.popup.clear();
    }
}
