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
        // Sends the selected cell with this pot's id. The pot is then remembered, so the next
        // "Chậu" press on an empty cell places the same pot without the menu.
        PacketSender.getInstance().sendTwoShorts(FarmScreen.getSelectedArray(AnimalPickAction.getOwner(this.pick))[0], this.info.id);
        FarmScreen.setSeedMode(AnimalPickAction.getOwner(this.pick), true);
        FarmScreen.setLastIndex(AnimalPickAction.getOwner(this.pick), this.info.id);
    }
}
