package unnamed;

/**
 * "Câu cá" in the play zone: opens the fishing mini-game.
 */
final class PlayFishingAction implements Action {
    PlayFishingAction(FarmScreen2 farm) {
    }

    public final void execute() {
        FarmScene.getInstance().onEnter();
    }
}
