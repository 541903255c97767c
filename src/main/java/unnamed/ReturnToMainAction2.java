package unnamed;

/**
 * Action to return to main menu
 */
final class ReturnToMainAction2 implements Action {

    ReturnToMainAction2(ShopItemMenuAction menu) {
    }

    /**
     * The current screen leaves first, then the sound plays, then the main menu is shown.
     */
    public void run() {
        main.Game.mainScreen.openItemList();
        // Play a sound using AudioManager
        AudioManager.getInstance().playSound(3);
        main.Game.closeDialog();
    }
}
