/*
 * Clears the owning InfoScreen's changed flag and then hides that screen.
 */
package unnamed;

final class ResetFlagAction implements Action {

	private final InfoScreen owner;

	ResetFlagAction(InfoScreen owner) {
		this.owner = owner;
	}

	public final void execute() {
		owner.changed = false;
		owner.hide();
	}
}
