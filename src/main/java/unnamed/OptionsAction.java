/*
 * Shows a three-entry popup menu for the table list, at index 0: the shared find-table button, an
 * update entry running ResumeCommand, and the screen's close button.
 */
package unnamed;

import java.util.Vector;

import main.Game;

final class OptionsAction implements Action {

	private final FindTableScreen screen;

	OptionsAction(FindTableScreen screen) {
		this.screen = screen;
	}

	@Override
	public void execute() {
		Vector optionMenu = new Vector();
		optionMenu.addElement(FindTableScreen.findTableButton);
		optionMenu.addElement(new MenuItem2("Cập nhật", new ResumeCommand(this)));
		optionMenu.addElement(screen.closeButton);
		Game.popupMenu.show(optionMenu, 0);
	}
}
