/*
 * Runs the login screen as one lazily created instance. The constructor paints a fixed 320 by 320
 * farm backdrop once, lays out the account, password and confirm fields, and restores a remembered
 * account from storage. Each update eases the fields and header into place, bounces the header,
 * drifts the clouds and turns drags into scroll targets. Paint eases the scroll toward those
 * targets and draws screen-fixed fields over the scrolled backdrop. The registering and forgotMode
 * flags switch which fields show and which middle command applies. Every submission connects,
 * sends the provider id, then its request.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import main.Game;
import main.NongTraiHoangCungMidlet;

public final class LoginScreen extends BaseScreen {
   /**
    * Single shared instance, created on the first getInstance call.
    */
   private static LoginScreen instance = null;
   /**
    * Text that openMessage shows in a confirm dialog; nothing in this class assigns it.
    */
   public static String pendingMessage;
   public static String statusText;
   private InputField accountField;
   private InputField passwordField;
   private InputField confirmField;
   /**
    * Row with focus: 0 is the account field, 1 the password field, and 2 the third row. That row
    * is the confirm field while registering and the remember checkbox otherwise.
    */
   private int selectedIndex;
   /**
    * Resting x that all three fields ease toward; resetFieldPositions parks them at its negative
    * so they slide in from the left.
    */
   private int fieldX;
   /**
    * Resting y of the header, centerY minus 100; headerY eases toward it and the bubble is drawn
    * 25 pixels below it.
    */
   private int headerTargetY;
   /**
    * Mirrors the stored oncheck byte, where 0 in storage means true; when true, doLogin saves the
    * account and password for the next start.
    */
   boolean rememberAccount = false;
   boolean registering = false;
   boolean forgotMode = false;
   private MenuItem2 loginButton;
   private MenuItem2 rememberButton;
   private MenuItem2 registerButton;
   private MenuItem2 forgotButton;
   /**
    * Painted once in the constructor and blitted each paint under the scroll translation.
    */
   private Image background;
   /**
    * Three drifting clouds; each anchor value is both the cloud's speed minus one and the index of
    * its image.
    */
   private Hotspot[] clouds;
   /**
    * Header bounce state: the offset starts 40 pixels above rest, and the speed grows by 2 per
    * frame in the current direction; onEnter does not reset it, so the bounce plays once per
    * instance.
    */
   private int bounceSpeed = 0;
   private int bounceOffset = -40;
   private int bounceDirection = 1;
   /**
    * Stepped by 3 per frame from -10 up to 17; resetScroll sets it back to -10.
    */
   private int slideOffset = 0;

   public static LoginScreen getInstance() {
      if (instance == null) {
         instance = new LoginScreen();
      }

      return instance;
   }

   /**
    * Each entry replays the slide-in: the header returns to -50 and the fields return to -fieldX
    * before the base class entry runs.
    */
   public final void onEnter() {
      this.resetScroll();
      this.resetFieldPositions();
      super.onEnter();
   }

   public static void exitApp() {
      NongTraiHoangCungMidlet.instance.notifyDestroyed();
   }

   public LoginScreen() {
      this.clouds = new Hotspot[3];

      for (int i = 0; i < 3; i++) {
         this.clouds[i] = new Hotspot(
            CoreUtil.randomInt(320), CoreUtil.randomInt(Game.centerY), Math.abs(CoreUtil.randomInt(2)) % 3
         );
      }

      // The backdrop is drawn into one 320 by 320 image so paint only has to blit it; worldWidth
      // and maxScrollY below come from this size.
      this.background = Image.createImage(320, 320);
      Graphics g = this.background.getGraphics();
      g.setColor(14929013);
      g.fillRect(0, 0, 320, 320);
      g.setColor(5553151);
      g.fillRect(0, 0, 320, 185);
      Image tile = GameImages.instance.topTileImage;
      int tileWidth = tile.getWidth();

      // Tiles the top strip across the full 320 width; a last tile that overhangs the image edge
      // is clipped by the image bounds.
      for (int tileX = 0; tileX < 320; tileX += tileWidth) {
         g.drawImage(tile, tileX, 0, 0);
      }

      g.drawImage(GameImages.instance.rightHillImage, 229, 169, 0);
      g.drawImage(GameImages.instance.leftHillImage, -4, 169, 0);
      Image horizon = GameImages.instance.horizonTileImage;
      tileWidth = horizon.getWidth();
      int drawX = 0;

      // every second horizon tile is drawn mirrored
      for (int column = 0;; column++) {
         // The loop has no exit test of its own. Once the horizon row covers the 320 width, this
         // branch paints the remaining scenery, finishes all field and soft-key setup and returns
         // from the constructor.
         if (drawX >= 320) {
            g.drawImage(GameImages.instance.leftSceneryImage, 42, 172, 0);
            g.drawImage(GameImages.instance.rightSceneryImage, 268, 159, 0);
            Image image = GameImages.instance.groundImage;
            g.drawImage(image, 0, 320 - image.getHeight(), 0);
            g.drawImage(GameImages.instance.stoneImage, -7, 280, 0);
            g.drawImage(GameImages.instance.hayImage, 55, 272, 0);
            g.drawImage(GameImages.instance.lowFenceImage, 75, 250, 0);
            g.drawImage(GameImages.instance.cropImages[0], 222, 287, 0);
            g.drawImage(GameImages.instance.cropImages[1], 245, 257, 0);
            g.drawImage(GameImages.instance.cropImages[2], 270, 294, 0);
            g.drawImage(GameImages.instance.cropImages[4], 111, 280, 0);
            image = GameImages.instance.lowBushImage;
            g.drawImage(image, 146, 269, 0);
            g.drawRegion(image, 0, 0, image.getWidth(), image.getHeight(), Sprite.TRANS_MIRROR, 190, 269, 0);
            image = GameImages.instance.tileImage;
            g.drawImage(image, 268, 181, 0);
            g.drawImage(image, 285, 192, 0);
            g.drawImage(GameImages.instance.plankImage, 203, 229, 0);
            g.drawImage(GameImages.instance.farLeftImage, -18, 149, 0);
            g.drawImage(GameImages.instance.leftEdgeImage, 0, 213, 0);
            g.drawImage(GameImages.instance.middleImage, 86, 197, 0);
            g.drawImage(GameImages.instance.middleLeftImage, 61, 216, 0);
            g.drawImage(GameImages.instance.centerImage, 105, 210, 0);
            g.drawImage(GameImages.instance.leftImage, 28, 201, 0);
            g.drawImage(GameImages.instance.rightImage, 199, 190, 0);
            worldWidth = 320;
            // Vertical scroll range is the 320-pixel backdrop minus the screen height, e.g. 320 -
            // 240 = 80.
            maxScrollY = 320 - Game.screenHeight;
            this.headerTargetY = Game.centerY - 100;
            this.resetScroll();
            // Field width is the screen width minus 30, clamped to 70..99; e.g. a width of 240
            // gives 210, clamped to 99.
            int fieldWidth = Game.screenWidth - 30;
            if (fieldWidth < 70) {
               fieldWidth = 70;
            }

            if (fieldWidth > 99) {
               fieldWidth = 99;
            }

            // Half of the leftover width plus 30 for the label column, e.g. (240 - 99) >> 1 = 70,
            // giving fieldX 100. Screens 180 or narrower switch to width 80 and a 5-pixel offset,
            // e.g. 176 gives 48 + 5 = 53.
            this.fieldX = (Game.screenWidth - fieldWidth >> 1) + 30;
            if (Game.screenWidth <= 180) {
               fieldWidth = 80;
               this.fieldX = (Game.screenWidth - 80 >> 1) + 5;
            }

            this.accountField = new InputField();
            // Account row sits rowHeight + 40 above centre, password at centerY - 35 and confirm
            // at centerY - 5; in login mode the remember checkbox uses the confirm row.
            this.accountField.y = Game.centerY - rowHeight - 40;
            this.accountField.width = fieldWidth - 15;
            this.accountField.height = rowHeight + 2;
            this.accountField.focused = true;
            this.accountField.setInputMode(3);
            // These are static, so the assignments apply to every InputField, including those
            // created by other screens.
            InputField.midlet = NongTraiHoangCungMidlet.instance;
            InputField.canvas = Game.canvas;
            this.passwordField = new InputField();
            this.passwordField.y = Game.centerY - 35;
            this.passwordField.width = fieldWidth - 15;
            this.passwordField.height = rowHeight + 2;
            this.passwordField.focused = false;
            this.passwordField.setInputMode(2);
            this.confirmField = new InputField();
            this.confirmField.y = Game.centerY - 5;
            this.confirmField.width = fieldWidth - 15;
            this.confirmField.height = rowHeight + 2;
            this.confirmField.focused = false;
            this.confirmField.setInputMode(2);
            // Stored 0 means remember; doLogin writes 0 or 1 to match the choice.
            if (CoreUtil.loadByte("oncheck") == 0) {
               this.rememberAccount = true;
            } else {
               this.rememberAccount = false;
            }

            // Refills the fields from storage; after a login with remember off, doLogin will have
            // stored empty strings here.
            this.accountField.setText(CoreUtil.loadString("onac"));
            this.passwordField.setText(CoreUtil.loadString("onpass"));
            // Fields start off-screen at -fieldX so that update slides them in.
            this.resetFieldPositions();
            this.selectedIndex = 0;
            this.loginButton = new MenuItem2("\u0110\u0103ng nhập", new CancelAction(this));
            this.rememberButton = new MenuItem2("Nhớ", new ToggleSoundAction(this));
            this.leftKey = new MenuItem2("Menu", new ConfirmAction2(this));
            this.registerButton = new MenuItem2("Đăng ký", new ClearSelectionAction2(this));
            this.forgotButton = new MenuItem2("Quên mật khẩu", new RefreshAction2(this));
            // Login is only the starting middle command; update reassigns midKey every frame from
            // the mode and selection.
            this.midKey = this.loginButton;
            // The right soft key is always the focused field's own command; handleInput keeps it
            // in step with focus.
            this.rightKey = this.accountField.command;
            return;
         }

         if (column % 2 == 0) {
            g.drawRegion(horizon, 0, 0, tileWidth, horizon.getHeight(), Sprite.TRANS_MIRROR, drawX, 142, 0);
         } else {
            g.drawImage(horizon, drawX, 142, 0);
         }

         drawX += tileWidth;
      }
   }

   /**
    * Sends a key to at most one field, checking account first, then password, then confirm only
    * while registering; the base class then handles the key as well.
    */
   public final void onKey(int keyCode) {
      if (this.accountField.focused) {
         this.accountField.keyPressed(keyCode);
      } else if (this.passwordField.focused) {
         this.passwordField.keyPressed(keyCode);
      } else if (this.registering && this.confirmField.focused) {
         this.confirmField.keyPressed(keyCode);
      }

      super.onKey(keyCode);
   }

   /**
    * Checks in order and stops with a message at the first failure: all three fields filled,
    * account at most 15 characters, every account character accepted by InputField.isValidChar,
    * and password equal to the confirmation. Only then does it connect and send the provider id,
    * followed by the register request carrying GameImages.getRefCode().
    */
   protected final void submitRegistration() {
      if (!this.accountField.getText().equals("") && !this.passwordField.getText().equals("") && !this.confirmField.getText().equals("")) {
         if (this.accountField.getText().length() > 15) {
            Game.showMessage("Tên tài khoản phải nhỏ hơn 15 ký tự");
         } else {
            char[] chars = this.accountField.getText().toCharArray();
            int length = chars.length;

            for (int i = 0; i < length; i++) {
               char ch = chars[i];
               if (!InputField.isValidChar(ch)) {
                  Game.showMessage("Tài khoản không được có ký tự đặt biệt");
                  return;
               }
            }

            if (!this.passwordField.getText().equals(this.confirmField.getText())) {
               Game.showMessage("Mật khẩu không chính xác");
            } else {
               Game.showWaiting("Xin chờ");
               ConnectionFactory.getInstance().connect(NongTraiHoangCungMidlet.IP, NongTraiHoangCungMidlet.PORT);
               PacketSender.getInstance().sendText("" + GameImages.providerId);
               PacketSender.getInstance()
                  .sendRegister(this.accountField.getText(), this.passwordField.getText(), GameImages.getRefCode());
            }
         }
      } else {
         Game.showMessage("Vui lòng nhập đầy đủ thông tin");
      }
   }

   /**
    * Plain login mode lists five entries; registering or forgot mode lists only the
    * return-to-login entry. The exit entry is appended in every case.
    */
   protected final void showMenu() {
      Vector items = new Vector();
      if (!this.registering && !this.forgotMode) {
         items.addElement(new MenuItem2("Đăng ký", new EnableModeAction(this)));
         items.addElement(new MenuItem2("Quên mật khẩu", new SwapHandler(this)));
         items.addElement(new MenuItem2("Cập nhật", new UpdatePromptAction(this)));
         items.addElement(new MenuItem2("Xóa dữ liệu", new ClearDataCommand(this)));
         items.addElement(new MenuItem2("Giới thiệu", new ShowVersionCommand(this)));
      } else {
         items.addElement(new MenuItem2("Đăng nhập", new DisableModeAction(this)));
      }

      items.addElement(new MenuItem2("Thoát", new ExitPromptCommand(this)));
      Game.popupMenu.show(items, 0);
   }

   /**
    * Both fields must be non-empty. The remember preference is written right after the login
    * request is sent, before any reply: oncheck 0 with the account and password, or oncheck 1 with
    * both strings blanked.
    */
   protected final void doLogin() {
      if (this.accountField.getText().length() == 0 || this.passwordField.getText().length() == 0) {
         Game.showMessage("Vui lòng nhập đầy đủ thông tin");
      } else {
         Game.showWaiting("Xin chờ");
         ConnectionFactory.getInstance().connect(NongTraiHoangCungMidlet.IP, NongTraiHoangCungMidlet.PORT);
         PacketSender.getInstance().sendText("" + GameImages.providerId);
         PacketSender.getInstance()
            .sendLogin(this.accountField.getText(), this.passwordField.getText(), NongTraiHoangCungMidlet.version);
         if (this.rememberAccount) {
            CoreUtil.saveByte("oncheck", 0);
            CoreUtil.saveString("onac", this.accountField.getText());
            CoreUtil.saveString("onpass", this.passwordField.getText());
         } else {
            CoreUtil.saveByte("oncheck", 1);
            CoreUtil.saveString("onac", "");
            CoreUtil.saveString("onpass", "");
         }
      }
   }

   public final void update() {
      if (this.accountField.x != this.fieldX) {
         // Moves by half the remaining gap, rounded up by the +1, so a gap of 1 still closes. From
         // -100 toward 100 it goes 0, 50, 75, 88, 94, 97, 99, 100.
         this.accountField.x += this.fieldX - this.accountField.x + 1 >> 1;
      }

      if (this.passwordField.x != this.fieldX) {
         this.passwordField.x += this.fieldX - this.passwordField.x + 1 >> 1;
      }

      if (this.confirmField.x != this.fieldX) {
         this.confirmField.x += this.fieldX - this.confirmField.x + 1 >> 1;
      }

      this.accountField.update();
      this.passwordField.update();
      // The confirm field only animates and updates while registering, matching when paint shows
      // it.
      if (this.registering) {
         this.confirmField.update();
      }

      if (this.headerTargetY != headerY) {
         // Halves the gap toward the resting y without rounding up, e.g. -50 toward 60 gives 5,
         // 32, 46, 53.
         headerY += this.headerTargetY - headerY >> 1;
      }

      if (this.slideOffset < 17) {
         this.slideOffset += 3;
      }

      // Middle command priority: forgot mode, then registering, then the remember toggle when row
      // 2 is selected, otherwise login.
      if (this.forgotMode) {
         this.midKey = this.forgotButton;
      } else if (this.registering) {
         this.midKey = this.registerButton;
      } else if (this.selectedIndex == 2) {
         this.midKey = this.rememberButton;
         // The toggle's label flips with rememberAccount, so it reads differently once remembering
         // is on.
         if (this.rememberAccount) {
            this.midKey.text = "Không";
         } else {
            this.midKey.text = "Nhớ";
         }
      } else {
         this.midKey = this.loginButton;
      }

      // header drops in and bounces until the speed runs out
      if (this.bounceSpeed >= 0) {
         // From offset -40 the header falls -40, -38, -34, -28, -20, -10, 2. Passing 0 reverses it
         // and cuts the speed by 4, so it rises with speed 10 shrinking by 2 until the speed hits
         // 0 and it falls again. Once a cut leaves the speed negative, this block stops running.
         this.bounceOffset += this.bounceDirection * this.bounceSpeed;
         this.bounceSpeed += this.bounceDirection << 1;
         if (this.bounceSpeed <= 0) {
            this.bounceDirection = -this.bounceDirection;
         }

         if (this.bounceOffset > 0) {
            this.bounceDirection = -this.bounceDirection;
            this.bounceSpeed -= 4;
         }
      }

      // clouds drift left and re-enter from the right
      for (int i = 0; i < 3; i++) {
         Hotspot cloud = this.clouds[i];
         // Moves 1 or 2 pixels per frame depending on anchor. A cloud past -50 respawns at x 350,
         // right of the 320-wide backdrop, with a new height and an anchor of 0 or 1.
         cloud.x -= cloud.anchor + 1;
         if (cloud.x < -50) {
            cloud.x = 350;
            cloud.y = CoreUtil.randomInt(Game.centerY);
            cloud.anchor = Math.abs(CoreUtil.randomInt(2)) % 2;
         }
      }

      // While a touch is held and no popup or dialog is open, the scroll target becomes the
      // current scroll plus how far the pointer has moved from its press point, so the content
      // follows the finger.
      if (Game.canvas.hasPointerEvents()
         && Game.touchPoints.size() > 0
         && !Game.popupMenu.visible
         && Game.activeDialog == null) {
         int dragY = Game.pressedY - Game.pointerY;
         int dragX = Game.pressedX - Game.pointerX;
         targetScrollY = scrollY + dragY;
         targetScrollX = scrollX + dragX;
      }
   }

   public final void paint(Graphics g) {
      int offsetX = 0;
      if (scrollY != targetScrollY) {
         // Twice the gap is added to an accumulator holding 4 fractional bits; its whole part
         // moves scrollY and the low 4 bits carry over, so each frame covers about an eighth of
         // the gap. E.g. a gap of 80 moves 10 (160 >> 4); the next gap of 70 moves 8 and keeps 12.
         scrollYStep = targetScrollY - scrollY << 1;
         scrollYAccum += scrollYStep;
         scrollY += scrollYAccum >> 4;
         scrollYAccum &= 15;
         // Clamps to 0..maxScrollY and snaps the target too, so easing stops at the edge.
         if (scrollY > maxScrollY) {
            scrollY = targetScrollY = maxScrollY;
         }

         if (scrollY < 0) {
            targetScrollY = 0;
            scrollY = 0;
         }
      }

      if (scrollX != targetScrollX) {
         scrollXStep = targetScrollX - scrollX << 1;
         scrollXAccum += scrollXStep;
         scrollX += scrollXAccum >> 4;
         scrollXAccum &= 15;
         // Horizontal scroll is kept within the 320-pixel world, from 0 to worldWidth minus the
         // screen width.
         if (scrollX + Game.screenWidth > worldWidth) {
            scrollX = targetScrollX = worldWidth - Game.screenWidth;
         }

         if (scrollX < 0) {
            targetScrollX = 0;
            scrollX = 0;
         }
      }

      g.fillRect(0, 0, Game.screenWidth, Game.screenHeight);
      g.setClip(0, 0, Game.screenWidth, Game.screenHeight);
      // Only the backdrop and clouds are drawn under the scroll translation.
      g.translate(-scrollX, -scrollY);
      g.drawImage(this.background, 0, 0, 0);
      // The bubble margin follows the account field as it slides, using a wider margin on wider
      // screens.
      offsetX = this.accountField.x - 60;
      if (Game.screenWidth <= 200) {
         offsetX = this.accountField.x - 70;
      } else if (Game.screenWidth > 300) {
         offsetX = this.accountField.x - 80;
      }

      for (int i = 0; i < 3; i++) {
         Hotspot cloud = this.clouds[i];
         g.drawImage(GameImages.instance.soundOnImages[cloud.anchor], cloud.x, cloud.y, Graphics.HCENTER | Graphics.VCENTER);
      }

      // Undoes the scroll translation so the bubble, header, fields and labels stay fixed on
      // screen while the backdrop scrolls.
      g.translate(-g.getTranslateX(), -g.getTranslateY());
      // The bubble is symmetric: with the field at rest x 100 on a 240-wide screen, offsetX is 40
      // and the width is 240 - 80 = 160.
      ScrollingTextBox.drawBubble(g, offsetX, this.headerTargetY + 25, Game.screenWidth - (offsetX << 1), 95, 0);
      ScrollingTextBox.drawHeaderImage(g, Game.centerX, headerY + this.bounceOffset);
      this.accountField.paint(g);
      // Forgot mode shows only the account field.
      if (!this.forgotMode) {
         this.passwordField.paint(g);
      }

      if (this.registering) {
         this.confirmField.paint(g);
      }

      g.setClip(0, 0, Game.screenWidth, Game.screenHeight);
      // offsetX is reused here as the checkbox shift: 10 on screens wider than 200, otherwise 0.
      offsetX = 0;
      // Wide screens get full labels left of each field; narrow ones get short labels closer in.
      if (Game.screenWidth > 200) {
         TextRenderer2.drawString(g, "Tài khoản", this.accountField.x - 57, this.accountField.y + 4, 0);
         if (!this.forgotMode) {
            TextRenderer2.drawString(g, "Mật khẩu", this.passwordField.x - 54, this.passwordField.y + 4, 0);
         }

         if (this.registering) {
            TextRenderer2.drawString(g, "Nhập lại", this.confirmField.x - 57, this.confirmField.y - 3, 0);
            TextRenderer2.drawString(g, "Mật khẩu", this.confirmField.x - 57, this.confirmField.y + 11, 0);
         }

         offsetX = 10;
      } else {
         TextRenderer2.drawString(g, "TK:", this.accountField.x - 35, this.accountField.y + 4, 0);
         if (!this.forgotMode) {
            TextRenderer2.drawString(g, "MK:", this.passwordField.x - 35, this.passwordField.y + 4, 0);
         }

         if (this.registering) {
            TextRenderer2.drawString(g, "NL", this.confirmField.x - 35, this.confirmField.y - 3, 0);
            TextRenderer2.drawString(g, "MK", this.confirmField.x - 35, this.confirmField.y + 11, 0);
         }
      }

      // The checkbox takes the empty third row only in plain login mode, and gets selectedIndex so
      // it can show selection.
      if (!this.registering && !this.forgotMode) {
         ScrollingTextBox.drawCheckbox(
            g, this.accountField.x - 60 + offsetX, this.confirmField.y + 5, 15, 15, this.selectedIndex, this.rememberAccount
         );
         TextRenderer2.drawString(g, "Nhớ thông tin", this.accountField.x - 45 + offsetX, this.confirmField.y + 4, 0);
      }

      // The version is drawn in screen coordinates at the top-left.
      TextRenderer2.drawText(g, NongTraiHoangCungMidlet.version, 4, 2, 16776960, 0, 20);
      super.paint(g);
   }

   /**
    * Closes the current dialog and flushes the sender before asking to confirm pendingMessage,
    * whose accept command opens a URL.
    */
   public final void openMessage() {
      Game.closeDialog();
      PacketSender.getInstance().sendFlush();
      Game.showConfirm(pendingMessage, new OpenUrlCommand(this));
   }

   public final void handleInput() {
      boolean changed = false;
      if (Game.pointerTapped) {
         // A tap selects a row by hit-testing each field's current rectangle, which moves while
         // the fields slide in.
         if (Game.isPointerIn(this.accountField.x, this.accountField.y, this.accountField.width, this.accountField.height)) {
            this.selectedIndex = 0;
            changed = true;
            if (Math.abs(scrollY - targetScrollY) < 40) {
               // pointer y is shifted and then restored right away
               int savedY = Game.pointerY;
               Game.pointerY -= scrollY;
               Game.pointerY = savedY;
            }
         } else if (Game.isPointerIn(this.passwordField.x, this.passwordField.y, this.passwordField.width, this.passwordField.height)) {
            this.selectedIndex = 1;
            changed = true;
         } else if (Game.isPointerIn(this.confirmField.x - 55, this.confirmField.y, this.confirmField.width, this.confirmField.height)) {
            this.selectedIndex = 2;
            // Outside registration, a tap on this row toggles remember at once through the
            // remember button's action.
            if (!this.registering && this.selectedIndex == 2) {
               this.rememberButton.action.run();
            }

            changed = true;
         }
      }

      // Keys 2 and 8 step the selection back and forward, wrapping within 0..2, and also nudge the
      // scroll targets by an eighth of centerY and of the screen width. Keys 4 and 6 only nudge
      // horizontally. Each consumed key flag is cleared so one press acts once.
      if (Game.keys[2]) {
         this.selectedIndex--;
         if (this.selectedIndex < 0) {
            this.selectedIndex = 2;
         }

         changed = true;
         targetScrollY = scrollY - Game.centerY / 8;
         targetScrollX = scrollX - Game.screenWidth / 8;
         Game.keys[2] = false;
      } else if (Game.keys[8]) {
         this.selectedIndex++;
         if (this.selectedIndex > 2) {
            this.selectedIndex = 0;
         }

         changed = true;
         Game.keys[8] = false;
         targetScrollY = scrollY + Game.centerY / 8;
         targetScrollX = scrollX + Game.screenWidth / 8;
      } else if (Game.keys[4]) {
         targetScrollX = scrollX - Game.screenWidth / 8;
         Game.keys[4] = false;
      } else if (Game.keys[6]) {
         targetScrollX = scrollX + Game.screenWidth / 8;
         Game.keys[6] = false;
      }

      // Keeps exactly the selected field focused and its command on the right soft key.
      if (changed) {
         if (this.selectedIndex == 1) {
            this.accountField.focused = false;
            this.passwordField.focused = true;
            this.confirmField.focused = false;
            this.rightKey = this.passwordField.command;
         } else if (this.selectedIndex == 0) {
            this.accountField.focused = true;
            this.passwordField.focused = false;
            this.confirmField.focused = false;
            this.rightKey = this.accountField.command;
         } else {
            // On row 2 the confirm field gets focus only while registering; in login mode no field
            // keeps focus and the right soft key stays as it was.
            this.accountField.focused = false;
            this.passwordField.focused = false;
            if (this.registering) {
               this.confirmField.focused = true;
               this.rightKey = this.confirmField.command;
            }
         }
      }

      super.handleInput();
   }

   private void resetScroll() {
      // Puts the header above the screen so that update drops it back to headerTargetY.
      this.slideOffset = -10;
      headerY = -50;
   }

   private void resetFieldPositions() {
      this.accountField.x = -this.fieldX;
      this.passwordField.x = -this.fieldX;
      this.confirmField.x = -this.fieldX;
   }

   /**
    * Sends the activation SMS with success and failure commands bound to this screen.
    */
   public final void requestActivation(String number, String content) {
      NongTraiHoangCungMidlet.sendSMS(number, content, new SmsSuccessCommand(this), new SmsFailedCommand(this));
   }

   /**
    * Asks for confirmation first; the accept command carries the number and content needed to send
    * the SMS.
    */
   public final void promptActivation(String number, String content) {
      Game.showConfirm(
         "Tài khoản của bạn chưa được kích hoạt\nBạn có muốn kích hoạt?\n Phí 5.000đ", new SendSmsCommand(this, number, content)
      );
   }

   /**
    * Closes the waiting dialog. On success it leaves registration mode, returns focus and the
    * right soft key to the account field, and replays the slide-in.
    */
   public final void onRegisterResult(boolean success) {
      Game.closeDialog();
      if (success) {
         Game.showMessage("Đăng ký thành công");
         this.registering = false;
         this.confirmField.focused = false;
         this.passwordField.focused = false;
         this.accountField.focused = true;
         this.rightKey = this.accountField.command;
         this.resetFieldPositions();
      } else {
         Game.showMessage("Đăng ký thất bại");
      }
   }

   /**
    * Needs only the account: connects, sends the provider id, then sends the account name as plain
    * text.
    */
   static void requestPasswordReset(LoginScreen screen) {
      if (screen.accountField.getText().equals("")) {
         Game.showMessage("Vui lòng nhập đầy đủ thông tin");
      } else {
         ConnectionFactory.getInstance().connect(NongTraiHoangCungMidlet.IP, NongTraiHoangCungMidlet.PORT);
         PacketSender.getInstance().sendText("" + GameImages.providerId);
         PacketSender.getInstance().sendText(screen.accountField.getText());
      }
   }

   /**
    * Package-level static accessors to the private fields and to resetFieldPositions.
    */
   static InputField getConfirmField(LoginScreen screen) {
      return screen.confirmField;
   }

   static InputField getPasswordField(LoginScreen screen) {
      return screen.passwordField;
   }

   static InputField getAccountField(LoginScreen screen) {
      return screen.accountField;
   }

   static void resetFields(LoginScreen screen) {
      screen.resetFieldPositions();
   }
}
