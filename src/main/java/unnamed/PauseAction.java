/*
 * Ignores its LivestockScreen argument and, when run, sends the current screen back.
 */
package unnamed;

final class PauseAction implements Action {
	PauseAction(LivestockScreen owner) {
	}

	public final void run() {
		main.Game.currentScreen.goBack();
	}
}
