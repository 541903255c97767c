package unnamed;

import javax.microedition.lcdui.Graphics;

import main.Game;

/**
 * "Tìm kiếm" for kingdoms: a name, two numbers (level, id) and a gender. The focused row is the
 * kind of search SearchFriendAction sends (-35); the results come back to the hub's
 * showSearchResults.
 */
public final class CountrySearchScreen extends BaseScreen {
    private static CountrySearchScreen instance;
    /** The focused row, which is also the search kind (0 name, 1 level, 2 id, 3 gender). */
    public int selectedIndex;
    private InputField[] tabs;
    private String[] labels = {"Tên", "Cấp độ", "ID", "Giới tính"};
    private MenuItem2 closeButton;
    private MenuItem2 searchButton;
    private MenuItem2 genderButton;
    private BaseScreen parentScreen;

    public static CountrySearchScreen getInstance() {
        if (instance == null) {
            instance = new CountrySearchScreen();
        }
        return instance;
    }

    public CountrySearchScreen() {
        width = Game.screenWidth > 160 ? Game.dialogWidth : Game.screenWidth;
        x = (Game.screenWidth - width) / 2;
        height = 4 * (rowHeight + 4) + 40;
        y = (Game.screenHeight - height) / 2;
        int cy = y + 30;
        tabs = new InputField[4];
        for (int i = 0; i < 4; i++) {
            tabs[i] = new InputField();
            tabs[i].x = x + 70;
            tabs[i].y = cy;
            tabs[i].width = width - 80;
            tabs[i].height = rowHeight + 2;
            tabs[i].setInputMode(i == 1 || i == 2 ? 1 : 0);
            cy += rowHeight + 4;
        }
        tabs[3].setText("Nam");
        closeButton = new MenuItem2("Đóng", new CloseAction(this));
        searchButton = new MenuItem2("Tìm", new SearchFriendAction(this));
        genderButton = new MenuItem2("Chọn", new GenderMenuAction3(this));
    }

    /**
     * Opens over the current screen with the name row focused.
     */
    public final void show() {
        parentScreen = Game.currentScreen;
        focus(0);
        leftKey = closeButton;
        rightKey = searchButton;
        super.onEnter();
    }

    private void focus(int index) {
        selectedIndex = index;
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].focused = i == index;
        }
        midKey = index == 3 ? genderButton : tabs[index].command;
    }

    public final void exit() {
        leftKey = null;
        midKey = null;
        rightKey = null;
        Game.popupMenu.hide();
        parentScreen.onEnter();
    }

    public final void handleInput() {
        if (Game.pointerTapped) {
            for (int i = 0; i < tabs.length; i++) {
                if (Game.isPointerIn(tabs[i].x, tabs[i].y, tabs[i].width, tabs[i].height)) {
                    focus(i);
                }
            }
        }
        if (Game.keys[2]) {
            Game.keys[2] = false;
            focus((selectedIndex + tabs.length - 1) % tabs.length);
        } else if (Game.keys[8]) {
            Game.keys[8] = false;
            focus((selectedIndex + 1) % tabs.length);
        }
        super.handleInput();
    }

    public final void onKey(int key) {
        if (selectedIndex != 3) {
            tabs[selectedIndex].keyPressed(key);
        }
    }

    public final void update() {
        parentScreen.update();
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].update();
        }
    }

    public final void paint(Graphics g) {
        parentScreen.paint(g);
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, Game.screenWidth, Game.screenHeight);
        ScrollingTextBox.drawBubble(g, x, y, width, height, 0);
        TextRenderer2.drawText(g, "Tìm kiếm", x + width / 2, y + 8, 1394091, 1);
        for (int i = 0; i < tabs.length; i++) {
            TextRenderer2.drawText(g, labels[i], x + 10, tabs[i].y + 2, 20);
            tabs[i].paint(g);
        }
        super.paint(g);
    }

    static InputField[] getTabs(CountrySearchScreen screen) {
        return screen.tabs;
    }
}
