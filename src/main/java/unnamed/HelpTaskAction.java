package unnamed;

import main.Game;

final class HelpTaskAction implements Action {
    private final int rubyCost;
    private final FarmScreen owner;

    HelpTaskAction(FarmScreen owner, int rubyCost) {
        this.owner = owner;
        this.rubyCost = rubyCost;
    }

    public final void perform() {
        // Only shows a confirmation naming the Ruby cost; the attached CheckLevelAction checks
        // amounts[1] (Ruby) and sends the request.
        Game.showMessage("H\u1ec7 th\u1ed1ng s\u1ebd gi\u00fap b\u1ea1n ho\u00e0n th\u00e0nh nhi\u1ec7m v\u1ee5 v\u1edbi " + this.rubyCost + " " + "Ruby", new CheckLevelAction(this));
    }

    static int getRubyCost(HelpTaskAction action) {
        return action.rubyCost;
    }

    static FarmScreen getOwner(HelpTaskAction action) {
        return action.owner;
    }
}
