/*
 * Confirm action for the promo message. It sends the SMS with the task's number and body, and
 * attaches the success and failure actions that report the outcome.
 */
package messageHandler;

import main.NongTraiHoangCungMidlet;

import unnamed.Action;

final class SmsSendCallback implements Action
{
	private final SmsPromoTask promo;

	SmsSendCallback(SmsPromoTask promo)
	{
		this.promo = promo;
	}
	
	public final void perform()
	{
		NongTraiHoangCungMidlet.sendSMS(SmsPromoTask.getPhoneNumber(promo), SmsPromoTask.getSmsBody(promo), new SmsSuccessCallback(this), new SmsFailureCallback(this));
	}
}
