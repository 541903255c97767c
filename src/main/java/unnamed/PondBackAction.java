package unnamed;

/**
 * The pond's "Quay lại" in feed or harvest mode: back to the free view with the pond's own soft
 * keys.
 */
final class PondBackAction implements Action {
    private final FishPond pond;

    PondBackAction(FishPond pond) {
        this.pond = pond;
    }

    public final void execute() {
        FishPond.setViewMode(this.pond, (byte) 0);
        this.pond.leftKey = FishPond.getExitCommand(this.pond);
        this.pond.midKey = FishPond.getSelectCommand(this.pond);
        this.pond.rightKey = FishPond.getMenuCommand(this.pond);
    }
}
