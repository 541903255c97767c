/*
 * Wraps a FishPond so that running this Action calls its releaseSlots.
 */
package unnamed;

final class ReloadAction implements Action {
   private final FishPond screen;

   ReloadAction(FishPond screen) {
      this.screen = screen;
   }

   public final void run() {
      this.screen.releaseSlots();
   }
}
