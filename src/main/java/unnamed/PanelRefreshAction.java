/*
 * Each time it runs, it calls refresh on the panel it was built with.
 */
package unnamed;

final class PanelRefreshAction implements Action {
   private final Panel screen;

   PanelRefreshAction(Panel screen) {
      this.screen = screen;
   }

   public final void run() {
      this.screen.refresh();
   }
}
