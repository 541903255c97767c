/*
 * Empties the chat menu's input field and marks the menu inactive when performed.
 */
package unnamed;

final class ClearInputAction implements Action {
    private final ChatMenu owner;

    ClearInputAction(ChatMenu owner) {
        this.owner = owner;
    }

    public final void perform() {
        this.owner.inputField.setText("");
        this.owner.active = false;
    }
}
