package unnamed;

final class AcceptRequestAction
implements Action {
    private final AnimalInfo2 pot;
    private final AnimalPickAction pick;

    AcceptRequestAction(AnimalPickAction pick, AnimalInfo2 pot) {
        this.pick = pick;
        this.pot = pot;
    }

    @Override
    public final void execute() {
        // Sends the selected cell with this pot's id. The pot is then remembered, so the next
        // "Chậu" press on an empty cell places the same pot without the menu.
        PacketSender.getInstance().sendPlacePot(FarmScreen.getSelectedArray(AnimalPickAction.getOwner(this.pick))[0], this.pot.id);
        FarmScreen.setPotChosen(AnimalPickAction.getOwner(this.pick), true);
        FarmScreen.setChosenPotId(AnimalPickAction.getOwner(this.pick), this.pot.id);
    }
}
