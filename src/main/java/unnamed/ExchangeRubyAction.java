package unnamed;

import main.Game;
import main.NongTraiHoangCungMidlet;

final class ExchangeRubyAction implements Action {
	/**
	 * Rejects non-numeric, zero or negative input, then any amount above stats[1]; only after that
	 * does it confirm the exchange of k.
	 */
	public final void run() { int k; try { k = Integer.parseInt(Game.textDialog.textBox.getText());
			if(k <= 0) { Game.showMessage("Số Ruby cần đổi phải lớn hơn 0");
				return;
			}
		} catch(Exception e) { Game.showMessage("Số Ruby không hợp lệ");
			return;
		}
		Character player = (Character) NongTraiHoangCungMidlet.m_myPlayerInfo;
		if(player.amounts[1] < k)	{ Game.showMessage("Không thế đổi quá số Ruby bạn đang có");
			return;
		}
		Game.showDialog("Bạn thực sự muốn chuyển đổi  " + k + " " + "Ruby", new ConfirmIndexAction(this, k));
	}

	ExchangeRubyAction(ExchangeAmountAction f2) {  }
}
