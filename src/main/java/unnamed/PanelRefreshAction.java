package unnamed;

final class PanelRefreshAction implements Action {
   private final PanelScreen screen;

   PanelRefreshAction(PanelScreen screen) {
      this.screen = screen;
   }

   public final void execute() {
      PanelScreen.getPanel(this.screen).refresh();
   }
}
