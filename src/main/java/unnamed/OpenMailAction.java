package unnamed;

final class OpenMailAction implements Action {
	/**
	 * Opens the inventory ("Kho") from the hub.
	 */
	public final void execute() { MenuAction.getTarget(menu).openInventory(); }

	OpenMailAction(MenuAction menu) { this.menu = menu; }

	private final MenuAction menu;
}
