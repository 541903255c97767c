/*
 * Writes this action's fixed label into item 3, the same item the other gender option sets.
 */
package unnamed;

final class SelectMaleAction2 implements Action {

	private final GenderMenuAction2 owner;

	SelectMaleAction2(GenderMenuAction2 owner) {
		this.owner = owner;
	}

	public final void execute() {
		ChangePasswordScreen.getItems(GenderMenuAction2.getPanel(owner))[3].setText("Nam");
	}
}
