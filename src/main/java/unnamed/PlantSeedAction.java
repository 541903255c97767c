package unnamed;

import main.Game;

final class PlantSeedAction
implements Action {
    private final UprootAction action;

    PlantSeedAction(UprootAction action) {
        this.action = action;
    }

    public final void perform() {
        // Plots form a grid six columns wide, so index 14 is column 2, row 2.
        int index = FarmScreen.getSelectedArray(UprootAction.getOwner(this.action))[0];
        int x = FarmScreen.getColX(UprootAction.getOwner(this.action))[index % 6];
        int y = FarmScreen.getRowY(UprootAction.getOwner(this.action))[index / 6];
        EffectSprite effect = new EffectSprite();
        // The effect starts 10 px left of and 40 px above the plot's grid point.
        effect.start(0, x - 10, y - 40);
        UprootAction.getOwner(this.action).effects.addElement(effect);
        // The plot is reset locally before the server is told.
        FarmScreen.getPlots(UprootAction.getOwner(this.action))[FarmScreen.getSelectedArray(UprootAction.getOwner(this.action))[0]].clearPlant();
        PacketSender.getInstance().sendPlantSeed(FarmScreen.getSelectedArray(UprootAction.getOwner(this.action))[0], -1);
        Game.closePopup();
        // The menu state is reset after the popup closes.
        FarmScreen.setFlowerChosen(UprootAction.getOwner(this.action), false);
        FarmScreen.setChosenSeedId(UprootAction.getOwner(this.action), -1);
    }
}
