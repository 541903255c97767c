package unnamed;

import main.Game;

/**
 * The pond's "Cho ăn" in feed mode: scatters food into every free food place and asks the server
 * to feed each fish (owner id, slot, fish type). Each reply (-26, FishPond.onFishFed) uses up one
 * food and lets that fish chase the food.
 */
final class PondFeedAction implements Action {
    private final FishPond pond;

    PondFeedAction(FishPond pond) {
        this.pond = pond;
    }

    public final void execute() {
        for (int i = 0; i < FishPond.getFoodSpriteLimit(this.pond); i++) {
            if (FishPond.foodSprites[i] == null) {
                FishPond.foodSprites[i] = new WanderingSprite();
            }
        }
        for (int i = 0; i < this.pond.slots.length; i++) {
            if (this.pond.slots[i] != null && this.pond.slots[i].fish != null) {
                PacketSender.getInstance().sendFeedFish(Game.mainScreen.farmOwnerId, i,
                        this.pond.slots[i].fish.id);
            }
        }
    }
}
