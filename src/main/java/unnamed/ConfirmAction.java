/*
 * Action holding profile values fixed when it was built. When run, it sends them as a profile
 * update and then hides the owner's screen.
 */
package unnamed;

final class ConfirmAction implements Action {
    private final String name;
    private final String status;
    private final String mobile;
    private final int genderCode;
    private final SaveProfileAction owner;

    ConfirmAction(final SaveProfileAction owner, final String name, final String status, final String mobile, final int genderCode) {
        this.owner = owner;
        this.name = name;
        this.status = status;
        this.mobile = mobile;
        this.genderCode = genderCode;
    }

    @Override
    public final void execute() {
        // The first argument is the current player's name, read from the owner's screen through
        // SaveProfileAction.getOwner; the rest are the stored values.
        PacketSender.getInstance().sendProfileUpdate(InfoScreen.getPlayer(SaveProfileAction.getOwner(owner)).name, this.name, this.status, this.mobile, this.genderCode);
        SaveProfileAction.getOwner(this.owner).hide();
    }
}
