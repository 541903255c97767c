/*
 * A single search panel drawn over whatever screen opened it: show stores that screen, update and
 * paint run it first so the panel sits on top, and exit re-enters it. Taps and the up and down
 * keys move the focus between four input rows, and each focus change also picks the middle soft
 * key. Show must run before update, paint or exit, since all three use the screen it stores.
 */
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
    private InputField[] fields;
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
        // Screens wider than 160 pixels get the shared dialog width; smaller ones use the full
        // screen width.
        width = Game.screenWidth > 160 ? Game.dialogWidth : Game.screenWidth;
        x = (Game.screenWidth - width) / 2;
        // Four rows of rowHeight plus 4 pixels of spacing, plus 40 for the title and margins; with
        // rowHeight 20 that is 4 * 24 + 40 = 136 pixels.
        height = 4 * (rowHeight + 4) + 40;
        y = (Game.screenHeight - height) / 2;
        int rowY = y + 30;
        fields = new InputField[4];
        for (int i = 0; i < 4; i++) {
            fields[i] = new InputField();
            fields[i].x = x + 70;
            fields[i].y = rowY;
            fields[i].width = width - 80;
            fields[i].height = rowHeight + 2;
            // The level and ID rows use input mode 1; the name and gender rows use mode 0.
            fields[i].setInputMode(i == 1 || i == 2 ? 1 : 0);
            rowY += rowHeight + 4;
        }
        // The gender row is never typed into, because onKey skips row 3, so it needs a starting
        // value here.
        fields[3].setText("Nam");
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
        for (int i = 0; i < fields.length; i++) {
            fields[i].focused = i == index;
        }
        // On the gender row the middle key opens the gender menu; on the other rows it is the
        // focused field's own command.
        midKey = index == 3 ? genderButton : fields[index].command;
    }

    /**
     * Clears the soft keys and any open popup before the stored screen takes over again.
     */
    public final void exit() {
        leftKey = null;
        midKey = null;
        rightKey = null;
        Game.popupMenu.hide();
        parentScreen.onEnter();
    }

    public final void handleInput() {
        if (Game.pointerTapped) {
            for (int i = 0; i < fields.length; i++) {
                if (Game.isPointerIn(fields[i].x, fields[i].y, fields[i].width, fields[i].height)) {
                    focus(i);
                }
            }
        }
        if (Game.keys[2]) {
            // Clearing the key flag makes one press move the focus one row, not one row per
            // update.
            Game.keys[2] = false;
            // Adding length - 1 before the modulo keeps the index non-negative, so up from row 0
            // wraps to row 3.
            focus((selectedIndex + fields.length - 1) % fields.length);
        } else if (Game.keys[8]) {
            Game.keys[8] = false;
            focus((selectedIndex + 1) % fields.length);
        }
        super.handleInput();
    }

    public final void onKey(int key) {
        if (selectedIndex != 3) {
            fields[selectedIndex].keyPressed(key);
        }
    }

    public final void update() {
        parentScreen.update();
        for (int i = 0; i < fields.length; i++) {
            fields[i].update();
        }
    }

    public final void paint(Graphics g) {
        parentScreen.paint(g);
        // Resets translation and clip so the panel is drawn in screen coordinates, whatever the
        // parent's paint left behind.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, Game.screenWidth, Game.screenHeight);
        ScrollingTextBox.drawBubble(g, x, y, width, height, 0);
        TextRenderer2.drawText(g, "Tìm kiếm", x + width / 2, y + 8, 1394091, 1);
        for (int i = 0; i < fields.length; i++) {
            TextRenderer2.drawText(g, labels[i], x + 10, fields[i].y + 2, 20);
            fields[i].paint(g);
        }
        super.paint(g);
    }

    static InputField[] getFields(CountrySearchScreen screen) {
        return screen.fields;
    }
}
