/*
 * When run, sends the chat that the manager finds for its current partner id, through that same
 * manager.
 */
package unnamed;

final class ResetAction implements Action {
    private final MessageManager manager;

    ResetAction(MessageManager manager) {
        this.manager = manager;
    }

    public final void run() {
        this.manager.send(this.manager.findChat(this.manager.currentPartnerId));
    }
}
