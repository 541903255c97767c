package unnamed;

final class ResetStateAction implements Action {
    private final FarmScreen screen;

    ResetStateAction(FarmScreen screen) {
        this.screen = screen;
    }

    /**
     * "Đóng" of the decoration mode: the fire key opens "Chức năng" again, the remembered
     * decoration is forgotten, the cursor goes back to the pots and the default soft keys return.
     * A move in progress is dropped last.
     */
    @Override
    public final void run() {
        FarmScreen.setFireOpensMenu(this.screen, true);
        FarmScreen.setDecorationChosen(this.screen, false);
        FarmScreen.setChosenDecorationId(this.screen, -1);
        FarmScreen.setMode(this.screen, 0);
        this.screen.rightKey = FarmScreen.getSelectCommand(this.screen);
        this.screen.midKey = FarmScreen.getFunctionButton(this.screen);
        this.screen.leftKey = FarmScreen.getMenuCommand(this.screen);
        FarmScreen.setMoving(this.screen, false);
    }
}
