package unnamed;

/**
 * "Xóa" in the table chat panel: removes the last character typed.
 */
final class NameEditCommitAction implements Action {
    private final ChatMenu owner;

    NameEditCommitAction(ChatMenu owner) {
        this.owner = owner;
    }

    public final void execute() {
        owner.inputField.keyPressed(-8);
    }
}
