/*
 * When run, closes the message manager this action was built with.
 */
package unnamed;

final class ReturnToMenuAction2 implements Action {
    private final MessageManager manager;

    ReturnToMenuAction2(MessageManager manager) {
        this.manager = manager;
    }

    public final void run() {
        this.manager.close();
    }
}
