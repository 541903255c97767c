package unnamed;

import main.Game;

final class CloseTradeAction
implements Action {
    private final InfoPanel panel;

    CloseTradeAction(InfoPanel panel) {
        this.panel = panel;
    }

    public final void execute() {
        // Trade fields are cleared before the hide and the refresh, so the refreshed view has no
        // trade.
        InfoPanel panel = this.panel;
        if (Game.mainScreen.mode != -1) {
            Game.mainScreen.mode = -1;
        }
        panel.tradeItem = null;
        panel.tradePartner = null;
        panel.pendingAction = null;
        Game.popupMenu.hide();
        panel.panelView.refresh();
    }
}
