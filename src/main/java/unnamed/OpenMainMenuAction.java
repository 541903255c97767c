package unnamed;

/**
 * "Tục ngữ" in the pen's animal menu: edits the sayings the pen animals show in their bubbles.
 */
final class OpenMainMenuAction implements Action {
    OpenMainMenuAction(ChatMenuAction menu) {
    }

    public final void execute() {
        ItemListPopup.getInstance().clear();
        ProverbScreen.getInstance().setProverbs(VisitorScreen.getInstance().sayings);
    }
}
