/*
 * Shows a message when the dry-plot list is empty; otherwise asks the player to confirm watering
 * every plot for 1 Ruby through WaterConfirmAction.
 */
package unnamed;

import java.util.Vector;

import main.Game;

final class WaterAction implements Action {
	public final void execute() { Vector plotIndexes = FarmScreen.getDryPlotIndexes(owner, FarmScreen.getPlots(owner));
		if(plotIndexes.size() <= 0) { Game.showMessage("Chưa có hoa cần tưới nước");
			return;
		}
		Game.showDialog("Chức năng tưới nước toàn bộ sẽ tốn 1 Ruby,bạn có đồng ý không?", new WaterConfirmAction(this));
	}

	WaterAction(FarmScreen farm) { owner = farm; }

	private final FarmScreen owner;
}
