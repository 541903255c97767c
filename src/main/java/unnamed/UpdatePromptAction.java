package unnamed;

/**
 * Action to show update prompt
 */
final class UpdatePromptAction implements Action {

    private final LoginScreen screen;

    UpdatePromptAction(LoginScreen screen) {
        this.screen = screen;
    }

    /**
     * Shows a confirmation message whose follow-up action is an OpenWebsiteAction built around
     * this action.
     */
    public void run() {
        // Ask whether to open the update page
        main.Game.showMessage("B\u1ea1n c\u00f3 mu\u1ed1n chuy\u1ec3n \u0111\u1ebfn trang c\u1eadp nh\u1eadt phi\u00ean b\u1ea3n m\u1edbi kh\u00f4ng ?",
                    new OpenWebsiteAction(this));
    }
}
