/*
 * Closes the current screen, asks the platform to handle the address in LoginScreen.statusText,
 * then ends the MIDlet; if the platform cannot handle it, nothing more happens.
 */
package unnamed;

import javax.microedition.io.ConnectionNotFoundException;

import main.NongTraiHoangCungMidlet;

final class OpenUrlCommand implements Action {

    OpenUrlCommand(LoginScreen screen) {
    }

    public final void execute() {
        try {
            main.Game.back();
            NongTraiHoangCungMidlet.instance.platformRequest(LoginScreen.statusText);
            NongTraiHoangCungMidlet.instance.notifyDestroyed();
        } catch (ConnectionNotFoundException connectionNotFoundException) {
        }
    }
}
