package unnamed;

final class BackAction implements Action {
	private final FindTableScreen screen;

	BackAction(FindTableScreen screen) {
		this.screen = screen;
	}

	@Override
	public void execute() {
		// Leaves the table list; game type 0 takes the player back to their farm.
		screen.exitToFarm();
	}
}
