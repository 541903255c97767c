package unnamed;

final class ApplyPageAction
implements Action {
    private final ItemPage page;

    ApplyPageAction(ItemPage data) {
        this.page = data;
    }

    @Override
    public final void execute() {
        // The page's change is applied before the popup closes; the page's own sound follows.
        this.page.apply();
        main.Game.itemPopup.clear();
        AudioManager.getInstance().playSound(this.page.soundId);
    }
}
