package unnamed;

final class OpenMailAction implements Action {
	/**
	 * Opens the store for the home screen's current target.
	 */
	public final void execute() { MenuAction.getTarget(screen).openTradeList(); }

	OpenMailAction(MenuAction h) { screen = h; }

	private final MenuAction screen;
}
