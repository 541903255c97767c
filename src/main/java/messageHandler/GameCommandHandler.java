/*
 * Handles the Xito game commands and passes every other command to the base switch, working as a
 * layer over the lobby and room decoding. install() registers the single shared instance as the
 * MessageHandler's nextHandler, replacing any handler set there before, such as
 * RoomMessageHandler. Most cases read their fields through the TextRenderer helpers and forward
 * them to the Xito screen singleton. Cmd 86 goes through currentRoom instead, and exceptions from
 * any case are swallowed.
 */
package messageHandler;

import main.Game;
import main.NongTraiHoangCungMidlet;

import unnamed.Packet;
import unnamed.TextRenderer;
import unnamed.XitoTableScreen;

public final class GameCommandHandler extends BaseMessageHandler
{
	private static GameCommandHandler instance = new GameCommandHandler();

	/**
	 * Creates a new instance only when the field is null, so repeated calls keep registering the
	 * same object.
	 */
	public static void install()
	{
		MessageHandler messageHandler = MessageHandler.getInstance();
		if (instance == null)
		{
			instance = new GameCommandHandler();
		}
		messageHandler.nextHandler = instance;
		return;
	}

	public final void handleMessage(Packet packet)
	{
		try
		{
			switch(packet.cmd)
			{
			
			case 7:
			{
				// A status byte of zero means the start was refused and an error string follows.
				// Any other value leaves the rest of the packet for startGame to read.
				if (TextRenderer.readByte(packet) == 0)
				{
					// show the error message
					Game.showMessage(TextRenderer.readString(packet));
				}
				else
				{
					XitoTableScreen.getInstance().startGame(packet);
				}
				return;
			}
			
			case 80:
			{
				if (NongTraiHoangCungMidlet.debug)
				{
					System.out.println("CMD_FOLLOW");
				}
				long amount = TextRenderer.readLong(packet);
				String nick = TextRenderer.readString(packet);
				XitoTableScreen.getInstance().onCall(amount, nick);
				return;
			}
			
			case 81:
			{
				if (NongTraiHoangCungMidlet.debug)
				{
					System.out.println("CMD_BET_MORE_GOLD");
				}
				String nick = TextRenderer.readString(packet);
				long betGoldFinal = TextRenderer.readLong(packet);
				long totalBetGoldFinal = TextRenderer.readLong(packet);
				long maxGoldCanBet = TextRenderer.readLong(packet);
				XitoTableScreen.getInstance().onRaise(nick, betGoldFinal, totalBetGoldFinal, maxGoldCanBet);
				if (NongTraiHoangCungMidlet.debug)
				{
					System.out.println("CMD_BET_GOLD->nick: " + nick);
					System.out.println("CMD_BET_GOLD->betGoldFinal: " + betGoldFinal);
					System.out.println("CMD_BET_GOLD->totalBetGoldFinal: " + totalBetGoldFinal);
					System.out.println("CMD_BET_GOLD->maxGoldCanBet: " + maxGoldCanBet);
				}
				return;
			}
			
			case 82:
			{
				if (NongTraiHoangCungMidlet.debug)
				{
					System.out.println("CMD_SKIP_TURN");
				}
				String nick = TextRenderer.readString(packet);
				XitoTableScreen.getInstance().onFold(nick);
				return;
			}
			
			case 83:
			{
				if (NongTraiHoangCungMidlet.debug)
				{
					System.out.println("CMD_BET_GOLD");
				}
				
				// A false flag means the bet was refused: the server's message is shown and the
				// raise menu is offered again.
				boolean hasBet = TextRenderer.readBoolean(packet);
				if (hasBet)
				{
					long betGold = TextRenderer.readLong(packet);
					String nick = TextRenderer.readString(packet);
					long maxGoldCanBet = TextRenderer.readLong(packet);
					if (NongTraiHoangCungMidlet.debug)
					{
					System.out.println("CMD_BET_GOLD->nick: " + nick);
					System.out.println("CMD_BET_GOLD->betGold: " + betGold);
					System.out.println("CMD_BET_GOLD->maxGoldCanBet: " + maxGoldCanBet);
					}
					XitoTableScreen.getInstance().onBet(nick, betGold, maxGoldCanBet);
					return;
				}
				else
				{
					Game.showMessage(TextRenderer.readString(packet));
					XitoTableScreen.getInstance().showRaiseMenu();
				}
				return;
			}
			
			case 85:
			{
				if (NongTraiHoangCungMidlet.debug)
				{
					System.out.println("CMD_GET_NEW_CARD");
				}
				
				byte newCard = TextRenderer.readByte(packet);
				// A value of -1 marks that no card was drawn, and in that case no nick follows.
				if (newCard == -1)
				{
					Game.showMessage("Kh\u00f4ng th\u1ec3 r\u00fat");
					return;
				}
				else
				{
					String nick = TextRenderer.readString(packet);
					XitoTableScreen.getInstance().addCard(nick, newCard);
				}
				return;
			}
			
			case 86:
			{
				if (NongTraiHoangCungMidlet.debug)
				{
					System.out.println("CMD_SET_TURN");
				}
				// Goes through currentRoom, the room screen chosen at room entry, rather than
				// straight to the Xito screen.
				int playerId = TextRenderer.readInt(packet);
				currentRoom.onSetTurn(playerId, packet);
				Game.refreshScreen();
				return;
			}
			
			case 87:
			{
				if (NongTraiHoangCungMidlet.debug)
				{
					System.out.println("CMD_GAMEOVER");
				}
				
				XitoTableScreen.getInstance().onFinish(packet);
				return;
			}
			
			case 89:
			{
				if (NongTraiHoangCungMidlet.debug)
				{
					System.out.println("CMD_VIEW_XITO");
				}
				XitoTableScreen.getInstance().onDeal(packet);
				return;
			}
			
			case 91:
			{
				if (NongTraiHoangCungMidlet.debug)
				{
					System.out.println("CMD_ALLCARD_FINISH");
				}
				XitoTableScreen.getInstance().showFinalCards(packet);
				return;
			}
			
			default:
			{
				// Nothing has been read from the packet at this point, so the base switch decodes
				// it from the start.
				super.handleMessage(packet);
				break;
			}
			}
		}
		catch (Exception e)
		{
		}
		return;
	}
}
