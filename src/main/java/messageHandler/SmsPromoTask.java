/*
 * Background task that waits for the current screen to load, then shows a promotional message that
 * embeds the ruby, exp and coin amounts. If the player accepts, SmsSendCallback reads the stored
 * number and body through the static accessors and sends the SMS. Any exception, including an
 * interrupt, is printed and ends the task.
 */
package messageHandler;

import main.Game;

final class SmsPromoTask implements Runnable
{
	private final short rubyAmount;
	private final short expAmount;
	private final short coinAmount;
	private final String phoneNumber;
	private final String smsBody;

	SmsPromoTask(MessageHandler messageHandler, short rubyAmount,
			short expBonus, short coinBonus, String smsNumber, String smsContent)
	{
		this.rubyAmount = rubyAmount;
		this.expAmount = expBonus;
		this.coinAmount = coinBonus;
		this.phoneNumber = smsNumber;
		this.smsBody = smsContent;
	}

	public final void run()
	{
		try
		{
			// wait until the current screen has finished loading
			while (!Game.currentScreen.loaded)
			{
				System.out.println("Sleep ti coi");
				Thread.sleep(3000);
			}

			// The exp and coin values are each followed by a percent sign: for example, 10 and 20
			// produce "10%EXP,20%Coin".
			String message = new StringBuffer().append("T\u1eb7ng ngay ").append(rubyAmount).append(" Ruby. C\u1ed9ng th\u00eam").append(expAmount).append("%EXP,").append(coinAmount).append("%Coin khi thu ho\u1ea1ch, c\u00f9ng nhi\u1ec1u \u01b0u \u0111\u00e3i kh\u00e1c, \u0110\u0103ng k\u00fd VIP ngay?").toString();
			Game.showMessage(message, new SmsSendCallback(this));
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
		}
	}
	
	/**
	 * Static accessors that let the send callback reach the private number and body.
	 */
	static String getPhoneNumber(SmsPromoTask smsPromoTask)
	{
		return smsPromoTask.phoneNumber;
	}

	static String getSmsBody(SmsPromoTask smsPromoTask)
	{
		return smsPromoTask.smsBody;
	}
}
