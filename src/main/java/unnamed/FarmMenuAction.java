/*
 * Builds a four-entry popup menu each time it runs, pairing each label with a command bound to
 * this action. It shows the menu centred horizontally, 65 pixels above the bottom of the screen.
 */
package unnamed;

import java.util.Vector;

import main.Game;

final class FarmMenuAction implements Action {
   private final FishPond screen;

   FarmMenuAction(FishPond screen) {
      this.screen = screen;
   }

   public final void run() {
      Vector items = new Vector();
      items.addElement(new LargeIconCommand(this, "Cửa hàng", new ShowHelpCommand(this)));
      items.addElement(new SmallIconCommand(this, "Kho", new ShowRankingCommand(this)));
      items.addElement(new MediumIconCommand(this, "Cho ăn", new RefreshPanelCommand(this)));
      items.addElement(new BlueIconCommand(this, "Thu hoạch", new ShowQuestCommand(this)));
      Game.popupMenu.show(items, Game.centerX, Game.screenHeight - 65, 32);
   }

   /**
    * Static accessor that lets the entry commands reach the pond screen through the action they
    * were given.
    */
   static FishPond getScreen(FarmMenuAction action) {
      return action.screen;
   }
}
