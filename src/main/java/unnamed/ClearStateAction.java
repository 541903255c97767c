package unnamed;

final class ClearStateAction implements Action {
    private final FarmScreen screen;

    ClearStateAction(FarmScreen screen) {
        this.screen = screen;
    }

    /**
     * The garden's "Chọn": fire now acts on the pots directly (buy mode off, pot cursor), with
     * "Thao tác" in the middle and "Quay lại" on the right.
     */
    @Override
    public final void execute() {
        FarmScreen.setFireOpensMenu(this.screen, false);
        FarmScreen.setMode(this.screen, 0);
        this.screen.leftKey = null;
        this.screen.midKey = FarmScreen.getActionButton(this.screen);
        this.screen.rightKey = FarmScreen.getBackCommand(this.screen);
    }
}
