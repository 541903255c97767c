package messageHandler;

import unnamed.PacketSender;

final class DelayedTask implements Runnable
{
	DelayedTask(MessageHandler messageHandler)
	{
	}

	/**
	 * Asks for the welcome message (sendRequestWelcome) five seconds after the thread starts. An
	 * interrupt during the wait skips the request.
	 */
	public final void run() 
	{
		try
		{
			Thread.sleep(5000);
			PacketSender.getInstance().sendRequestWelcome();
		}
		catch (InterruptedException exception)
		{
		}
	}
}
