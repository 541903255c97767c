package unnamed;

final class AcceptRequestAction
implements Action {
    private final AnimalInfo2 info;
    private final AnimalPickAction pick;

    AcceptRequestAction(AnimalPickAction action, AnimalInfo2 route) {
        this.pick = action;
        this.info = route;
    }

    @Override
    public final void execute() {
        // Sends the owner's first selected id with this info's id. The owner is then marked busy
        // and the animal recorded locally without waiting for any reply.
        PacketSender.getInstance().sendTwoShorts(FarmScreen.getSelectedArray(AnimalPickAction.getOwner(this.pick))[0], this.info.id);
        FarmScreen.setBusy(AnimalPickAction.getOwner(this.pick), true);
        FarmScreen.assignAnimal(AnimalPickAction.getOwner(this.pick), this.info.id);
    }
}
