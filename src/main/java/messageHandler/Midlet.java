/*
 * An empty MIDlet lifecycle: start, pause and destroy do nothing.
 */
package messageHandler;

import javax.microedition.midlet.MIDlet;

public class Midlet extends MIDlet
{
	public void startApp()
	{

	}

	public void pauseApp()
	{
	}

	public void destroyApp(boolean unconditional)
	{
	}
}
