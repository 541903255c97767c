package unnamed;

final class ClosePanelAction implements Action {
	private final PanelScreen screen;

	/**
	 * Hides the panel reached through the owning screen.
	 */
	public final void execute() { PanelScreen.getPanel(screen).hide(); }

	ClosePanelAction(PanelScreen f2) { screen = f2; }
}
