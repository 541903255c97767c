package unnamed;

final class ClosePanelAction implements Action {
	private final Panel screen;

	/**
	 * Hides the task panel it was built with.
	 */
	public final void execute() { screen.hide(); }

	ClosePanelAction(Panel panel) { screen = panel; }
}
