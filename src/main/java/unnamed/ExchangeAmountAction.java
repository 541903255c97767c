/*
 * Opens the text dialog asking for an amount, which ExchangeRubyAction then checks.
 */
package unnamed;

import main.Game;

final class ExchangeAmountAction implements Action {
	public final void run()  {  Game.textDialog.showMessage("Số lượng", new ExchangeRubyAction(this), 1);
		Game.textDialog.show();
	}

	ExchangeAmountAction(MenuAction menu) {  }
}
