/*
 * Action whose run does nothing; the farm screen passed in is not kept.
 */
package unnamed;

final class NoOpAction implements Action {
    NoOpAction(FarmScreen farmScreen) {
    }

    @Override
    public final void run() {
    }
}
