package unnamed;

import main.Game;
import main.NongTraiHoangCungMidlet;

final class HarvestAction
implements Action {
    private final ShowQuestCommand command;

    HarvestAction(ShowQuestCommand command) {
        this.command = command;
    }

    public final void perform() {
        // An empty slot does nothing. A harvest needs growth at or below 0, a stage other than -52,
        // and a fish that is not hungry.
        FishPond pond = FarmMenuAction.getScreen(ShowQuestCommand.getMenu(this.command));
        FishItem fish = pond.slots[FishPond.getSelectedIndex(pond)].fish;
        if (fish != null) {
            if (fish.growth <= 0 && fish.stage != -52 && !fish.isHungry()) {
                // harvestTried is set before the ownership check, so it is set even when the harvest is
                // refused because farmOwnerId is not the local player's id.
                fish.harvestTried = true;
                if (Game.mainScreen.farmOwnerId != NongTraiHoangCungMidlet.m_myPlayerInfo.id) {
                    Game.showAlert("Bạn chỉ được ghé thăm.");
                    return;
                }
                PacketSender.getInstance().sendHarvestFish(fish.slot);
            } else {
                // Growth above 0 or stage -52 is reported as immature. This is checked before
                // hunger, so an immature hungry fish gets the growth message.
                if (fish.growth > 0 || fish.stage == -52) {
                    Game.showAlert("Cá chưa trưởng thành, không thu hoạch được");
                    return;
                }
                if (fish.isHungry()) {
                    Game.showAlert("Cá đói, không thu hoạch được");
                    return;
                }
            }
        }
    }
}
