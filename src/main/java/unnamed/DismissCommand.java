/*
 * Action that, when executed, calls stop() on the page that ShowPopupMenuAction.getPage returns
 * for its owner.
 */
package unnamed;

final class DismissCommand
  implements Action
{
  private final ShowPopupMenuAction owner;
  
  DismissCommand(ShowPopupMenuAction owner) {
    this.owner = owner;
  }
  
  public final void execute() {
    ShowPopupMenuAction.getPage(this.owner).stop();
  }
}
