package unnamed;

import main.Game;

final class HarvestAction2 implements Action {
    private final FarmScreen owner;

    HarvestAction2(FarmScreen owner) {
        this.owner = owner;
    }

    public final void perform() {
        // Only a plot with coins to pick up sends a collect request and marks it chosen; otherwise
        // floating text appears over the plot.
        if (FarmScreen.getPlots(this.owner)[FarmScreen.getSelectedArray(this.owner)[0]].hasCoinDrops()) {
            PacketSender.getInstance().sendCollectMoney(Game.mainScreen.farmOwnerId, FarmScreen.getSelectedArray(this.owner)[0]);
            FarmScreen.setCollectChosen(this.owner, true);
            return;
        }
        int index = FarmScreen.getSelectedArray(this.owner)[0];
        // Plots form rows of 6, so index 8 maps to column 2, row 1.
        int x = FarmScreen.getColX(this.owner)[index % 6];
        int y = FarmScreen.getRowY(this.owner)[index / 6];
        FloatingTextEffect effect = new FloatingTextEffect();
        effect.show("H\u1ebft r\u1ed3i", x - 20, y - 20, 16711680, 0);
        this.owner.effects.addElement(effect);
    }
}
