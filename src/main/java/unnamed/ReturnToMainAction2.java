package unnamed;

/**
 * OK of "Vui lòng mua tại cửa hàng" when there is no decoration to place: opens the shop.
 */
final class ReturnToMainAction2 implements Action {

    ReturnToMainAction2(ShopItemMenuAction menu) {
    }

    /**
     * The shop list opens first, then it is switched to its tab 3, then the dialog closes.
     */
    public void run() {
        main.Game.mainScreen.openShop();
        // selectTab selects the shop's tab.
        AudioManager.getInstance().selectTab(3);
        main.Game.closeDialog();
    }
}
