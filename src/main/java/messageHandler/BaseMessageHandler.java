/*
 * Decodes lobby and room packets by command number and pushes the values into the screen
 * singletons. Zone lists (cmd 1) fill the table finder, table lists (cmd 2) fill the menu, and
 * room entry (cmd 3) builds the seat list and picks the room screen. That screen is held in the
 * shared static currentRoom, and commands 4 to 22 all act on it, so they depend on an earlier cmd
 * 3 having set it. Subclasses handle their own commands and hand the rest to this switch.
 */
package messageHandler;

import java.util.Vector;

import main.Game;
import main.NongTraiHoangCungMidlet;

import unnamed.BattleScreen;
import unnamed.Character;
import unnamed.FindTableScreen;
import unnamed.MenuScreen;
import unnamed.Packet;
import unnamed.Player;
import unnamed.PlayerStats;
import unnamed.PacketHandler;
import unnamed.RoomScreen;
import unnamed.XitoTableScreen;

public class BaseMessageHandler implements PacketHandler
{

	// set when entering a room (cmd 3), according to the selected game type
	public static RoomScreen currentRoom = null;

	public BaseMessageHandler()
	{
	}

	public final void onConnectionLost()
	{
	}

	/**
	 * Fields are read in exactly the order the server writes them, so one read too many or too few
	 * shifts every later field. Any exception, such as reading past the end of the stream or a
	 * null currentRoom, silently ends the packet. Steps already applied before the exception are
	 * kept.
	 */
	public void handleMessage(Packet packet)
	{
		try
		{
			switch(packet.cmd)
			{
			case 1:
			{
				Vector zones = new Vector();
				// No record count is sent: records repeat until the stream is empty. Each record
				// is four bytes, a UTF name and one more byte.
				while (packet.stream.available() > 0)
				{
					PlayerStats zone = new PlayerStats();
					zone.id = packet.stream.readByte();			//id
					zone.takenSeats = packet.stream.readByte();
					zone.seatCount = packet.stream.readByte();
					packet.stream.readByte();						//skipped
					zone.name = packet.input.readUTF();			//name
					zone.iconSeedId = packet.stream.readByte();
					zones.addElement(zone);
				}
				FindTableScreen.getInstance().setItems(zones);
				FindTableScreen.getInstance().onEnter();
				break;
			}
			
			case 2:
			{
				FindTableScreen.getInstance().onHide();
				Vector tables = new Vector();
				// These fields come before the table records and are applied only after the list
				// is set.
				byte zone = packet.stream.readByte();
				String title = packet.stream.readUTF();

				while (packet.stream.available() > 0)
				{
					Player table = new Player();
					table.id = packet.stream.readByte(); 		//id
					table.playerCount = packet.input.readByte();
					table.maxPlayers = packet.input.readByte();
					table.locked = packet.input.readBoolean();
					table.highlighted = packet.input.readBoolean();
					table.betAmount = packet.input.readInt();
					tables.addElement(table);
				}
				MenuScreen.getInstance().setItems(tables);
				MenuScreen.getInstance().zone = zone;
				MenuScreen.getInstance().title = title;
				Game.refreshScreen();
				MenuScreen.getInstance().onEnter();
				break;
			}
			
			case 3:
			{
				MenuScreen.getInstance().release();
				byte roomType = packet.stream.readByte();
				byte roomSubType = packet.stream.readByte();
				int ownerId = packet.stream.readInt();
				int stake = packet.stream.readInt();

				Vector /* Character */ players = new Vector();
				// Seats are read in order, so the vector index is the seat position. An empty seat
				// sends only its four-byte id, while an occupied seat carries all the fields
				// below.
				while (packet.stream.available() > 0)
				{
					Character player = new Character();
					player.id = packet.stream.readInt();
					// an id of -1 marks an empty slot
					if (player.id == -1)
					{
						player.name = "";
						player.hint = "";
					}
					else
					{
						player.hint = packet.stream.readUTF();
						player.setName(player.hint);
						player.amounts[0] = packet.input.readInt();
						player.loadImage(packet.stream.readShort());
						player.playerLevel = packet.stream.readInt();
						player.hasBubble = packet.stream.readBoolean();
						// Every occupied seat overwrites the menu title, so the value from the
						// last occupied seat wins.
						MenuScreen.getInstance().title = packet.stream.readUTF();
					}
					
					players.addElement(player);
				}
				Game.refreshScreen();
				
				// Both room screen singletons are cleared on every room entry, whatever game type
				// is selected.
				BattleScreen.clearInstance();
				XitoTableScreen.clearInstance();
				// pick the room handler by game type
				switch (FindTableScreen.selectedIndex)
				{
				// Tien len
				case 1:
				{
					currentRoom = BattleScreen.getInstance();
					BattleScreen.getInstance().canAct = true;
					break;
				}
				
				// Xito
				case 3:
				{
					currentRoom = XitoTableScreen.getInstance();
					break;
				}
				
				default:
				{
					// Any other index leaves currentRoom as it was before this packet.
					break;
				}
				
				}
				// If the index falls to default on the first entry, currentRoom is still null, so
				// this call throws and the outer catch discards the exception.
				currentRoom.setRoomData(roomType, roomSubType, players, ownerId, stake);
				break;
			}
			
			case 4:
			{
				int from = packet.stream.readInt();
				int to = packet.stream.readInt();
				// The slot is cleared before the owner is set, and the two ids come from separate
				// fields.
				currentRoom.clearSlot(from);
				currentRoom.setOwner(to);
				break;
			}
			
			case 5:
			{
				// These two leading bytes are read only to move the stream on to the stake.
				// Commands 8, 9 and 22 share the same two-byte prefix.
				packet.stream.readByte();
				
				packet.stream.readByte();
				
				int stake = packet.stream.readInt();
				currentRoom.setStake(stake);
				break;
			}
			
			case 6:
			{
				
				int playerId = packet.stream.readInt();
				boolean ready = packet.stream.readBoolean();
				// Only a ready change for the local player triggers a redraw here, but every
				// change is still passed to the room.
				if (playerId == NongTraiHoangCungMidlet.m_myPlayerInfo.id)
				{
					Game.refreshScreen();
				}
				currentRoom.setReadyFlag(playerId, ready);
				break;
			}
			
			
			case 8:
			{
				packet.stream.readByte();
				
				packet.stream.readByte();
				
				int kickedId = packet.stream.readInt();
				currentRoom.clearSlot(kickedId);
				
				// The slot is cleared for any kicked player. Only when that player is the local
				// one does a confirm dialog appear, and its action asks for the table list again.
				if (kickedId == NongTraiHoangCungMidlet.m_myPlayerInfo.id)
				{
					Game.showConfirm("Bạn đã bị kick bởi chủ sàn", new KickedCallback(this));
				}
				break;
			}
			
			case 9:
			{
				
				packet.stream.readByte();
				
				packet.stream.readByte();
				
				int senderId = packet.stream.readInt();
				String text = packet.stream.readUTF();
				currentRoom.showChatBubble(senderId, text);
				break;
			}
			
			
			case 11:
			{
				// Fills a single seat at the given index. Unlike cmd 3, no bubble flag is read, so
				// hasBubble is forced to false.
				Character character = new  Character();
				byte characterIndex = packet.stream.readByte();
				character.id	 = packet.stream.readInt();
				character.hint = packet.stream.readUTF();
				character.setName(character.hint);
				character.amounts[0] = packet.input.readInt();
				character.loadImage(packet.stream.readShort());
				character.playerLevel = packet.stream.readInt();
				MenuScreen.getInstance().title = packet.stream.readUTF();
				character.hasBubble = false;
				currentRoom.setSlot(character, characterIndex);
				break;
			}
			
			case 22:
			{
				packet.stream.readByte();
				
				packet.stream.readByte();
				
				int playerId = packet.stream.readInt();
				int amount = packet.stream.readInt();
				String text = packet.stream.readUTF() ;
				currentRoom.showCoinChange(playerId, amount, text);
				break;
			}
			
			default:
			{
				break;
			}
			
			}
		}
		catch (Exception e)
		{
		}
	}

	public final void onConnectFailed() {

	}
}
