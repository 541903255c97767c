/*
 * Builds a four-entry popup for the farm screen, with OpenMessagesAction, QuestAction,
 * DailyQuestAction and GardenExitAction in that order, and shows it with argument 0. Each entry's
 * action receives this object and reaches the FarmScreen through getPanel.
 */
package unnamed;

import java.util.Vector;

import main.Game;

final class MainMenuAction implements Action {
    private final FarmScreen panel;

    MainMenuAction(FarmScreen panel) {
        this.panel = panel;
    }

    @Override
    public final void run() {
        Vector menuItems = new Vector();
        menuItems.addElement(new MenuItem2("Tin nh\u1eafn", new OpenMessagesAction(this)));
        menuItems.addElement(new MenuItem2("Nhi\u1ec7m v\u1ee5", new QuestAction(this)));
        menuItems.addElement(new MenuItem2("Nhi\u1ec7m v\u1ee5 m\u1ed7i ng\u00e0y", new DailyQuestAction(this)));
        menuItems.addElement(new MenuItem2("Tho\u00e1t", new GardenExitAction(this)));
        Game.popupMenu.show(menuItems, 0);
    }

    static FarmScreen getPanel(MainMenuAction menuAction) {
        return menuAction.panel;
    }
}
