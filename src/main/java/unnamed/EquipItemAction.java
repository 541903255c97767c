package unnamed;

/**
 * Action that places the chosen decoration
 */
final class EquipItemAction implements Action {

    private final HintBubble hint;
    private final ShopItemMenuAction menu;

    EquipItemAction(ShopItemMenuAction menu, HintBubble hint) {
        this.menu = menu;
        this.hint = hint;
    }

    /**
     * Places the chosen decoration in the selected decoration slot (-18), then remembers it as the
     * chosen decoration.
     */
    public void run() {
        PacketSender.getInstance().sendPlaceDecoration(FarmScreen.getSelectedArray(ShopItemMenuAction.getFarm(menu))[1], hint.id);
        FarmScreen.setDecorationChosen(ShopItemMenuAction.getFarm(menu), true);
        FarmScreen.setChosenDecorationId(ShopItemMenuAction.getFarm(menu), hint.id);
    }
}
