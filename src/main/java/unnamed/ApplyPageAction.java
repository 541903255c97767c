package unnamed;

final class ApplyPageAction
implements Action {
    private final AudioManager page;

    ApplyPageAction(AudioManager page) {
        this.page = page;
    }

    @Override
    public final void execute() {
        // The page's change is applied before the popup closes; the page's own sound follows.
        this.page.stop();
        main.Game.mainScreen.openItemList();
        AudioManager.getInstance().selectTab(this.page.tabIndex);
    }
}
