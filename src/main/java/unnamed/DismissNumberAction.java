package unnamed;

/**
 * "Đóng" on a number-input dialog: closes it as DismissAction does.
 */
final class DismissNumberAction implements Action {
    private final TextDialog dialog;

    DismissNumberAction(TextDialog dialog) {
        this.dialog = dialog;
    }

    public final void execute() {
        new DismissAction(dialog).execute();
    }
}
