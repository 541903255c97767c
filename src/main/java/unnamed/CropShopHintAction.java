package unnamed;

/**
 * Follow-up of "Vui lòng mua tại cửa hàng" when there is no seed: opens the shop on the seed tab.
 */
final class CropShopHintAction implements Action {
    CropShopHintAction(CropPickAction action) {
    }

    public final void execute() {
        main.Game.mainScreen.openShop();
        AudioManager.getInstance().selectTab(0);
        main.Game.closeDialog();
    }
}
