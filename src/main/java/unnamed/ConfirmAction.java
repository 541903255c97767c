package unnamed;

final class ConfirmAction implements Action {
    private final String first;
    private final String second;
    private final String third;
    private final int value;
    private final SaveProfileAction owner;

    ConfirmAction(final SaveProfileAction owner, final String str, final String s, final String s2, final int n) {
        this.owner = owner;
        this.first = str;
        this.second = s;
        this.third = s2;
        this.value = n;
    }

    @Override
    public final void execute() {
        PacketSender.getInstance().sendFourStringsInt(InfoScreen.getPlayer(SaveProfileAction.getOwner(owner)).name, this.first, this.second, this.third, this.value);
        SaveProfileAction.getOwner(this.owner).hide();
    }
}
