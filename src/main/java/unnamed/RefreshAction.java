/*
 * Action that marks the ChangeAvatarAction owner's screen as changed and hides it. It then closes
 * the dialog, opens the inventory and selects tab 6 through AudioManager, in that order.
 */
package unnamed;

final class RefreshAction implements Action {
    private final ChangeAvatarAction owner;

    RefreshAction(final ChangeAvatarAction owner) {
        this.owner = owner;
    }

    @Override
    public final void execute() {
        ChangeAvatarAction.getOwner(this.owner).changed = true;
        ChangeAvatarAction.getOwner(this.owner).hide();
        main.Game.closeDialog();
        main.Game.mainScreen.openInventory();
        AudioManager.getInstance().selectTab(6);
    }
}
