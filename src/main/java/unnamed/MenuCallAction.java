package unnamed;

final class MenuCallAction implements Action {

	private final InputScreen owner;

	MenuCallAction(InputScreen owner) {
		this.owner = owner;
	}

	/**
	 * Soft-key callback that opens the owner's text box.
	 */
	public final void runCallback() {
		this.owner.openTextBox();
	}
}
