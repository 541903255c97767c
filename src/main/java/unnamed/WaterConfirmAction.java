package unnamed;

/**
 * Confirms watering every plant for 1 Ruby: the request is sent and the dialog closed; the reply
 * (-65) plays the water on the dry plants.
 */
final class WaterConfirmAction implements Action {
    WaterConfirmAction(WaterAction action) {
    }

    public final void execute() {
        PacketSender.getInstance().sendWaterAll();
        main.Game.closeDialog();
    }
}
