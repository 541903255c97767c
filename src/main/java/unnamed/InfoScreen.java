/*
 * Shows a profile panel over the current screen: four editable rows (name, status, mobile, gender)
 * plus an avatar row, with the player's icon and experience drawn below them. show fills the rows
 * from a Character and records the parent screen, so it must run before update or paint, which
 * both forward to that parent first; hide re-enters the parent. Focus follows taps or
 * keys[2]/keys[8] with wrap-around, and the middle soft key becomes the avatar button on row 4,
 * the gender button on row 3, and otherwise the row's own command. getInstance returns one shared
 * instance without clearing it.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.Game;

public final class InfoScreen extends BaseScreen {
  public static InfoScreen getInstance() {
    if (instance == null) {
      instance = new InfoScreen();
    }
    return instance;
  }

  public final void show(Character profile) {
    player = profile;
    parentScreen = Game.currentScreen;
    this.midKey = items[0].command;
    leftKey = closeButton;
    rightKey = changeButton;
    items[0].setText(profile.fullName);
    items[1].setText(profile.description);
    items[2].setText(profile.mobile);
    // A gender of 1 shows as female (Nữ); any other value shows as male (Nam).
    items[3].setText(profile.gender == 1 ? "Nữ" : "Nam");
    super.onEnter();
  }

  public InfoScreen() {
    // Layout here depends on screen height, not width; both branches center the panel vertically,
    // and its height fits eight rows plus 40 pixels of margins.
    if (Game.screenHeight > 160) {
      width = Game.panelWidth;
      x = (Game.screenWidth - width) / 2;
      height = 8 * (rowHeight + 2) + 10 + 30;
      y = (Game.screenHeight - height) / 2;
    } else {
      width = Game.screenWidth;
      x = 0;
      height = 8 * (rowHeight + 2) + 10 + 30;
      y = (Game.screenHeight - height) / 2;
    }
    valueX = width - 75;
    contentX = x + 70;
    int rowY = y + 15 + (rowHeight + 2) / 2;
    items = new InputField[5];
    // Only the first four rows are text fields: row 2 (mobile) gets input mode 1, the others mode
    // 0.
    for (int i = 0; i < 4; i++) {
      items[i] = new InputField();
      items[i].y = rowY;
      items[i].width = valueX;
      items[i].height = rowHeight + 2;
      if (i == 2) {
        items[2].setInputMode(1);
      } else {
        items[i].setInputMode(0);
      }
      items[i].focused = false;
      rowY += rowHeight + 4;
    }
    // The avatar row is a fixed 36 by 32 area that still counts for tapping and for focus order.
    items[4] = new InputField();
    items[4].y = rowY;
    items[4].width = 36;
    items[4].height = 32;
    items[0].focused = true;
    changeButton = new MenuItem2("Thay đổi", new SaveProfileAction(this));
    closeButton = new MenuItem2("Đóng", new ResetFlagAction(this));
    avatarButton = new MenuItem2("Đổi Avatar", new ChangeAvatarAction(this));
    genderButton = new MenuItem2("Chọn", new GenderMenuAction(this));
    agreeButton = new MenuItem2("Chọn", new AgreePromptAction(this));
  }

  public final void hide() {
    rightKey = null;
    midKey = null;
    leftKey = null;
    Game.popupMenu.hide();
    parentScreen.onEnter();
  }

  public final void update() {
    parentScreen.update();
    for (int i = 0; i < 5; i++) {
      InputField field = items[i];
      if (field.x != contentX) {
        // Same motion as the password panel: half the remaining gap per frame, rounded up, until
        // the row reaches contentX.
        field.x += (contentX - field.x + 1) >> 1;
      }
      field.update();
    }
  }

  public final void handleInput() {
    if (Game.pointerTapped) {
      for (int i = 0; i < items.length; i++) {
        InputField field = items[i];
        if (Game.isPointerIn(field.x, field.y, field.width, field.height)) {
          selectedIndex = i;
          field.focused = true;
          if (i == 4) this.midKey = avatarButton;
          else if (i == 3) this.midKey = genderButton;
          else this.midKey = field.command;
        } else {
          field.focused = false;
        }
      }
    }
    if (Game.keys[2]) {
      selectedIndex--;
      // Wrap-around covers all five rows, so moving up from the name row lands on the avatar row.
      if (selectedIndex < 0) selectedIndex = items.length - 1;
    } else if (Game.keys[8]) {
      selectedIndex++;
      if (selectedIndex >= items.length) selectedIndex = 0;
    }
    if (Game.keys[2] || Game.keys[8]) {
      Game.clearKeys();
      for (int i = 0, count = items.length; i < count; i++) {
        InputField field = items[i];
        if (selectedIndex == i) {
          field.focused = true;
          if (i == 4) this.midKey = avatarButton;
          else if (i == 3) this.midKey = genderButton;
          else this.midKey = field.command;
        }
        field.focused = (selectedIndex == i);
      }
    }
    super.handleInput();
  }

  public final void onKey(int keyCode) {
    // the avatar row (last item) takes no text input
    for (int i = 0, count = items.length - 1; i < count; i++) {
      if (items[i].focused) items[i].keyPressed(keyCode);
    }
    super.onKey(keyCode);
  }

  public final void paint(Graphics g) {
    parentScreen.paint(g);
    g.setClip(0, 0, Game.screenWidth, Game.screenHeight);
    ScrollingTextBox.drawBubble(g, x, y, width, height, 0);
    int titleY = y + 10;
    TextRenderer2.drawText(g, "Thông tin", x + width / 2, titleY, 1394091, 1);
    int count = labels.length;
    // labels has five entries matching the five rows; each label is drawn 4 pixels below its row's
    // top.
    for (int i = 0; i < count; i++) TextRenderer2.drawText(g, labels[i], x + 10, items[i].y + 4, 4);
    count = items.length;
    for (int i = 0; i < count; i++) {
      // Each row is drawn 5 pixels left of where it stands, then put back.
      items[i].x -= 5;
      items[i].paint(g);
      items[i].x += 5;
    }
    g.setClip(0, 0, Game.screenWidth, Game.screenHeight);
    int labelX = x + 10;
    // The icon and experience line are placed relative to the avatar row: the icon at its y, the
    // text 35 pixels below it.
    int rowY = items[4].y;
    rowY += 15;
    player.drawIcon(g, x + 62, rowY - 15);
    rowY += 20;
    TextRenderer2.drawText(g, "Kinh nghiệm: ", labelX, rowY, 4);
    // The value starts right after the label, offset by the label's width as measured in the
    // current font.
    labelX += TextRenderer2.font.stringWidth("Kinh nghiệm: ");
    TextRenderer2.drawText(g, MenuItem2.formatNumber(player.exp), labelX, rowY, 0xFF0000, 4);
    super.paint(g);
  }

  static InputField[] getItems(InfoScreen screen) {
    return screen.items;
  }

  static Character getPlayer(InfoScreen screen) {
    return screen.player;
  }
  private static InfoScreen instance;
  private Character player;
  private InputField[] items;
  private String[] labels = {"Họ tên", "Status", "Mobile", "Giới tính", "Avatar"};
  private int valueX;
  private int contentX;
  private int selectedIndex = 0;
  private MenuItem2 closeButton;
  private MenuItem2 avatarButton;
  private MenuItem2 changeButton;
  private MenuItem2 genderButton;
  private MenuItem2 agreeButton;
  private BaseScreen parentScreen;
  boolean changed = false;
}
