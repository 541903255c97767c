package unnamed;

import java.util.Vector;

import main.Game;

/**
 * The pen's "Chọn": a bar with the pen animals' entry. The actions it builds reach the pen
 * through getFarm.
 */
final class LivestockScreen implements Action {
    private final VisitorScreen farm;

    LivestockScreen(VisitorScreen farm) {
        this.farm = farm;
    }

    public final void execute() {
        Vector items = new Vector();
        items.addElement(new DrawableIconItem(this, "Vật nuôi", new LivestockMenuAction(this)));
        Game.popupMenu.show(items, Game.centerX, Game.screenHeight - 65, 32);
    }

    static VisitorScreen getFarm(LivestockScreen holder) {
        return holder.farm;
    }
}
