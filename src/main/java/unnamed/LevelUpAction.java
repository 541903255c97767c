package unnamed;

import main.Game;
import main.NongTraiHoangCungMidlet;

final class LevelUpAction implements Action {
    private final short firstValue;
    private final short secondValue;
    private final int requiredLevel;
    private final FarmScreen owner;

    LevelUpAction(FarmScreen owner, short firstValue, short secondValue, int requiredLevel) {
        this.owner = owner;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.requiredLevel = requiredLevel;
    }

    public final void perform() {
        Game.closeMenu();
        // Both rewards go into amounts 0 and 1 before the level check, whether or not the level
        // changes.
        NongTraiHoangCungMidlet.m_myPlayerInfo.addStat(this.firstValue, 0);
        NongTraiHoangCungMidlet.m_myPlayerInfo.addStat(this.secondValue, 1);
        // Only when setLevel returns true are the message added and the unread count advanced; the
        // index moves first, so the time lands in the new slot.
        if (NongTraiHoangCungMidlet.m_myPlayerInfo.setLevel(this.requiredLevel)) {
            MessageManager.getInstance().addMessage(-9999,
                    "Admin", new StringBuffer().append("Ch\u00fac m\u1eebng b\u1ea1n \u0111\u00e3 \u0111\u01b0\u1ee3c l\u00ean c\u1ea5p ").append(NongTraiHoangCungMidlet.m_myPlayerInfo.getLevel()).toString(),
                    "", false);
            Game.mainScreen.pendingCount++;
            Game.mainScreen.sendTimes[Game.mainScreen.pendingCount] = System.currentTimeMillis();
        }
    }
}
