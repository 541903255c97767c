package unnamed;

final class RefreshAction implements Action {
    private final ChangeAvatarAction owner;

    RefreshAction(final ChangeAvatarAction owner) {
        this.owner = owner;
    }

    @Override
    public final void execute() {
        ChangeAvatarAction.getScreen(this.owner).confirmed = true;
        ChangeAvatarAction.getScreen(this.owner).exit();
        main.Game.closeDialog();
        main.Game.mainScreen.refresh();
    }
}
