package unnamed;

import main.Game;

/**
 * "Đánh" on the Tiến lên table: plays the raised cards. They must form a hand (CoreUtil.handRank)
 * that beats the cards last played by another seat, if any; the opening play of the first game
 * must hold the lowest card of the hand. The server answers with cmd 25.
 */
final class AttackAction implements Action {
    private final BattleScreen battle;

    AttackAction(BattleScreen battle) {
        this.battle = battle;
    }

    public final void execute() {
        // raisedValues holds the value of each raised card and -1 elsewhere.
        int count = 0;
        for (int i = 0; i < this.battle.raisedValues.length; i++) {
            if (this.battle.raisedValues[i] != -1) {
                count++;
            }
        }
        byte[] cards = new byte[count];
        count = 0;
        for (int i = 0; i < this.battle.raisedValues.length; i++) {
            if (this.battle.raisedValues[i] != -1) {
                cards[count++] = this.battle.raisedValues[i];
            }
        }
        // The hand rules read the cards in ascending order.
        for (int i = 1; i < cards.length; i++) {
            for (int j = i; j > 0 && cards[j - 1] > cards[j]; j--) {
                byte card = cards[j];
                cards[j] = cards[j - 1];
                cards[j - 1] = card;
            }
        }
        byte rank = CoreUtil.handRank(cards);
        if (rank == -1) {
            Game.showMessage("Bài không hợp lệ");
            return;
        }
        byte[] previous = this.battle.pendingDeal;
        byte previousRank = previous == null ? -1 : CoreUtil.handRank(previous);
        if (!CoreUtil.isHandGreater(cards, rank, previous, previousRank)) {
            Game.showMessage("Bài không chặt được");
            return;
        }
        if (this.battle.canAct && previous == null) {
            boolean hasLowest = false;
            for (int i = 0; i < cards.length; i++) {
                if (cards[i] == this.battle.minValue) {
                    hasLowest = true;
                }
            }
            if (!hasLowest) {
                Game.showMessage("Phải đánh quân bài nhỏ nhất");
                return;
            }
            this.battle.canAct = false;
        }
        PacketSender.getInstance().sendPlayCards(this.battle.roomType, this.battle.roomSubType, cards);
    }
}
