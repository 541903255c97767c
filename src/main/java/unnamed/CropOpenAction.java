package unnamed;

/**
 * Plants the chosen seed in the selected pot and remembers it, so that the next "Hoa" press on an
 * empty pot plants the same seed without the menu.
 */
final class CropOpenAction implements Action {
    private final CropPickAction pick;
    private final GrowingCrop crop;

    CropOpenAction(CropPickAction pick, GrowingCrop crop) {
        this.pick = pick;
        this.crop = crop;
    }

    public final void execute() {
        FarmScreen owner = CropPickAction.getOwner(this.pick);
        PacketSender.getInstance().sendPlantSeed(FarmScreen.getSelectedArray(owner)[0], this.crop.id);
        FarmScreen.setFlowerChosen(owner, true);
        FarmScreen.setChosenSeedId(owner, this.crop.id);
    }
}
