package unnamed;

/**
 * Action to equip item
 */
final class EquipItemAction implements Action {

    private final HintBubble hint;
    private final ShopItemMenuAction menu;

    EquipItemAction(ShopItemMenuAction menu, HintBubble hint) {
        this.menu = menu;
        this.hint = hint;
    }

    /**
     * Sends the purchase using element 1 of the selected array, then marks the item as equipped
     * locally.
     */
    public void run() {
        // Buy/equip item from shop
        PacketSender.getInstance().sendPlaceDecoration(FarmScreen.getSelectedArray(ShopItemMenuAction.getMenu(menu))[1], hint.id);
        FarmScreen.setDecorationChosen(ShopItemMenuAction.getMenu(menu), true);
        FarmScreen.setChosenDecorationId(ShopItemMenuAction.getMenu(menu), hint.id);
    }
}
