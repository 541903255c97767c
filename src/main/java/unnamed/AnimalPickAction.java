package unnamed;

import java.util.Vector;

import main.Game;

final class AnimalPickAction implements Action {
    private final FarmScreen owner;

    AnimalPickAction(FarmScreen owner) {
        this.owner = owner;
    }

    public final void perform() {
        Vector vector = new Vector();
        int size = GameData.getInstance().animals.size();
        for (int i = 0; i < size; i++) {
            AnimalInfo2 animal = (AnimalInfo2) GameData.getInstance().animals.elementAt(i);
            // In animal mode with an animal chosen, the first matching animal is sent for the
            // first selected plot and no menu opens.
            if (FarmScreen.isSeedMode(this.owner) && FarmScreen.getLastIndex(this.owner) == animal.id) {
                PacketSender.getInstance().sendTwoShorts(FarmScreen.getSelectedArray(this.owner)[0], animal.id);
                return;
            }
            vector.addElement(new PaintDelegateButton(this, new StringBuffer().append(animal.name).append("(").append(animal.count).append(")").toString(), new AcceptRequestAction(this, animal), animal));
        }
        // With no animals, a message opens instead, with OpenHomeAction as its follow-up.
        if (vector.size() > 0) {
            Game.popupMenu.show(vector, Game.centerX, Game.screenHeight - 65, 32);
            return;
        }
        Game.showMessage("Vui l\u00f2ng mua t\u1ea1i c\u1eeda h\u00e0ng", new OpenHomeAction(this));
    }

    static FarmScreen getOwner(AnimalPickAction action) {
        return action.owner;
    }
}
