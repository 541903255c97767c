package unnamed;

/**
 * "Đóng" on the proverb screen: leaves it without sending.
 */
final class ClosePanelAction2 implements Action {
    private final ProverbScreen screen;

    ClosePanelAction2(ProverbScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        screen.onHide();
    }
}
