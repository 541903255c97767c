package unnamed;

final class ClearStateAction implements Action {
    private final FarmScreen screen;

    ClearStateAction(FarmScreen screen) {
        this.screen = screen;
    }

    /**
     * Unlike ResetStateAction, this clears busy, drops worker data and restores the default button
     * and plots.
     */
    @Override
    public final void execute() {
        FarmScreen.setBusy(this.screen, false);
        FarmScreen.setColIndex(this.screen, 0);
        this.screen.workerData = null;
        this.screen.buyButton = FarmScreen.getDefaultButton(this.screen);
        this.screen.plotData = FarmScreen.getDefaultPlots(this.screen);
    }
}
