package unnamed;

import main.Game;
import main.NongTraiHoangCungMidlet;

final class ExchangeRubyAction implements Action {
	/**
	 * Rejects non-numeric, zero or negative input, then any amount above stats[1]; only after that
	 * does it confirm the exchange of amount.
	 */
	public final void run() { int amount; try { amount = Integer.parseInt(Game.textDialog.textBox.getText());
			if(amount <= 0) { Game.showMessage("Số Ruby cần đổi phải lớn hơn 0");
				return;
			}
		} catch(Exception e) { Game.showMessage("Số Ruby không hợp lệ");
			return;
		}
		Character player = NongTraiHoangCungMidlet.m_myPlayerInfo;
		if(player.amounts[1] < amount)	{ Game.showMessage("Không thế đổi quá số Ruby bạn đang có");
			return;
		}
		Game.showDialog("Bạn thực sự muốn chuyển đổi  " + amount + " " + "Ruby", new ConfirmIndexAction(this, amount));
	}

	ExchangeRubyAction(ExchangeAmountAction amountAction) {  }
}
