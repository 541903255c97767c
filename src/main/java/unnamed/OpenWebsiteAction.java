/*
 * Opens a portal page built from the referral code through platformRequest, then exits the app and
 * destroys the MIDlet. If platformRequest throws ConnectionNotFoundException, both exit steps are
 * skipped and the app keeps running.
 */
package unnamed;

import javax.microedition.io.ConnectionNotFoundException;

import main.NongTraiHoangCungMidlet;

final class OpenWebsiteAction implements Action {

    private final UpdatePromptAction owner;

    OpenWebsiteAction(UpdatePromptAction owner) {
        this.owner = owner;
    }

    public final void execute() {
        try {
            main.Game.hideLoading();
            // The referral code from GameImages is appended to a fixed base address.
            String url = "http://portal.example/vuon-hoang-cung/" + GameImages.getRefCode();
            NongTraiHoangCungMidlet.instance.platformRequest(url);
            LoginScreen.exitApp();
            NongTraiHoangCungMidlet.instance.notifyDestroyed();
        } catch (ConnectionNotFoundException e) {
        }
    }
}
