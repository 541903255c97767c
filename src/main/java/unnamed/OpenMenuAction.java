package unnamed;

import main.Game;

final class OpenMenuAction implements Action {
    OpenMenuAction(MenuScreen screen) {
    }

    @Override
    public void execute() {
        // Resumes the session first, then plays sound 3.
        Game.farmSession.resume();
        AudioManager.getInstance().play(3);
    }
}
