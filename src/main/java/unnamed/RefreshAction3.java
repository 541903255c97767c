package unnamed;

final class RefreshAction3 implements Action {

	private final FarmScene scene;

	RefreshAction3(FarmScene scene) {
		this.scene = scene;
	}

	@Override
	public void execute() {
		// Opens the bait menu of the scene this action was built with.
		FarmScene.showBaitMenu(scene);
	}
}
