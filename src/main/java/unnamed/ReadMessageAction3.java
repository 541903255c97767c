package unnamed;

import main.Game;

final class ReadMessageAction3 implements Action {
	private final MenuAction menu;

	public final void run() {
		// Opens messages only when some exist, then resets the target's pendingCount to 0.
		if(MessageManager.getInstance().conversations.size() > 0) {
			MessageManager.getInstance().show(Game.currentScreen);
			MenuAction.getTarget(menu).pendingCount = 0;
		} else Game.showMessage("Không có tin nhắn đến");
	}

	ReadMessageAction3(MenuAction menu) { this.menu = menu; }

}
