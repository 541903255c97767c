/*
 * Asks the user to confirm going to the avatar store. The RefreshAction it passes can reach the
 * InfoScreen through getOwner.
 */
package unnamed;

import main.Game;

final class ChangeAvatarAction implements Action {

	private final InfoScreen owner;

	ChangeAvatarAction(InfoScreen owner) {
		this.owner = owner;
	}

	public final void execute() {
		Game.showConfirm("Bạn sẽ vào kho avatar và chọn avatar để thay?" , new RefreshAction(this));
	}

	static InfoScreen getOwner(ChangeAvatarAction action) {
		return action.owner;
	}
}
