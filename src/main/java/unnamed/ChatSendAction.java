package unnamed;

/**
 * "Chat" in the table chat panel: hands the text to the room, then empties and closes the panel.
 */
final class ChatSendAction implements Action {
    private final ChatMenu owner;

    ChatSendAction(ChatMenu owner) {
        this.owner = owner;
    }

    public final void execute() {
        owner.target.sendChat(owner.inputField.getText());
        owner.inputField.setText("");
        owner.active = false;
    }
}
