/*
 * Refuses when no farm plot has coin drops; otherwise asks the player to confirm collecting
 * everything for 1 Ruby through ClearScreenCommand.
 */
package unnamed;

import main.Game;

final class BorrowMoneyAction implements Action {
	public final void execute() { if(FarmScreen.getPlotsWithCoinDrops(owner, FarmScreen.getPlots(owner)).size() <= 0) { Game.showMessage("Chưa có tiền để lượm");
			return;
		} else Game.showDialog("Lượm tiền toàn bộ sẽ mất 1 Ruby,bạn có đồng ý không?", new ClearScreenCommand(this));
	}

	BorrowMoneyAction(FarmScreen f) { owner = f; }

	private final FarmScreen owner;
}
