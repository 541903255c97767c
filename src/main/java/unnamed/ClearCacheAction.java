package unnamed;

import main.Game;

final class ClearCacheAction implements Action {
	private final FarmScene scene;

	ClearCacheAction(FarmScene scene) {
		this.scene = scene;
	}

	public void execute() {
		// Returns to the hub map, then drops the static scene reference. System.gc only
		// requests a collection.
		Game.mainScreen.onEnter();
		FarmScene.instance = null;
		System.gc();
	}
}
