package unnamed;

import java.util.Vector;

import main.Game;

final class AnimalPickAction implements Action {
    private final FarmScreen owner;

    AnimalPickAction(FarmScreen owner) {
        this.owner = owner;
    }

    public final void perform() {
        Vector items = new Vector();
        int size = GameData.getInstance().pots.size();
        for (int i = 0; i < size; i++) {
            AnimalInfo2 pot = (AnimalInfo2) GameData.getInstance().pots.elementAt(i);
            // With a pot remembered (seed mode), the first matching pot is sent for the first
            // selected plot and no menu opens.
            if (FarmScreen.isPotChosen(this.owner) && FarmScreen.getChosenPotId(this.owner) == pot.id) {
                PacketSender.getInstance().sendPlacePot(FarmScreen.getSelectedArray(this.owner)[0], pot.id);
                return;
            }
            items.addElement(new PaintDelegateButton(this, pot.name + "(" + pot.count + ")", new AcceptRequestAction(this, pot), pot));
        }
        // With no pots, a message opens instead, with OpenHomeAction as its follow-up.
        if (items.size() > 0) {
            Game.popupMenu.show(items, Game.centerX, Game.screenHeight - 65, 32);
            return;
        }
        Game.showMessage("Vui l\u00f2ng mua t\u1ea1i c\u1eeda h\u00e0ng", new OpenHomeAction(this));
    }

    static FarmScreen getOwner(AnimalPickAction action) {
        return action.owner;
    }
}
