package messageHandler;

import unnamed.PacketSender;

final class DelayedTask implements Runnable
{
	DelayedTask(MessageHandler messageHandler)
	{
	}

	/**
	 * Sends the K signal five seconds after the thread starts. An interrupt during the wait skips
	 * the send.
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
