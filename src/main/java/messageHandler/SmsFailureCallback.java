/*
 * Action passed as the failure callback of sendSMS. It shows one fixed message.
 */
package messageHandler;

import main.Game;

import unnamed.Action;

final class SmsFailureCallback implements Action
{
	SmsFailureCallback(SmsSendCallback smsSendCallback)
	{
	}

	public final void perform()
	{
		Game.showMessage("G\u1eedi tin nh\u1eafn th\u1ea5t b\u1ea1i");
	}
}
