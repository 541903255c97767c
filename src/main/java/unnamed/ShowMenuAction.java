/*
 * Pops up a two-entry menu at index 0: Nạp Tiền runs JoinWorldAction and Tin nhắn runs
 * ReadMessageAction2.
 */
package unnamed;

import java.util.Vector;

import main.Game;

final class ShowMenuAction implements Action {

	ShowMenuAction(FarmScene scene) {
	}

	@Override
	public void execute() {
		Vector optionMenu = new Vector();
		optionMenu
				.addElement(new MenuItem2("N\u1EA1p Ti\u1EC1n", new JoinWorldAction(this)));
		optionMenu.addElement(new MenuItem2("Tin nh\u1EAFn",new ReadMessageAction2(this)));
		Game.popupMenu.show(optionMenu, 0);
	}
}
