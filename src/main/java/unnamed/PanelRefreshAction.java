package unnamed;

final class PanelRefreshAction implements Action {
   private final PanelScreen screen;

   PanelRefreshAction(PanelScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      PanelScreen.getPanel(this.screen).refresh();
   }
}
