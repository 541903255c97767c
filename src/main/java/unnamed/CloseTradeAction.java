package unnamed;

import main.Game;

final class CloseTradeAction
implements Action {
    private final InfoPanel panel;

    CloseTradeAction(InfoPanel panel) {
        this.panel = panel;
    }

    public final void perform() {
        // The panel's keys are cleared before the screen behind it is entered again.
        if (Game.mainScreen.rankingMode != -1) {
            Game.mainScreen.rankingMode = -1;
        }
        panel.rightKey = null;
        panel.midKey = null;
        panel.leftKey = null;
        Game.popupMenu.hide();
        InfoPanel.getParent(panel).onEnter();
    }
}
