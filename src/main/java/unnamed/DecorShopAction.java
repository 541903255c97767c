package unnamed;

/**
 * "Làm vườn" - "Trang trí": the cursor moves to the decoration slots (mode 1) and fire acts on
 * them; "Đóng" (ResetStateAction) goes back to the pots.
 */
final class DecorShopAction implements Action {
    private final ShopMenuAction menu;

    DecorShopAction(ShopMenuAction menu) {
        this.menu = menu;
    }

    public final void execute() {
        FarmScreen farm = ShopMenuAction.getFarm(this.menu);
        FarmScreen.setFireOpensMenu(farm, false);
        FarmScreen.setMode(farm, 1);
        farm.leftKey = null;
        farm.midKey = FarmScreen.getActionButton(farm);
        farm.rightKey = FarmScreen.getCloseCommand(farm);
    }
}
