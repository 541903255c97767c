package unnamed;

final class OpenMailAction implements Action {
	/**
	 * Opens the store for the home screen's current target.
	 */
	public final void execute() { StoreScreen.openStore(HomeScreen.getTarget(screen)); }

	OpenMailAction(HomeScreen h) { screen = h; }

	private final HomeScreen screen;
}
