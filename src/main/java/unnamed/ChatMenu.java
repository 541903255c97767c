package unnamed;

import javax.microedition.lcdui.Graphics;

import main.Game;

/**
 * Lazily created singleton. The first call sizes the input field from the screen size at that moment,
 * and later size changes are not applied.
 */
public final class ChatMenu {

    private static ChatMenu instance;
    public boolean active;
    public MenuItem2 chatButton;
    public MenuItem2 closeButton;
    long lastTime;
    public MenuItem2 deleteButton;
    public InputField inputField;
    TextCallback target;

    public static ChatMenu getInstance() {
        if (instance == null) {
            instance = new ChatMenu();
        }
        return instance;
    }

    protected ChatMenu() {
        active = false;
        closeButton = new MenuItem2("Đóng", new ClearInputAction(this));
        chatButton = new MenuItem2("Chat", new ChatSendAction(this));
        deleteButton = new MenuItem2("Xóa", new NameEditCommitAction(this));
        inputField = new InputField();
        inputField.x = 0;
        // The field sits 22 pixels above the soft-key bar and spans the full screen width.
        inputField.y = main.Game.screenHeight - main.Game.bottomBarHeight - 22;
        inputField.width = main.Game.screenWidth;
        inputField.height = BaseScreen.rowHeight + 2;
        inputField.focused = true;
        inputField.setMaxLength(40);
    }

    /**
     * While active: the soft keys (or a tap on them) run "Đóng", "Chat" and "Xóa", and the text
     * field blinks. The screen that shows the field calls this and paint.
     */
    public final void update() {
        inputField.update();
        MenuItem2 pressed = null;
        if (Game.keys[12]) {
            pressed = closeButton;
        } else if (Game.keys[5]) {
            pressed = chatButton;
        } else if (Game.keys[13]) {
            pressed = deleteButton;
        } else if (Game.pointerTapped) {
            if (Game.isPointerIn(BaseScreen.softKeyPositions[0].x, BaseScreen.softKeyPositions[0].y, 40, 22)) {
                pressed = closeButton;
            } else if (Game.isPointerIn(BaseScreen.softKeyPositions[1].x, BaseScreen.softKeyPositions[1].y, 40, 22)) {
                pressed = chatButton;
            } else if (Game.isPointerIn(BaseScreen.softKeyPositions[2].x, BaseScreen.softKeyPositions[2].y, 40, 22)) {
                pressed = deleteButton;
            }
        }
        if (pressed != null) {
            Game.keys[12] = false;
            Game.keys[5] = false;
            Game.keys[13] = false;
            Game.pointerTapped = false;
            pressed.action.execute();
        }
    }

    public final void paint(Graphics g) {
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, Game.screenWidth, Game.screenHeight);
        inputField.paint(g);
        ScrollingTextBox.drawBottomLabels(g, closeButton, chatButton, deleteButton);
    }
}
