/*
 * Feeds the fish of the pond screen that the owning menu refers to.
 */
package unnamed;

final class RefreshPanelCommand implements Action {

    private final FarmMenuAction menu;

    RefreshPanelCommand(FarmMenuAction menu) {
        this.menu = menu;
    }

    public final void execute() {
        FarmMenuAction.getScreen(this.menu).feedFish();
    }
}
