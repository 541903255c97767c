package unnamed;

final class OpenMailAction implements Action {
	/**
	 * Opens the store for the home screen's current target.
	 */
	public final void execute() { MenuAction.getTarget(menu).openTradeList(); }

	OpenMailAction(MenuAction menu) { this.menu = menu; }

	private final MenuAction menu;
}
