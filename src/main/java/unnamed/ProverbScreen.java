/*
 * Shows a modal editor of proverb lines over whichever screen was current when setProverbs was
 * called. That screen keeps updating and painting underneath and is entered again when this one
 * hides. setProverbs must run before update, paint or input handling, because it creates the item
 * array. Selection moves by tap or by keys 2 and 8, and typed keys go to the focused item.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.Game;

public final class ProverbScreen extends BaseScreen {
   static ProverbScreen instance;
   Vector proverbs;
   private InputField[] proverbItems;
   private int itemWidth;
   private int textX;
   private int selectedIndex = 0;
   private MenuItem2 closeButton = new MenuItem2("Đóng", new ClosePanelAction2(this));
   private MenuItem2 changeButton = new MenuItem2("Thay đổi", new ApplyChangesAction(this));
   private BaseScreen backgroundScreen;

   public static ProverbScreen getInstance() {
      if (instance == null) {
         instance = new ProverbScreen();
      }
      return instance;
   }

   /**
    * An empty vector is filled in place with four single-space lines, so the caller's vector
    * changes and there is always a first item for rightKey.
    */
   public final void setProverbs(Vector proverbs) {
      this.proverbs = proverbs;
      if (this.proverbs.isEmpty()) {
         for (int i = 0; i < 4; i++) {
            this.proverbs.addElement(" ");
         }
      }

      // Taller screens use the dialog width centred; screens 160 high or less use the full width,
      // and both are centred vertically.
      if (Game.screenHeight > 160) {
         width = Game.dialogWidth;
         x = (Game.screenWidth - width) / 2;
         // Height is fixed for eight rows whatever the line count; with rowHeight 14 it is 8 * 16
         // + 40 = 168.
         height = 8 * (rowHeight + 2) + 10 + 30;
         y = (Game.screenHeight - height) / 2;
      } else {
         width = Game.screenWidth;
         x = 0;
         height = 8 * (rowHeight + 2) + 10 + 30;
         y = (Game.screenHeight - height) / 2;
      }

      this.itemWidth = width - 30;
      this.textX = x + 12;
      // The first item sits half a row below a 15-pixel top margin, and items are spaced rowHeight
      // + 4 apart; with rowHeight 14 that gives y + 23, y + 41 and y + 59.
      int itemY = y + 15 + (rowHeight + 2) / 2;
      this.proverbItems = new InputField[this.proverbs.size()];

      for (int i = 0; i < this.proverbs.size(); i++) {
         this.proverbItems[i] = new InputField();
         this.proverbItems[i].y = itemY;
         this.proverbItems[i].width = this.itemWidth;
         this.proverbItems[i].height = rowHeight + 2;
         this.proverbItems[i].setInputMode(0);
         this.proverbItems[i].focused = false;
         itemY += rowHeight + 4;
      }

      // Captures the screen underneath; onHide, update and paint all rely on it.
      this.backgroundScreen = Game.currentScreen;
      // The right soft key starts as the first item's command, although no item is focused yet.
      this.rightKey = this.proverbItems[0].command;
      this.leftKey = this.closeButton;
      this.midKey = this.changeButton;

      for (int i = 0; i < this.proverbs.size(); i++) {
         this.proverbItems[i].setText((String)this.proverbs.elementAt(i));
      }

      super.onEnter();
   }

   /**
    * Clears all soft keys, hides any popup and re-enters the captured screen.
    */
   public final void onHide() {
      this.midKey = null;
      this.rightKey = null;
      this.leftKey = null;
      Game.popupMenu.hide();
      this.backgroundScreen.onEnter();
   }

   public final void update() {
      this.backgroundScreen.update();

      for (int i = 0; i < this.proverbs.size(); i++) {
         InputField item = this.proverbItems[i];
         if (item.x != this.textX) {
            // Slides each item toward textX by half the gap, rounded up so that a gap of 1 closes.
            item.x += this.textX - item.x + 1 >> 1;
         }

         item.update();
      }
   }

   public final void handleInput() {
      boolean moved = false;
      // A tap focuses the item under the pointer and unfocuses the rest; a tap that misses every
      // item leaves none focused but keeps selectedIndex.
      if (Game.pointerTapped) {
         for (int i = 0; i < this.proverbItems.length; i++) {
            InputField item = this.proverbItems[i];
            if (Game.isPointerIn(item.x, item.y, item.width, item.height)) {
               this.selectedIndex = i;
               item.focused = true;
               this.rightKey = item.command;
            } else {
               item.focused = false;
            }
         }
      }

      // Keys 2 and 8 move the selection with wrap-around over all items.
      if (Game.keys[2]) {
         this.selectedIndex--;
         if (this.selectedIndex < 0) {
            this.selectedIndex = this.proverbItems.length - 1;
         }

         moved = true;
      } else if (Game.keys[8]) {
         this.selectedIndex++;
         if (this.selectedIndex >= this.proverbItems.length) {
            this.selectedIndex = 0;
         }

         moved = true;
      }

      if (moved) {
         // Keys are cleared so one press moves once; afterwards only the selected item is focused
         // and its command is on the right soft key.
         Game.clearKeys();
         int length = this.proverbItems.length;

         for (int i = 0; i < length; i++) {
            InputField current = this.proverbItems[i];
            if (this.selectedIndex == i) {
               current.focused = true;
               this.rightKey = current.command;
            }

            current.focused = this.selectedIndex == i;
         }
      }

      super.handleInput();
   }

   public final void onKey(int key) {
      int length = this.proverbItems.length;

      // The key goes to every focused item.
      for (int i = 0; i < length; i++) {
         if (this.proverbItems[i].focused) {
            this.proverbItems[i].keyPressed(key);
         }
      }

      super.onKey(key);
   }

   public final void paint(Graphics g) {
      // The screen underneath is painted first, then the bubble, the title, the items and the base
      // class layer on top.
      this.backgroundScreen.paint(g);
      g.setClip(0, 0, Game.screenWidth, Game.screenHeight);
      ScrollingTextBox.drawBubble(g, x, y, width, height, 1);
      int titleY = y + 10;
      TextRenderer2.drawText(g, "Tục ngữ", x + width / 2, titleY, 1);
      int length = this.proverbItems.length;

      for (int i = 0; i < length; i++) {
         this.proverbItems[i].paint(g);
      }

      super.paint(g);
   }

   static InputField[] getItems(ProverbScreen screen) {
      return screen.proverbItems;
   }
}
