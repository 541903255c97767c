package unnamed;

final class BackAction implements Action {
	private final FindTableScreen screen;

	BackAction(FindTableScreen screen) {
		this.screen = screen;
	}

	@Override
	public void execute() {
		// Refreshes the screen this action was built with.
		screen.refresh();
	}
}
