package unnamed;

final class ReloadAction implements Action {
   private final FarmScreen screen;

   ReloadAction(FarmScreen screen) {
      this.screen = screen;
   }

   public final void execute() {
      this.screen.releaseSlots();
   }
}
