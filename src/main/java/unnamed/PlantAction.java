package unnamed;

import main.Game;

final class PlantAction implements Action {
	/**
	 * Plots are laid out six per row, so index i is in column i % 6 and row i / 6; index 13 is
	 * column 1, row 2.
	 */
	public final void run() { int i = FarmScreen.getSelectedArray(owner)[0];
		FarmScreen.getPlots(owner)[i].info.visible = false;
		int x = FarmScreen.getColX(owner)[i % 6];
		int y = FarmScreen.getRowY(owner)[i / 6];
		EffectSprite spr = new EffectSprite();
		spr.start(1, x + 10, y - 50);
		owner.effects.addElement(spr);
		ParticleEffect fx = new ParticleEffect();
		fx.count = 10;
		fx.lifetime = 60;
		fx.setPosition(x, y - 50);
		owner.effects.addElement(fx);
		// Sends the selected plot index for the farm owner, then sets the planting flag.
		PacketSender.getInstance().sendIntShort(Game.mainScreen.selectedItem, FarmScreen.getSelectedArray(owner)[0]);
		FarmScreen.setHarvestFlag(owner, true);
	}

	PlantAction(FarmScreen f) { owner = f; }

	private final FarmScreen owner;
}
