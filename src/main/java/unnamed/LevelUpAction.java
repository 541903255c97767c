package unnamed;

import main.Game;
import main.NongTraiHoangCungMidlet;

final class LevelUpAction implements Action {
    private final short coinReward;
    private final short rubyReward;
    private final int newLevel;
    private final FarmScreen owner;

    LevelUpAction(FarmScreen owner, short coinReward, short rubyReward, int newLevel) {
        this.owner = owner;
        this.coinReward = coinReward;
        this.rubyReward = rubyReward;
        this.newLevel = newLevel;
    }

    public final void perform() {
        Game.closeMenu();
        // Both rewards go into amounts 0 and 1 before the level check, whether or not the level
        // changes.
        NongTraiHoangCungMidlet.m_myPlayerInfo.addStat(this.coinReward, 0);
        NongTraiHoangCungMidlet.m_myPlayerInfo.addStat(this.rubyReward, 1);
        // Only when setLevel returns true are the message added and the unread count advanced; the
        // index moves first, so the time lands in the new slot.
        if (NongTraiHoangCungMidlet.m_myPlayerInfo.setLevel(this.newLevel)) {
            MessageManager.getInstance().addMessage(-9999,
                    "Admin", "Ch\u00fac m\u1eebng b\u1ea1n \u0111\u00e3 \u0111\u01b0\u1ee3c l\u00ean c\u1ea5p " + NongTraiHoangCungMidlet.m_myPlayerInfo.getLevel(),
                    "", false);
            Game.mainScreen.pendingCount++;
            Game.mainScreen.sendTimes[Game.mainScreen.pendingCount] = System.currentTimeMillis();
        }
    }
}
