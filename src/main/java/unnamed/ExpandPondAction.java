package unnamed;

/**
 * Confirms buying the pond licence whose price was shown: asks the server to expand the pond.
 */
final class ExpandPondAction implements Action {
    ExpandPondAction(FishPond pond) {
    }

    public final void execute() {
        PacketSender.getInstance().sendExpandPond(1);
    }
}
