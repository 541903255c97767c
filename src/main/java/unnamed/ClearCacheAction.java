package unnamed;

import main.Game;

final class ClearCacheAction implements Action {
	private final FarmScene scene;

	ClearCacheAction(FarmScene scene) {
		this.scene = scene;
	}

	public void execute() {
		// Releases the farm session, then drops the static scene reference. System.gc only
		// requests a collection.
		Game.farmSession.release();
		FarmScene.instance = null;
		System.gc();
	}
}
