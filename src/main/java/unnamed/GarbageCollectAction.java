/*
 * Hides the ChangePasswordScreen, then calls System.gc so the memory it held can be reclaimed.
 */
package unnamed;

final class GarbageCollectAction implements Action {
    private final ChangePasswordScreen screen;

    GarbageCollectAction(ChangePasswordScreen changePasswordScreen) {
        this.screen = changePasswordScreen;
    }

    @Override
    public final void run() {
        this.screen.hide();
        System.gc();
    }
}
