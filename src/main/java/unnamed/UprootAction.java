/*
 * Removes the selected plot's plant: for state code -49 it plays an effect, clears the plant
 * locally and sends seed -1; otherwise it asks for confirmation through PlantSeedAction.
 */
package unnamed;

import main.Game;

final class UprootAction implements Action {
	public final void execute() { if (FarmScreen.getPlots(owner)[FarmScreen.getSelectedArray(owner)[0]].info.stateCode == -49) {
			int index = FarmScreen.getSelectedArray(owner)[0];
			// Index 7 maps to column 1 of row 1 in the six-wide grid.
			int x = FarmScreen.getColX(owner)[index % 6];
			int y = FarmScreen.getRowY(owner)[index / 6];
			EffectSprite effect = new EffectSprite();
			effect.start(0, x - 10, y - 40);
			owner.effects.addElement(effect);
			FarmScreen.getPlots(owner)[index].clearPlant();
			PacketSender.getInstance().sendPlantSeed(index, -1);
		} else {
			Game.showDialog("Bạn có muốn phá cây trồng", new PlantSeedAction(this));
		}
	}

	UprootAction(FarmScreen farm) { owner = farm; }

	static FarmScreen getOwner(UprootAction action) { return action.owner; }
	private final FarmScreen owner;
}
