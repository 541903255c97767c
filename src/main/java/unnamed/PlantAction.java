/*
 * Waters the selected plot: clears its needsWater flag locally, adds a sprite and a 10-particle
 * effect above it, then sends the request and marks watering as chosen.
 */
package unnamed;

import main.Game;

final class PlantAction implements Action {
	public final void run() { int index = FarmScreen.getSelectedArray(owner)[0];
		FarmScreen.getPlots(owner)[index].info.needsWater = false;
		// Plots form rows of six: index 14 is column 2 of row 2.
		int x = FarmScreen.getColX(owner)[index % 6];
		int y = FarmScreen.getRowY(owner)[index / 6];
		EffectSprite effect = new EffectSprite();
		effect.start(1, x + 10, y - 50);
		owner.effects.addElement(effect);
		ParticleEffect particles = new ParticleEffect();
		particles.count = 10;
		particles.lifetime = 60;
		particles.setPosition(x, y - 50);
		owner.effects.addElement(particles);
		// Sends the selected plot index for the farm owner, then sets the watering flag.
		PacketSender.getInstance().sendWaterPlant(Game.mainScreen.farmOwnerId, index);
		FarmScreen.setWaterChosen(owner, true);
	}

	PlantAction(FarmScreen owner) { this.owner = owner; }

	private final FarmScreen owner;
}
