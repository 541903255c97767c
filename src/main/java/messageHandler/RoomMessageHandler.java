/*
 * Decodes the Tien len table commands into calls on the battle screen singleton and passes all
 * other commands to the base switch. install() makes its single instance the MessageHandler's
 * nextHandler, replacing whatever was there before. Every command here starts with two bytes that
 * are read and discarded, followed mostly by a player id and card bytes. Dealing and cmd 28 assume
 * a fixed hand of 13 cards, and any error silently ends the packet.
 */
package messageHandler;

import java.util.Vector;

import main.Game;

import unnamed.BattleScreen;
import unnamed.Card;
import unnamed.Packet;

public final class RoomMessageHandler extends BaseMessageHandler
{
	private static RoomMessageHandler instance = new RoomMessageHandler();

	public static void install()
	{
		MessageHandler messageHandler = MessageHandler.getInstance();
		if (instance == null)
		{
			instance = new RoomMessageHandler();
		}
		
		messageHandler.nextHandler = instance;
	}

	public final void handleMessage(Packet packet)
	{
		try
		{
			switch(packet.cmd)
			{
			case 7:
			{
				packet.input.readByte();
				packet.stream.readByte();
				
				byte countdown = packet.stream.readByte();
				
				// the 13 cards dealt to this player
				Vector ownCards = new Vector();
				// Exactly thirteen card bytes follow the countdown, and each card starts at the
				// screen centre.
				for(int i = 0; i < 13; i++)
				{
					Card card = new Card(packet.stream.readByte());
					card.x = Game.centerX;
					card.y = Game.centerY;
					ownCards.addElement(card);
				}
				int turnOwnerId = packet.stream.readInt();
				Game.refreshScreen();
				BattleScreen.getInstance().startTurn(turnOwnerId, countdown, ownCards);
				return;
			}
			
			case 12:
			{
				packet.input.readByte();
				packet.stream.readByte();
				int playerId = packet.stream.readInt();
				
				int nextPlayerId = packet.stream.readInt();
				boolean newRound = packet.stream.readBoolean();
				BattleScreen.getInstance().onPass(playerId,nextPlayerId, newRound);
				return;
			}
			
			case 25:
			{
				packet.input.readByte();
				packet.stream.readByte();
				int playerId = packet.stream.readInt();
				
				byte cardCount = packet.stream.readByte();
				// cardCount comes straight from the packet. A negative byte makes the array
				// creation throw, and the outer catch swallows that exception.
				byte[] cards = new byte[cardCount];
				for (int i = 0; i < cardCount; i ++)
				{
					cards[i] = packet.stream.readByte();
				}
				
				int turnOwnerId = packet.stream.readInt();
				byte cardsLeft = packet.stream.readByte();
				BattleScreen.getInstance().placeCards( playerId ,cards, turnOwnerId, cardsLeft);
				return;
			} 
			
			case 26:
			{
				packet.stream.readByte();
				packet.stream.readByte();
				BattleScreen battle = BattleScreen.getInstance();
				
				// Input is switched off and the left key becomes the continue button before any
				// revealed cards are shown.
				battle.canAct = false; 
				battle.leftKey = battle.continueButton;
				
				// the player id and cards only follow when there is data left
				if (packet.stream.available() > 0)
				{
					int playerId = packet.stream.readInt();
					
					byte cardCount = packet.stream.readByte();
					byte[] cards = new byte[cardCount];
					for (int i = 0; i < cardCount; i++)
					{
						cards[i] = packet.stream.readByte();
					}
					
					BattleScreen.getInstance().startDeal(playerId, cards);
				}
				return;
			}
			
			case 27:
			{
				packet.stream.readByte();
				packet.stream.readByte();
				int playerId = packet.stream.readInt();
				byte rank = packet.stream.readByte();
				int amount = packet.stream.readInt();
				packet.stream.readInt();
				BattleScreen.getInstance().showFinishPlace(playerId, rank, amount);
				return;
			}

			case 28:
			{
				packet.stream.readByte();
				packet.stream.readByte();
				int playerId = packet.stream.readInt();
				byte[] ownCards = new byte[13];
				try
				{
					for (int i = 0; i < 13; i++)
					{
						ownCards[i] = packet.stream.readByte();
					}
				}	
				catch (Exception e)
				{
					// the cards are optional; a short packet means none were sent
					ownCards = null;
				}
				// The highlighted cards are cleared and the bubble is shown whether or not the
				// hand arrived.
				Game.refreshScreen();
				BattleScreen.getInstance().clearRaised();
				if (ownCards != null)
				{
					BattleScreen.getInstance().startDeal(playerId, ownCards);
				}
				
				BattleScreen.getInstance().showChatBubble(playerId, "T\u1edbi tr\u1eafng");
				return;
			}

			default:
			{
				super.handleMessage(packet);
				break;
			}
			}
		}
		catch (Exception e)
		{
		}
	}
}
