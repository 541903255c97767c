/*
 * Acts on the selected WrappedTextItem. A caption of exactly four characters sends an SMS with
 * label2 and caption; any other caption opens the card recharge screen for the item. With no
 * selection, nothing happens.
 */
package unnamed;

import main.NongTraiHoangCungMidlet;

final class SendSmsAction implements Action {

	SendSmsAction(FarmScreen2 screen) {
	}

	public final void execute() {
		WrappedTextItem item;
		if ((item = (WrappedTextItem)ItemListPopup.getInstance().getSelected()) != null)
			if (item.caption.length() == 4) {
				NongTraiHoangCungMidlet.sendSMS(item.label2, item.caption, new
					SendSucceededCommand(this), new SendFailedCommand(this));
			} else {
				CardRechargeScreen.getInstance().showCard(item);
			}
	}
}
