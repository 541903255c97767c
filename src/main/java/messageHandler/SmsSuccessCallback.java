/*
 * Action passed as the success callback of sendSMS. It shows one fixed confirmation message.
 */
package messageHandler;

import main.Game;

import unnamed.Action;

final class SmsSuccessCallback implements Action
{
	SmsSuccessCallback(SmsSendCallback smsSendCallback)
	{
	}

	public final void perform()
	{
		Game.showMessage("G\u1eedi tin nh\u1eafn th\u00e0nh c\u00f4ng");
	}
}
