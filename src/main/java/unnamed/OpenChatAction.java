/*
 * Opens a chat with the list popup's selected character and shows the message screen over the
 * current screen; the screen's pending count is zeroed whether or not a character was selected.
 */
package unnamed;

import main.Game;

final class OpenChatAction
implements Action {
    private final FarmScreen2 screen;

    OpenChatAction(FarmScreen2 screen) {
        this.screen = screen;
    }

    public final void perform() {
        ItemListPopup.getInstance().clear();
        MessageManager.getInstance();
        Character character = (Character)ItemListPopup.getInstance().getSelected();
        if (character != null) {
            MessageManager.getInstance().openChat(character.id, character.name, character.description);
            MessageManager.getInstance().show(Game.currentScreen);
        }
        this.screen.pendingCount = 0;
    }
}
