package unnamed;

final class ApplyPageAction
implements Action {
    private final AudioManager window;

    ApplyPageAction(AudioManager window) {
        this.window = window;
    }

    @Override
    public final void execute() {
        // Closes the tab window, opens the shop list again and selects the tab that was open.
        this.window.stop();
        main.Game.mainScreen.openShop();
        AudioManager.getInstance().selectTab(this.window.tabIndex);
    }
}
