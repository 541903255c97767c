/*
 * Runs after the kick notice is confirmed and asks for the table list of the room type just left.
 */
package messageHandler;

import unnamed.Action;
import unnamed.PacketSender;

final class KickedCallback implements Action
{
	KickedCallback(BaseMessageHandler handler)
	{

	}

	public final void perform()
	{
		PacketSender.getInstance().sendRequestTables(BaseMessageHandler.currentRoom.roomType);
	}
}
