package unnamed;

/**
 * Lazily created singleton. The first call sizes the panel from the screen size at that moment,
 * and later size changes are not applied.
 */
public final class ChatMenu {

    private static ChatMenu instance;
    public boolean active;
    public MenuItem2 chatButton;
    public MenuItem2 closeButton;
    long lastTime;
    public MenuItem2 deleteButton;
    public InputField panel;
    TextCallback target;

    public static ChatMenu getInstance() {
        if (instance == null) {
            instance = new ChatMenu();
            return instance;
        } else {
            return instance;
        }
    }

    protected ChatMenu() {
        active = false;
        closeButton = new MenuItem2("Đóng", new ClearInputAction(this));
        chatButton = new MenuItem2("Chat", new ChatSendAction(this));
        deleteButton = new MenuItem2("Xóa", new NameEditCommitAction(this));
        panel = new InputField();
        panel.x = 0;
        // The panel sits 22 pixels above the soft-key bar and spans the full screen width.
        panel.y = main.Game.screenHeight - main.Game.bottomBarHeight - 22;
        panel.width = main.Game.screenWidth;
        panel.height = BaseScreen.headerHeight + 2;
        panel.visible = true;
        panel.setMaxLength(40);
    }
}
