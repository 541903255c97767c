package unnamed;

/**
 * The farm argument is not stored, so the action keeps no state.
 */
final class PlaceBetCommand implements Action {

    PlaceBetCommand(FarmScreen2 farm) {
    }

    // Sends the request to the server and returns to the previous screen.
    public final void execute() {
        PacketSender.getInstance().sendBuyGem(0);
        main.Game.back();
    }
}
