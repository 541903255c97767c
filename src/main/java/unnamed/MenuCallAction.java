/*
 * Action that opens the owning input field's text box.
 */
package unnamed;

final class MenuCallAction implements Action {

	private final InputField owner;

	MenuCallAction(InputField owner) {
		this.owner = owner;
	}

	public final void execute() {
		this.owner.openTextBox();
	}
}
