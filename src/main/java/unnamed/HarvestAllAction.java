package unnamed;

/**
 * Confirms harvesting every ripe plant for 1 Ruby: the request is sent and the dialog closed.
 */
final class HarvestAllAction implements Action {
    HarvestAllAction(HarvestSkillAction action) {
    }

    public final void execute() {
        PacketSender.getInstance().sendHarvestAll();
        main.Game.closeDialog();
    }
}
