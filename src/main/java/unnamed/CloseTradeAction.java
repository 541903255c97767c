package unnamed;

import main.Game;

final class CloseTradeAction
implements Action {
    private final InfoPanel panel;

    CloseTradeAction(InfoPanel panel) {
        this.panel = panel;
    }

    public final void perform() {
        // Trade fields are cleared before the hide and the refresh, so the refreshed view has no
        // trade.
        InfoPanel panel = this.panel;
        if (Game.farmScreen.mode != -1) {
            Game.farmScreen.mode = -1;
        }
        panel.tradeItem = null;
        panel.tradePartner = null;
        panel.pendingAction = null;
        Game.tradeDialog.hide();
        panel.panelView.refresh();
    }
}
