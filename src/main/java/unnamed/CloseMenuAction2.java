/*
 * Closes the current menu when performed; the task-reward menu passed in is ignored.
 */
package unnamed;

import main.Game;

final class CloseMenuAction2 implements Action {

    CloseMenuAction2(TaskRewardMenuAction menu) {
    }

    public final void perform() {
        Game.closeMenu();
    }
}
