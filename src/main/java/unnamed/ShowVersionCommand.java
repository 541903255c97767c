/*
 * Shows a message with the game name, the MIDlet's version and a support line.
 */
package unnamed;

import main.NongTraiHoangCungMidlet;

final class ShowVersionCommand implements Action {

    ShowVersionCommand(LoginScreen screen) {
    }

    public final void execute() {
        main.Game.showMessage("Nông Trại Hoàng Cung \n Version " + NongTraiHoangCungMidlet.version + "\n Hỗ trợ 0900.000.000.");
    }
}
