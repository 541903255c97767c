package unnamed;

import main.Game;

/**
 * After a paid expansion: closes the shop window, adds the three new slots and closes the dialog.
 */
final class ExpandDoneAction implements Action {
    private final FishPond pond;

    ExpandDoneAction(FishPond pond) {
        this.pond = pond;
    }

    public final void execute() {
        AudioManager.getInstance().confirmed = false;
        AudioManager.getInstance().stop();
        this.pond.growSlots();
        Game.closeDialog();
    }
}
