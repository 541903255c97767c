package unnamed;

final class OpenHomeAction
implements Action {
    OpenHomeAction(AnimalPickAction action) {
    }

    @Override
    public final void execute() {
        // The shop opens first, then its tab is chosen.
        main.Game.mainScreen.openShop();
        AudioManager.getInstance().selectTab(1);
        main.Game.closeDialog();
    }
}
