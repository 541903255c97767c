/*
 * Shows a modal password-change panel over whichever screen was current when it was entered: three
 * input fields (old, new, repeat) move toward contentX on each update, while the parent screen
 * keeps updating and painting underneath. getInstance reuses one shared instance and blanks its
 * fields, then onEnter must run to record the parent screen and bind the soft keys; hide hands
 * control back by re-entering that parent. Focus moves by pointer tap or by keys[2]/keys[8] with
 * wrap-around, and only focused fields receive typed keys. sendSms routes its outcome to
 * SendSuccessAction or SendFailedAction.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.Game;
import main.NongTraiHoangCungMidlet;

public final class ChangePasswordScreen extends BaseScreen {
  public static ChangePasswordScreen getInstance() {
    if (instance == null) {
      instance = new ChangePasswordScreen();
    }
    // Every call clears all three fields, even when the cached instance is reused, so earlier text
    // never carries over.
    for (int j = 0, l = instance.items.length; j < l; j++) {
      InputField field = instance.items[j];
      field.setText("");
    }
    return instance;
  }

  @Override
  public final void onEnter() {
    // Recorded here rather than in the constructor because the single instance can be entered from
    // different screens; hide, update and paint all rely on it.
    parentScreen = Game.currentScreen;
    this.midKey = items[0].command;
    leftKey = closeButton;
    rightKey = changeButton;
    super.onEnter();
  }

  public ChangePasswordScreen() {
    // Wide screens get a centered panel of panelWidth; narrow ones take the full width at y=10.
    // Height fits four rows plus 40 pixels of margins.
    if (Game.screenWidth > 160) {
      width = Game.panelWidth;
      x = (Game.screenWidth - width) / 2;
      height = 4 * (rowHeight + 2) + 10 + 30;
      y = (Game.screenHeight - height) / 2;
    } else {
      width = Game.screenWidth;
      x = 0;
      height = 4 * (rowHeight + 2) + 10 + 30;
      y = 10;
    }
    itemWidth = width - 80;
    contentX = x + 70;
    // Example: with rowHeight 16, the first field sits at y+24 and each following one 20 pixels
    // lower.
    int rowY = y + 15 + (rowHeight + 2) / 2;
    items = new InputField[3];
    for (int i = 0; i < 3; i++) {
      items[i] = new InputField();
      items[i].y = rowY;
      items[i].width = itemWidth;
      items[i].height = rowHeight + 2;
      items[i].setInputMode(2);
      items[i].focused = false;
      rowY += rowHeight + 4;
    }
    items[0].focused = true;
    changeButton = new MenuItem2(Game.screenWidth > 160 ? "Đổi mật khẩu" : "Đổi MK", new ChangePasswordAction(this));
    closeButton = new MenuItem2("Đóng", new GarbageCollectAction(this));
    new MenuItem2("Chọn", new GenderMenuAction2(this));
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
    for (int i = 0; i < 3; i++) {
      InputField field = items[i];
      if (field.x != contentX) {
        // Closes half the remaining gap per frame, rounding up: from a gap of 40 the field moves
        // 20, 10, 5, 3, 1, 1.
        field.x += (contentX - field.x + 1) >> 1;
      }
      field.update();
    }
  }

  public final void handleInput() {
    if (Game.pointerTapped) {
      for (int i = 0, l = items.length; i < l; i++) {
        InputField field = items[i];
        if (Game.isPointerIn(field.x, field.y, field.width, field.height)) {
          selectedIndex = i;
          field.focused = true;
          this.midKey = field.command;
        } else {
          field.focused = false;
        }
      }
    }
    // keys[2] moves focus up and keys[8] down, wrapping from the first row to the last and back.
    if (Game.keys[2]) {
      selectedIndex--;
      if (selectedIndex < 0) selectedIndex = items.length - 1;
    } else if (Game.keys[8]) {
      selectedIndex++;
      if (selectedIndex >= items.length) selectedIndex = 0;
    }
    if (Game.keys[2] || Game.keys[8]) {
      // The press is consumed before the base class handles input.
      Game.clearKeys();
      for (int i = 0, l = items.length; i < l; i++) {
        InputField field = items[i];
        if (selectedIndex == i) {
          this.midKey = field.command;
        }
        field.focused = (selectedIndex == i);
      }
    }
    super.handleInput();
  }

  public final void onKey(int keyCode) {
    for (int i = 0, l = items.length; i < l; i++) {
      if (items[i].focused) items[i].keyPressed(keyCode);
    }
    super.onKey(keyCode);
  }

  @Override
  public final void paint(Graphics g) {
    parentScreen.paint(g);
    // Cancels any translation left by the parent's paint so the panel is drawn in absolute
    // coordinates.
    g.translate(-g.getTranslateX(), -g.getTranslateY());
    g.setClip(x, y, width, height);
    ScrollingTextBox.drawBubble(g, x, y, width, height, 0);
    TextRenderer2.drawText(g, "Đổi mật khẩu", x + width / 2, y + 5, 1);
    int count = labels.length;
    for (int i = 0; i < count; i++) TextRenderer2.drawText(g, labels[i], x + 10, items[i].y + 4, 4);
    count = items.length;
    for (int i = 0; i < count; i++) {
      items[i].paint(g);
    }
    super.paint(g);
  }

  public final void sendSms(String phone, String message) { NongTraiHoangCungMidlet.sendSMS(phone, message, new SendSuccessAction(this), new SendFailedAction(this)); }

  static InputField[] getItems(ChangePasswordScreen screen) {
    return screen.items;
  }
  private static ChangePasswordScreen instance;
  private InputField[] items;
  private String[] labels = {"MK cũ", "MK mới", "Nhập lại"};
  private int itemWidth;
  private int contentX;
  private int selectedIndex = 0;
  private MenuItem2 closeButton;
  private MenuItem2 changeButton;
  private BaseScreen parentScreen;
}
