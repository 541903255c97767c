/*
 * Action that shows a waiting dialog, then sends a request for the zone list.
 */
package unnamed;

final class ResumeCommand implements Action {
    ResumeCommand(OptionsAction options) {
    }

    public final void execute() {
        main.Game.showWaiting("Xin ch\u1edd");
        PacketSender.getInstance().sendRequestZones();
    }
}
