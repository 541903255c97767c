/*
 * Action that calls leave() on the owning menu screen.
 */
package unnamed;

final class ScreenCallAction implements Action {

	private final MenuScreen owner;

	ScreenCallAction(MenuScreen owner) {
		this.owner = owner;
	}

	public final void execute() {
		this.owner.leave();
	}
}
