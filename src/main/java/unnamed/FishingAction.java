package unnamed;

import main.Game;
import main.NongTraiHoangCungMidlet;

final class FishingAction implements Action {
	public final void run() { AnimalInfo2 plot = FarmScreen.getPlots(owner)[FarmScreen.getSelectedArray(owner)[0]];
		// There is nothing to catch when pest is -1 or the plot is not infested.
		if(plot.info.pestId == -1 || !plot.info.hasPest) { Game.showMessage("Cây không có sâu"); return; }
		boolean found = false;
		// on the player's own farm a matching bird is required
		if(Game.mainScreen.farmOwnerId == NongTraiHoangCungMidlet.m_myPlayerInfo.id) { for(int i = 0, count = FarmScreen.getBirds(owner).size(); i < count; i++) {
				TreeItem bird = (TreeItem) FarmScreen.getBirds(owner).elementAt(i);
				if(plot.info.pestId == bird.foodId) { 
					found = true;
					break;
				}
			}
		} else found = true;
		// No bird is needed on another player's farm. On success the plot index is sent and the
		// pest-chosen flag is set.
		if(found) { PacketSender.getInstance().sendCatchPest(Game.mainScreen.farmOwnerId, FarmScreen.getSelectedArray(owner)[0]);
			FarmScreen.setPestChosen(owner, true);
		} else Game.showDialog("Không có chim thích hợp để bắt sâu, vui lòng mua tại cửa hàng", new HarvestConfirmAction(this));
	}

	FishingAction(FarmScreen owner) { this.owner = owner; }

	private final FarmScreen owner;
}
