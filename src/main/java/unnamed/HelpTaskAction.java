package unnamed;

import main.Game;

final class HelpTaskAction implements Action {
    private final int helpCount;
    private final FarmScreen owner;

    HelpTaskAction(FarmScreen owner, int helpCount) {
        this.owner = owner;
        this.helpCount = helpCount;
    }

    public final void perform() {
        // Only shows a confirmation naming the Ruby cost; the attached CheckLevelAction checks
        // stats[1] and sends the request.
        Game.showMessage("H\u1ec7 th\u1ed1ng s\u1ebd gi\u00fap b\u1ea1n ho\u00e0n th\u00e0nh nhi\u1ec7m v\u1ee5 v\u1edbi " + this.helpCount + " " + "Ruby", new CheckLevelAction(this));
    }

    static int getHelpCount(HelpTaskAction action) {
        return action.helpCount;
    }

    static FarmScreen getOwner(HelpTaskAction action) {
        return action.owner;
    }
}
