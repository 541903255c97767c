package unnamed;

final class ResetStateAction implements Action {
    private final FarmScreen screen;

    ResetStateAction(FarmScreen screen) {
        this.screen = screen;
    }

    /**
     * Marks the screen busy and clears the pending flag before the plot, buy button and worker
     * data are fetched again. Loading is cleared last.
     */
    @Override
    public final void execute() {
        FarmScreen.setBusy(this.screen, true);
        FarmScreen.setPending(this.screen, false);
        FarmScreen.setRowY(this.screen, -1);
        FarmScreen.setColIndex(this.screen, 0);
        this.screen.plotData = FarmScreen.getPlotsArray(this.screen);
        this.screen.buyButton = FarmScreen.getBuyButton(this.screen);
        this.screen.workerData = FarmScreen.getWorkerArray(this.screen);
        FarmScreen.setLoading(this.screen, false);
    }
}
