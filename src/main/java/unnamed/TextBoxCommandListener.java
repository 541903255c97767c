/*
 * Handles TextBox commands. Only a command labelled "OK" passes the typed text to the owning
 * InputField. Every command then returns the display to the shared game canvas and restores
 * full-screen mode, so cancelling also closes the box.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;

final class TextBoxCommandListener implements CommandListener {

	private final TextBox textBox;
	private final InputField owner;

	TextBoxCommandListener(InputField owner, TextBox textBox) {
		this.owner = owner;
		this.textBox = textBox;
	}

	public final void commandAction(final Command command, final Displayable displayable) {
		if (command.getLabel().equals("OK")) {
			this.owner.onTextEntered(this.textBox.getString());
		}
		Display.getDisplay(InputField.midlet).setCurrent(InputField.canvas);
		InputField.canvas.setFullScreenMode(true);
	}
}
