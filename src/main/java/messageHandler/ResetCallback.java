/*
 * Dialog action that resets the current screen, enters the login screen and redraws, in that
 * order.
 */
package messageHandler;

import main.Game;

import unnamed.Action;
import unnamed.LoginScreen;

final class ResetCallback implements Action
{
	ResetCallback(MessageHandler messageHandler)
	{
		
	}

	public final void perform()
	{
		Game.currentScreen.reset();
		LoginScreen.getInstance().onEnter();
		Game.refreshScreen();
	}
}
