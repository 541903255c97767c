/*
 * Empties the selected plot of the owning farm screen: plays an effect above it, clears it
 * locally, sends a plant request with seed -1, closes the popup and resets the chosen flower and
 * seed.
 */
package unnamed;

import main.Game;

final class PlantSeedAction
implements Action {
    private final UprootAction action;

    PlantSeedAction(UprootAction action) {
        this.action = action;
    }

    public final void perform() {
        FarmScreen farm = UprootAction.getOwner(this.action);
        int index = FarmScreen.getSelectedArray(farm)[0];
        // Plots form a grid six wide, e.g. index 14 is column 2, row 2.
        int x = FarmScreen.getColX(farm)[index % 6];
        int y = FarmScreen.getRowY(farm)[index / 6];
        EffectSprite effect = new EffectSprite();
        effect.start(0, x - 10, y - 40);
        farm.effects.addElement(effect);
        FarmScreen.getPlots(farm)[index].clearPlant();
        PacketSender.getInstance().sendPlantSeed(index, -1);
        Game.closePopup();
        FarmScreen.setFlowerChosen(farm, false);
        FarmScreen.setChosenSeedId(farm, -1);
    }
}
