/*
 * Decodes server packets for the farm client and sends each one to the screen or data store it
 * updates. handleMessage switches on the packet's command code and reads the fields in the exact
 * order and width the server wrote them. It passes the values to singletons such as FarmScreen,
 * FishPond, VisitorScreen, LuckySpinScreen, LoginScreen and GameData, or writes them to static
 * state on Game and the own player record. Codes with no matching case go to nextHandler, and code
 * 0 clears it. The static read*List helpers decode the -5 reference tables into GameData, and
 * createItem builds typed cards from a kind code and an id for reward, inventory and spin lists.
 */
package messageHandler;

import java.io.IOException;
import java.util.Vector;

import main.Game;
import main.NongTraiHoangCungMidlet;

import unnamed.FarmScreen;
import unnamed.PacketSender;
import unnamed.Character;
import unnamed.Tooltip;
import unnamed.BaseCard;
import unnamed.ShopItem;
import unnamed.CropAnimation;
import unnamed.ReduceEffectItem;
import unnamed.GameData;
import unnamed.InfoPopup;
import unnamed.ItemPair;
import unnamed.Seed;
import unnamed.Packet;
import unnamed.GrowingCrop;
import unnamed.Animal;
import unnamed.ProgressItem;
import unnamed.CoreUtil;
import unnamed.FindTableScreen;
import unnamed.AnimalInfo;
import unnamed.BoostInfo;
import unnamed.FoodInfo;
import unnamed.BaseScreen;
import unnamed.FarmScreen2;
import unnamed.LuckySpinScreen;
import unnamed.ListItem;
import unnamed.FarmScene;
import unnamed.HintBubble;
import unnamed.FarmItem;
import unnamed.AnimalInfo2;
import unnamed.MessageManager;
import unnamed.ChangePasswordScreen;
import unnamed.Bird;
import unnamed.TreeItem;
import unnamed.WrappedTextItem;
import unnamed.MenuItem2;
import unnamed.FishPond;
import unnamed.FishItem;
import unnamed.FishSlot;
import unnamed.VisitorScreen;
import unnamed.PacketHandler;
import unnamed.PanelView;
import unnamed.LoginScreen;

/**
 * Meant to be used through getInstance. Its only state is the last rescue cost and the handler
 * that receives codes this switch does not match.
 */
public final class MessageHandler implements PacketHandler{

	/**
	 * Ruby cost of a daily-task rescue. It is set each time a -40 packet with tasks arrives and is
	 * passed straight to showDailyTasks.
	 */
	private int rescueCost;

	/**
	 * Created on the first getInstance call.
	 */
	private static MessageHandler messageHandler = null;

	/**
	 * Receives every command code that no case below matches. Code 0 sets it to null, and while it
	 * is null unmatched packets are dropped without reading their fields.
	 */
	public PacketHandler nextHandler;

	/**
	 * Creates the handler on the first call and returns that same object on every later call.
	 */
	public static MessageHandler getInstance(){
		if (messageHandler == null) {
			messageHandler = new MessageHandler();
		}
		return messageHandler;
	}


	/**
	 * The confirm dialog carries a ResetCallback bound to this handler, so the choice made in the
	 * dialog is handled through it.
	 */
	public final void onConnectionLost(){
		Game.showConfirm("M\u1ea5t k\u1ebft n\u1ed1i", new ResetCallback(this));
	}

	/**
	 * Unlike onConnectionLost, this shows only a notice, with no callback attached.
	 */
	public final void onConnectFailed(){
		Game.showNotice("Kh\u00f4ng th\u1ec3 k\u1ebft n\u1ed1i, ki\u1ec3m tra \u0111\u01b0\u1eddng truy\u1ec1n");
	}

	/**
	 * packet.input is a sequential stream, so every branch must read its fields in the sender's
	 * order and width. Reading a short where an int was sent shifts every later field. An
	 * IOException, such as a packet that ends early, stops the branch after the calls it has
	 * already made. The exception is only printed, and System.gc is skipped.
	 */
	public final void handleMessage(Packet packet) {
		try {
			switch (packet.cmd) {
			// Fishing result. A bait id and a catch id, each one signed byte, start the fishing
			// sequence on FarmScene.
			case -105:
				{
					byte baitId = packet.input.readByte();
					byte catchId = packet.input.readByte();
					FarmScene.getInstance().startFishing(baitId, catchId);
					break;
				}
			// Pond expansion reply. A confirmation byte and an int Ruby price are handed to
			// FishPond unchanged.
			case -103:
				{
					byte confirmed = packet.input.readByte();
					int rubyPrice = packet.input.readInt();
					FishPond.getInstance().expandPond(confirmed, rubyPrice);
					break;
				}
			case -100:
				{
					// read and ignored
					packet.input.readShort();
					packet.input.readLong();
					packet.input.readUTF();
					break;
				}
			// Game.started is set here as well, so a later -76 for the own farm will not start the
			// DelayedTask again.
			case -88:
				{
					Game.started = true;
					String welcome = packet.input.readUTF();
					Game.showMessage(welcome);
					break;
				}
			// Farm entered, for the own farm or someone else's. The owner id decides whether a
			// card list follows in the packet.
			case -76:
				{
					int playerId = packet.input.readInt();
					// The hub is entered first: its onEnter closes any dialog, so the greeting
					// below stays on screen.
					FarmScreen2.getInstance().onEnter();
					// Only the own farm's packet carries the card list. Other players' farms skip
					// it and show a greeting with the visited player's name instead.
					if (playerId == NongTraiHoangCungMidlet.m_myPlayerInfo.id)
					{
						short cardCount = packet.input.readShort();
						Vector cardList = new Vector();

						for (int i = 0; i < cardCount; ++i)
						{
							byte type = packet.input.readByte();
							// The kind byte chooses the card subtype in createItem, and the short
							// that follows is the item id.
							BaseCard card = createItem(type, packet.input.readShort());
							card.count = packet.input.readInt();
							// Cards with an id of 0 or below are still read in full, which keeps
							// the stream aligned, but they are left out of the list. For example,
							// entries with ids 4, 0 and 7 give a list of two cards.
							if (card.id > 0)
							{
								cardList.addElement(card);
							}
						}

						GameData.getInstance().setCardList(cardList);
					}
					else
					{
						Game.showMessage("Xin ch\u00e0o m\u1eebng b\u1ea1n \u0111\u1ebfn th\u0103m v\u01b0\u01a1ng qu\u1ed1c " + Game.mainScreen.visitedPlayer.name);
					}
					// The own avatar image is loaded only once, using the stored value as its id.
					if (NongTraiHoangCungMidlet.m_myPlayerInfo.image == null)
					{
						NongTraiHoangCungMidlet.m_myPlayerInfo.loadImage(NongTraiHoangCungMidlet.m_myPlayerInfo.value);
					}
					Game.mainScreen.setFarmOwnerId(playerId);
					// first visit to the own farm after login
					if (!Game.started
							&& playerId == NongTraiHoangCungMidlet.m_myPlayerInfo.id)
					{
						Game.started = true;
						// Runs only on the first own-farm entry of a session, because Game.started
						// is set just before the thread starts. The task runs on its own thread,
						// so packet handling does not wait for it.
						new Thread(new DelayedTask(this)).start();
					}
					break;
				}
			// Another player's animal pen. It carries a count-prefixed list of animals followed by
			// a count-prefixed list of strings for the visitor screen.
			case -75:
				{
					int ownerId = packet.input.readInt();
					short animalCount = packet.input.readShort();
					Vector animals = new Vector();
					for (int i = 0; i < animalCount; ++i)
					{
						short id = packet.input.readShort();

						// The id goes to the constructor and is also assigned again. name, hungry,
						// uid and count come from the packet.
						Animal animal = new Animal(id);
						animal.id = id;
						animal.hungry = packet.input.readBoolean();
						animal.uid = packet.input.readLong();
						animal.count = packet.input.readInt();
						animal.name = packet.input.readUTF();

						// An empty name from the server falls back to the default name in the
						// animal's animData.
						if (animal.name.length() == 0)
						{
							animal.name = animal.animData.name;
						}

						animals.addElement(animal);
					}

					short giftCount = packet.input.readShort();
					Vector sayings = new Vector();
					for (int i = 0; i < giftCount; ++i)
					{
						sayings.addElement(packet.input.readUTF());
					}
					// The data is set before onEnter so the screen shows it as soon as it opens.
					VisitorScreen.getInstance().setAnimals(ownerId, animals, sayings);
					VisitorScreen.getInstance().onEnter();
					break;
				}
			// Fish pond layout. After one skipped int, each slot is a long id, then an optional
			// fish type and the fish's fields.
			case -74:
				{
					packet.input.readInt();

					short slotCount = packet.input.readShort();
					FishSlot[] slots = new FishSlot[slotCount];

					for (int i = 0; i < slotCount; i++) {
						slots[i] = new FishSlot();
						// The id arrives as a long and is narrowed to int. A value of -1 means no
						// more fields follow for this slot, so slots[i].fish stays null.
						slots[i].fishId = (int) packet.input.readLong();

						if (slots[i].fishId != -1) {
							short fishType = packet.input.readShort();
							// fishType -1 means the slot holds no fish, so the time, stage and state
							// fields are absent.
							if (fishType != -1) {
								// this slot holds a fish
								CropAnimation fishInfo = GameData.getInstance().getFishInfo(fishType);

								// The fish is built from the -5 fish table entry for this type,
								// using its id and the slot index. growTime and maxTime both start
								// at devTime before setElapsed.
								slots[i].fish = new FishItem(fishInfo.id, i);

								slots[i].fish.growTime = fishInfo.devTime;
								slots[i].fish.maxTime = fishInfo.devTime;
								slots[i].fish.frameX = fishInfo.frameX;

								slots[i].fish.bonus = fishInfo.bonus;
								slots[i].fish.name = fishInfo.name;

								// Elapsed time is kept. The two ints after it are read only to
								// keep the stream aligned.
								int elapsed = packet.input.readInt();
								packet.input.readInt();
								packet.input.readInt();

								slots[i].fish.stage = packet.input.readByte();
								slots[i].fish.frameY = fishInfo.frameY;

								slots[i].fish.setElapsed(elapsed);

								// foodValue is read after the stage byte and the elapsed time.
								slots[i].fish.foodValue = packet.input.readShort();

								slots[i].fish.reset();

								// Fish types 35, 36 and 37 carry one extra short, which is
								// skipped. No other type has it.
								if (fishType == 35 || fishType == 36 || fishType == 37) {
									packet.input.readShort();
								}
							}
						}
					}
					// The slots array is handed over before onEnter, so the pond opens with the
					// new layout.
					FishPond.getInstance().setSlots(slots);
					FishPond.getInstance().onEnter();
					break;
				}
			// Visitor name. It is shown only while VisitorScreen is the current screen. Otherwise
			// it is read and dropped.
			case -73:
				{
					String visitorName = packet.input.readUTF();
					if (Game.currentScreen instanceof VisitorScreen)
					{
						VisitorScreen.getInstance().showVisitorBubble(visitorName);
					}
					break;
				}
			// Harvest result. All six fields are always read, and the kind field decides which
			// screen receives them.
			case -72:
				{
					short id = packet.input.readShort();
					long timestamp = packet.input.readLong();
					short kind = packet.input.readShort();
					int productCount = packet.input.readInt();
					int exp = packet.input.readInt();
					short expShown = packet.input.readShort();

					// Only kinds 2 and 6 are acted on. For any other kind the fields are read
					// and dropped.
					if (kind == 2)
					{
						FarmScreen.getInstance().onHarvestReward(id, kind, productCount, exp, expShown);
					}
					else if (kind == 6)
					{
						VisitorScreen.getInstance().onHarvest(id, timestamp, productCount, exp, expShown);
					}
					break;
				}
			// Pairs of item id and quantity, with a short count. A count of 0 passes an empty
			// Vector to requestTables.
			case -71:
				{
					short batchCount = packet.input.readShort();
					Vector itemPairs = new Vector();
					for (int i=0; i<batchCount; ++i)
					{
						ItemPair itemPair = new ItemPair();
						itemPair.itemId = packet.input.readShort();
						itemPair.quantity = packet.input.readShort();

						itemPairs.addElement(itemPair);
					}
					GameData.getInstance().requestTables(itemPairs);
					break;
				}
			// Image data for one item id. The payload length is a short, so one packet holds at
			// most 32767 bytes, copied one byte at a time.
			case -70:
				{
					ItemPair itemPair = new ItemPair();
					itemPair.itemId = packet.input.readShort();
					itemPair.quantity = packet.input.readShort();
					short payloadLen = packet.input.readShort();
					itemPair.payload = new byte[payloadLen];
					for (int i=0; i<payloadLen; ++i)
					{
						itemPair.payload[i] = packet.input.readByte();
					}
					GameData.getInstance().storeImageData(itemPair);
					break;
				}
			// Fish bought. The slot index, fish type and level are passed to FishPond in the order
			// they were read.
			case -69:
				{
					short slotIndex = packet.input.readShort();
					short fishType = packet.input.readShort();
					short level = packet.input.readShort();
					FishPond.getInstance().buyFish(slotIndex, fishType, level);

					break;
				}
			case -68:
				{
					String notice = packet.input.readUTF();
					Game.showNotice(notice);
					break;
				}
			// Table-game mode selection. Types 1 and 3 call install on their handler class and set
			// the FindTableScreen title and selected index. Other types change neither.
			case -67:
				{
					byte tableType = packet.getInput().readByte();
					switch (tableType) {
					case 1:
						RoomMessageHandler.install();
						FindTableScreen.title = "Ti\u1ebfn l\u00ean";
						FindTableScreen.selectedIndex = 1;
						break;
					case 3:
						GameCommandHandler.install();
						FindTableScreen.title = "X\u00ec T\u1ed1";
						FindTableScreen.selectedIndex = 3;
						break;
					default:
						break;
					}

					// Type 0 asks the server to visit the own farm. Any other value, including
					// unknown ones, requests the zone list.
					if(tableType == 0)
						PacketSender.getInstance().sendVisitFarm(NongTraiHoangCungMidlet.m_myPlayerInfo.id);
					else 
						PacketSender.getInstance().sendRequestZones();
					// scrollState takes the raw type for every value, including 0 and unknown
					// types.
					FindTableScreen.scrollState = tableType;
					break;
				}
			// Codes -66, -65 and -64 share one layout. A true flag ends the packet with a notice.
			// A false flag is followed by a money int, which goes to addStat with index 1.
			case -66:
				{
					boolean notEnoughDina = packet.input.readBoolean();
					if (notEnoughDina) 
					{
						Game.showNotice("B\u1ea1n kh\u00f4ng \u0111\u1ee7 Dina \u0111\u1ec3 l\u01b0\u1ee3m ti\u1ec1n to\u00e0n b\u1ed9");
					}
					else
					{
						int playerMoney = packet.input.readInt();
						// Negative amounts are raised to 0 before addStat. For example, -20
						// becomes 0, while 150 passes unchanged.
						if(playerMoney <0)
						{
							playerMoney = 0;
						}
						NongTraiHoangCungMidlet.m_myPlayerInfo.addStat(playerMoney, 1);
					}
					break;
				}
			case -65:
				{
					boolean notEnoughDina = packet.input.readBoolean();
					if (notEnoughDina) 
					{
						Game.showNotice("B\u1ea1n kh\u00f4ng \u0111\u1ee7 Dina \u0111\u1ec3 t\u01b0\u1edbi n\u01b0\u1edbc to\u00e0n b\u1ed9");
					}
					else
					{
						int playerMoney = packet.input.readInt();
						if(playerMoney <0)
						{
							playerMoney = 0;
						}
						// This is the only one of the three bulk actions that also plays its effect
						// (water on every dry plant) before updating the stat.
						FarmScreen.getInstance().showWaterAll();
						NongTraiHoangCungMidlet.m_myPlayerInfo.addStat(playerMoney, 1);
					}
					break;
				}
			case -64:
				{
					boolean notEnoughDina = packet.input.readBoolean();
					if (notEnoughDina) 
					{
						Game.showNotice("B\u1ea1n kh\u00f4ng \u0111\u1ee7 Dina \u0111\u1ec3 thu ho\u1ea1ch to\u00e0n b\u1ed9");
					}
					else
					{
						int playerMoney = packet.input.readInt();
						if(playerMoney <0)
						{
							playerMoney = 0;
						}
						NongTraiHoangCungMidlet.m_myPlayerInfo.addStat(playerMoney, 1);
					}
					break;
				}
			// Item sold. Only kind 6 has a long after the amount, so the branch must be chosen
			// before that long is read.
			case -63:
				{
					short count = packet.input.readShort();
					short kind = packet.input.readShort();
					short itemId = packet.input.readShort();
					short currencyIndex = packet.input.readShort();
					int amount = packet.input.readInt();
					// Kind 6 carries one extra long that other kinds do not.
					if (kind == 6)
					{
						FarmScreen2.onAnimalSold(itemId, packet.input.readLong(), currencyIndex, amount);
					}
					else
					{
						// The count read first is passed last here, after the currency index and
						// amount.
						FarmScreen2.onItemSold(kind, itemId, currencyIndex, amount, count);
					}
					break;
				}
			// Lucky spin board. There is no count field: exactly 25 entries follow, so
			// LuckySpinScreen.slots must hold at least 25 slots.
			case -62:
				{
					for(int i=0;i<25;i++){
						byte kind = packet.input.readByte();
						int itemId = packet.input.readInt();
						int count = packet.input.readInt();
						String text = packet.input.readUTF();
						// Only the element of the card built by createItem is kept. The card
						// object itself is discarded.
						LuckySpinScreen.getInstance().slots[i].item = createItem(kind, itemId).element;
						LuckySpinScreen.getInstance().slots[i].count = count;
						LuckySpinScreen.getInstance().slots[i].text = text;
					}
					// All 25 slots are filled before onEnter shows the board.
					LuckySpinScreen.getInstance().onEnter();
					break;
				}
			// Gift received. The sender name, kind byte, count and item id are passed to the main
			// screen in the order they were read.
			case -61:
				{
					String senderName = packet.input.readUTF();
					byte kind = packet.input.readByte();
					int giftCount = packet.input.readInt();
					int itemId = packet.input.readInt();
					Game.mainScreen.receiveGift(senderName, kind, giftCount, itemId);
					break;
				}
			// Gift sent. The fourth int is read inline as the last argument, after the two shorts.
			case -60:
				{
					int rubyCost = packet.input.readInt();
					short itemKind = packet.input.readShort();
					short itemId = packet.input.readShort();
					FarmScreen2.onGiftSent(rubyCost, itemKind, itemId, packet.input.readInt());
					break;
				}
			case -59:
				{
					byte resultType = packet.input.readByte();
					int cost = packet.input.readInt();
					// Result type 0 has a trailing int that is ignored. Type 1 adds a count and a
					// text. Other types read only the cost.
					if (resultType == 0)
					{
						packet.input.readInt();
						LuckySpinScreen.getInstance().startSpin(resultType, cost, 0, null);
					}
					else if (resultType == 1)
					{
						int count = packet.input.readInt();
						String text = packet.input.readUTF();
						LuckySpinScreen.getInstance().startSpin(resultType, cost, count, text);
					}
					break;
				}
			// Two strings are passed unchanged to ChangePasswordScreen.sendSms.
			case -55:
				{
					String first = packet.input.readUTF();
					String second = packet.input.readUTF();
					ChangePasswordScreen.getInstance().sendSms(first, second);
					break;
				}
			// Currency exchange. Any open dialog is closed before the notice is shown.
			case -54:
				{
					Game.closeDialog();
					int coins = packet.input.readInt();
					int ruby = packet.input.readInt();
					// Value slot 0 is overwritten with the received coin figure. Slot 1 has the
					// Ruby spent subtracted from it: with 50 in slot 1 and 10 Ruby spent, slot 1
					// becomes 40.
					NongTraiHoangCungMidlet.m_myPlayerInfo.setValue(coins, 0);
					NongTraiHoangCungMidlet.m_myPlayerInfo.setValue(NongTraiHoangCungMidlet.m_myPlayerInfo.getValue(1)
							- ruby, 1);
					Game.showNotice("B\u1ea1n \u0111\u00e3 chuy\u1ec3n \u0111\u1ed5i th\u00e0nh c\u00f4ng " + ruby + " " + "Ruby" + " th\u00e0nh " + MenuItem2.formatNumber(coins) + " " + "Coin");
					break;
				}
			case -53:
				{
					// result of a profile update
					byte result = packet.input.readByte();
					// A result of 0 means failure, and nothing else follows. Any other byte is
					// followed by four fields that overwrite the own profile before the
					// confirmation is shown.
					if (result == 0)
					{
						Game.showNotice("C\u00f3 l\u1ed7i x\u1ea3y ra trong qu\u00e1 tr\u00ecnh c\u1eadp nh\u1eadt th\u00f4ng tin");
					}
					else
					{
						NongTraiHoangCungMidlet.m_myPlayerInfo.fullName = packet.input.readUTF();
						NongTraiHoangCungMidlet.m_myPlayerInfo.description = packet.input.readUTF();
						NongTraiHoangCungMidlet.m_myPlayerInfo.mobile = packet.input.readUTF();
						NongTraiHoangCungMidlet.m_myPlayerInfo.gender = packet.input.readByte();
						Game.showNotice("Th\u00f4ng tin c\u00e1 nh\u00e2n c\u1ee7a b\u1ea1n \u0111\u00e3 \u0111\u01b0\u1ee3c c\u1eadp nh\u1eadt");
					}
					break;
				}
			// Ranking page. The list is built first, and rankingMode is set to the page index
			// before showRanking runs.
			case -52:
				{
					short pageIndex = packet.input.readShort();
					short characterCount = packet.input.readShort();
					Vector ranking = new Vector();
					for (int i = 0; i < characterCount; i++)
					{
						Character characterInfo = new Character();
						characterInfo.id = packet.input.readInt();
						characterInfo.name = packet.input.readUTF();
						characterInfo.text = packet.input.readUTF();
						characterInfo.count = packet.input.readInt();
						characterInfo.playerLevel = packet.input.readInt();
						characterInfo.amounts[0] = packet.input.readInt();
						characterInfo.amounts[1] = packet.input.readInt();
						// The avatar id comes in the middle of the record, between the amounts and
						// the two flags.
						characterInfo.loadImage(packet.input.readInt());
						characterInfo.enabled = packet.input.readBoolean();
						characterInfo.selected = packet.input.readBoolean();
						characterInfo.description = packet.input.readUTF();
						characterInfo.rank = packet.input.readInt();
						ranking.addElement(characterInfo);
					}
					Game.mainScreen.rankingMode = pageIndex;
					Game.mainScreen.showRanking(ranking);
					break;
				}
			// Avatar change. A short id is passed to the static FarmScreen2.changeAvatar.
			case -51:
				{
					short avatarId = packet.input.readShort();
					FarmScreen2.changeAvatar(avatarId);
					break;
				}
			case -50:
				Game.showNotice(packet.input.readUTF());
				break;
			// Promotion data. Three shorts and two strings go to an SmsPromoTask on its own
			// thread, so handleMessage returns without waiting for it.
			case -47:
				{
					short first = packet.input.readShort();
					short second = packet.input.readShort();
					short third = packet.input.readShort();
					String title = packet.input.readUTF();
					String text = packet.input.readUTF();
					new Thread(new SmsPromoTask(this, first, second, third, title, text)).start();
					break;
				}
			case -46:
				{
					short slotIndex = packet.input.readShort();
					int coins = packet.input.readInt();
					int expShown = packet.input.readInt();
					int exp = packet.input.readInt();
					// The two exp ints are passed in swapped order, exp before expShown.
					FishPond.getInstance().harvestFish(slotIndex, coins, exp, expShown);
					break;
				}
			// Same two fields as code -1, but this code also opens the message on LoginScreen.
			case -45:
				LoginScreen.pendingMessage = packet.input.readUTF();
				LoginScreen.statusText = packet.input.readUTF();
				LoginScreen.getInstance().openMessage();
				break;
			// Two strings are passed to requestActivation in the order they were read.
			case -44:
				{
					String targetName = packet.input.readUTF();
					String targetPassword = packet.input.readUTF();
					LoginScreen.getInstance().requestActivation(targetName, targetPassword);
					break;
				}
			// Codes -42 and -9 share one layout: task id, four reward values, a level int, and a
			// short-counted list of reward cards.
			case -42:
			case -9:
				{
					short taskId = packet.input.readShort();
					short coin = packet.input.readShort();
					short ruby = packet.input.readShort();
					short exp = packet.input.readShort();
					int level = packet.input.readInt();
					short rewardCount = packet.input.readShort();
					Vector rewards = new Vector();
					for(int i = 0; i < rewardCount; i++)
					{
						byte kind = packet.input.readByte();
						BaseCard card = createItem(kind, packet.input.readShort());
						// Reward counts are shorts here, while the -76 card list sends int counts.
						card.count = packet.input.readShort();
						rewards.addElement(card);
					}
					FarmScreen.getInstance().showTaskDialog(taskId, coin, ruby, exp, rewards, level);
					break;
				}
			// Task accepted. The leading short is skipped, and the two ints give the task type and
			// id.
			case -41:
				{
					packet.input.readShort();
					int taskType = packet.input.readInt();
					int taskId = packet.input.readInt();
					FarmScreen.getInstance().onTaskAccepted(taskType, taskId);
					break;
				}
			case -40:
				{
					// daily tasks
					byte taskIndex = packet.input.readByte();
					// A code of -1 carries no further fields, so the tasks are shown as all done
					// (zeros and nulls).
					if(taskIndex != -1) {
						int coin = packet.input.readInt();
						int ruby = packet.input.readInt();
						int exp = packet.input.readInt();
						int taskType = packet.input.readInt();
						int taskId = packet.input.readInt();
						short rewardCount = packet.input.readShort();
						Vector rewards = new Vector();
						for(int i=0;i< rewardCount;i++){
							byte type = packet.input.readByte();
							BaseCard card = createItem(type, packet.input.readShort());
							card.count =packet.input.readShort();
							rewards.addElement(card);
						}
						// Whether a rescue can be bought for the task. It is passed alongside
						// rescueCost.
						boolean rescueAvailable = packet.input.readBoolean();
						short requirementCount = packet.input.readShort();
						Vector requirements = new Vector();
						for (int i = 0; i < requirementCount; i++)
						{
							// Each requirement is a kind byte, a name, a short progress value and
							// a data string for parseData.
							ProgressItem item = new ProgressItem();
							item.kind = packet.input.readByte();
							item.name = packet.input.readUTF();
							item.progress = packet.input.readShort();
							item.parseData(packet.input.readUTF());
							requirements.addElement(item);
						}
						try
						{
							// The Ruby cost of a rescue; 5 when the packet ends before it.
							rescueCost = packet.input.readInt();
						} catch(Throwable th) {
							rescueCost = 5;
						}

						FarmScreen.getInstance().showDailyTasks(taskIndex, coin, ruby, exp, taskType, taskId, rewards,rescueAvailable,requirements,rescueCost);
					}
					else {
						// An empty reward list and requirement list are passed as null rather than
						// as empty Vectors.
						FarmScreen.getInstance().showDailyTasks(taskIndex, 0, 0, 0, 0, 0, null,false,null,0);
					}
					break;
				}
			// Activity log. Each entry is one string, stored as the name of a plain BaseCard.
			case -39:
				{
					short entryCount = packet.input.readShort();
					Vector entries = new Vector();
					for (int i = 0; i < entryCount; i++)
					{
						BaseCard card = new BaseCard();
						card.name = packet.input.readUTF();
						entries.addElement(card);
					}
					// The returned instance is not used. showLog is called statically.
					FarmScreen.getInstance();
					FarmScreen.showLog(entries);
					break;
				}
			// Admin message, stored under sender id -9999 with the name Admin.
			case -38:
				{
					String msg = packet.input.readUTF();
					MessageManager.getInstance().addMessage(-9999, "Admin", msg, "", false);
					// pendingCount is raised before it is used as an index. Starting from 0, the
					// first message's time goes in sendTimes[1], not sendTimes[0].
					Game.mainScreen.pendingCount++;
					Game.mainScreen.sendTimes[Game.mainScreen.pendingCount] = System.currentTimeMillis();
					break;
				}
			// Deposit. The currency type byte and amount are passed to the main screen.
			case -37:
				{
					byte currencyType = packet.input.readByte();
					int amount = packet.input.readInt();
					Game.mainScreen.depositMoney(currencyType, amount);
					break;
				}
			// Recharge options. There is no count field: records of four strings are read until
			// available() reports no bytes left, so the list ends where the packet ends.
			case -36:
				{
					Vector reclaimList = new Vector();
					while(packet.input.available() > 0){
						WrappedTextItem simpleCenter = new WrappedTextItem();
						simpleCenter.text = packet.input.readUTF();
						simpleCenter.label2 = packet.input.readUTF();
						simpleCenter.caption = packet.input.readUTF();			
						simpleCenter.detail = packet.input.readUTF();		
						reclaimList.addElement(simpleCenter);
					}

					Game.mainScreen.showRecharge(reclaimList);
					break;
				}
			// Search results. Every record is read in full to keep the stream aligned, but only
			// players with the enabled flag set are added.
			case -35:
				{
					short resultCount = packet.input.readShort();
					Vector results = new Vector();
					for(int i=0;i< resultCount;i++) 
					{
						Character player = new Character();
						player.id = packet.input.readInt();
						player.name = packet.input.readUTF();
						player.playerLevel= packet.input.readInt();

						player.amounts[0] = packet.input.readInt();
						player.amounts[1] = packet.input.readInt();
						player.enabled = packet.input.readBoolean();
						player.selected = packet.input.readBoolean();
						player.loadImage(packet.input.readInt());
						if(player.enabled) {
							results.addElement(player);
						}
					}

					Game.mainScreen.showSearchResults(results);
					break;
				}
			// Chat message. The sender id, name, text and an extra string go to receiveMessage.
			case -34:
				{
					int senderId = packet.input.readInt();
					String senderName = packet.input.readUTF();
					String text = packet.input.readUTF();
					String extra = packet.input.readUTF();
					Game.mainScreen.receiveMessage(senderId, senderName, text,extra);
					break;
				}
			// Friend request. No image or flags are sent, and enabled is forced to true.
			case -32:
				{
					Character player = new Character();
					player.id = packet.input.readInt();
					player.name = packet.input.readUTF();
					player.playerLevel= packet.input.readInt();

					player.amounts[0] = packet.input.readInt();
					player.amounts[1] = packet.input.readInt();
					player.enabled = true;
					Game.mainScreen.receiveFriendRequest(player);
					break;
				}
			// Friend reply. The avatar id is a short here, while the list packets send an int. The
			// trailing boolean goes to handleFriendReply with the player.
			case -30:
				{
					Character info = new Character();
					info.id = packet.input.readInt();
					info.name = packet.input.readUTF();
					info.playerLevel= packet.input.readInt();
					
					info.amounts[0] = packet.input.readInt();
					info.amounts[1] = packet.input.readInt();
					info.loadImage(packet.input.readShort());

					FarmScreen2.handleFriendReply(info, packet.input.readBoolean());
					break;
				}
			// Two strings are passed to promptActivation in the order they were read.
			case -28:
				{
					String first = packet.input.readUTF();
					String second = packet.input.readUTF();
					LoginScreen.getInstance().promptActivation(first, second);
					break;
				}
			// Fish fed. FishPond gets the growth value before the food id, which is the reverse of
			// the read order.
			case -26:
				{
					short slotIndex = packet.input.readShort();
					short foodId = packet.input.readShort();
					int growth = packet.input.readInt();
					short foodValue = packet.input.readShort();
					FishPond.getInstance().onFishFed(slotIndex, growth, foodId, foodValue);
					break;
				}
			case -25:
				{
					short id = packet.input.readShort();
					short kind = packet.input.readShort();
					long timestamp = packet.input.readLong();
					int exp = packet.input.readInt();
					short expShown = packet.input.readShort();					
					// Only kinds 2 and 6 are routed. The long and exp are read regardless to
					// keep the stream aligned.
					if(kind == 2)
					{
						FarmScreen.getInstance().onBirdFed(id, kind, exp, expShown);
					}
					else if (kind == 6)
					{
						VisitorScreen.getInstance().onAnimalFed(id, timestamp, expShown);
					}
					break;
				}
			// Plot upgrade result. Six fields are passed in the order they were read.
			case -24:
				{
					byte result = packet.input.readByte();
					short plotIndex = packet.input.readShort();
					short plotType = packet.input.readShort();
					int coinCost = packet.input.readInt();
					short materialId = packet.input.readShort();
					short materialCount = packet.input.readShort();
					FarmScreen.getInstance().upgradePlot(result, plotIndex, plotType, coinCost, materialId, materialCount);
					break;
				}
			// A pest on a plot was caught. The short food id identifies the pest.
			case -23:
				{
					short plotIndex = packet.input.readShort();
					short foodId = packet.input.readShort();
					FarmScreen.getInstance().onPestCaught(plotIndex, foodId);
					break;
				}
			// Codes -20 and -19 differ only in the first argument to clearCarry, 3 here and 1 in
			// -19. The leading short is skipped in both.
			case -20:
				{
					packet.input.readShort();
					short slot = packet.input.readShort();
					FarmScreen.getInstance().clearCarry(3, slot);
					break;
				}
			case -19:
				{
					packet.input.readShort();
					short slot = packet.input.readShort();
					FarmScreen.getInstance().clearCarry(1, slot);
					break;
				}
			// Decoration placed. The slot and item id are passed to FarmScreen.
			case -18:
				{
					short slot = packet.input.readShort();
					short itemId = packet.input.readShort();
					FarmScreen.getInstance().setDecorationItem(slot, itemId);
					break;
				}
			// Seed planted. The slot, seed id and grow time are passed in the order they were
			// read.
			case -17:
				{
					short slot = packet.input.readShort();
					short seedId = packet.input.readShort();
					short growTime = packet.input.readShort();
					FarmScreen.getInstance().plantSeed(slot, seedId, growTime);
					break;
				}
			case -16:
				{
					short plotIndex = packet.input.readShort();
					short itemId = packet.input.readShort();
					FarmScreen.getInstance().setPlantItem(plotIndex, itemId);
					break;
				}
			case -15:
				{
					short slot = packet.input.readShort();
					short elapsed = packet.input.readShort();
					short boostItemId = packet.input.readShort();
					short growTime = packet.input.readShort();
					// The argument order differs from the read order: growTime goes second and elapsed
					// third.
					FarmScreen.getInstance().applyBoost(slot, growTime, elapsed, boostItemId);
					break;
				}
			// Item bought. The trailing price int is read inline as the last argument, after the
			// currency index byte.
			case -14:
				{
					byte kind = packet.input.readByte();
					short itemId = packet.input.readShort();
					short count = packet.input.readShort();
					byte currencyIndex = packet.input.readByte();
					FarmScreen2.onItemBought(kind, itemId, count, currencyIndex, packet.input.readInt());
					break;
				}
			case -13:
				{
					// Gem purchase. A confirmation byte and an int cost are passed to buyGem.
					byte confirmed = packet.input.readByte();
					int cost = packet.input.readInt();
					FarmScreen.getInstance().buyGem(confirmed, cost);
					break;
				}
			// Coins collected. The leading int is skipped, and the slot and coin amount go to
			// collectCoins.
			case -11:
				{
					packet.input.readInt();
					short slot = packet.input.readShort();
					int coins = packet.input.readInt();
					FarmScreen.getInstance().collectCoins(slot, coins);
					break;
				}
			case -10:
				{
					short slot = packet.input.readShort();
					int coins = packet.input.readInt();
					int expShown = packet.input.readInt();
					int exp = packet.input.readInt();
					// As with the fish update, exp is passed before expShown.
					FarmScreen.getInstance().harvestSold(slot, coins, exp, expShown);
					break;
				}
			// Task details, laid out like -42 but with no level int.
			case -8:
				{
					short taskId = packet.input.readShort();
					short coin = packet.input.readShort();
					short ruby = packet.input.readShort();
					short exp = packet.input.readShort();
					short rewardCount = packet.input.readShort();

					Vector rewards = new Vector();
					for (int i=0; i<rewardCount; ++i) {
						byte type = packet.input.readByte();
						BaseCard card = createItem(type, packet.input.readShort());
						card.count = packet.input.readShort();
						rewards.addElement(card);
					}

					// The requirement count here is a single byte, while the daily-task packet sends a
					// short.
					short requirementCount = packet.input.readByte();
					Vector requirements = new Vector();
					for (int i = 0; i < requirementCount; i++)
					{
						ProgressItem item = new ProgressItem();
						item.kind = packet.input.readByte();
						item.name = packet.input.readUTF();
						item.progress = packet.input.readShort();
						item.parseData(packet.input.readUTF());
						requirements.addElement(item);
					}
					// The returned instance is not used. showTask is called statically.
					FarmScreen.getInstance();
					FarmScreen.showTask(taskId, requirements, coin, ruby, exp, rewards);
					break;
				}
			// Own farm layout. After one skipped int, it has a list of plots, a list of trees, one
			// skipped short, and the decoration ids.
			case -7:
				{
					packet.input.readInt();
					short plotCount = packet.input.readShort();
					AnimalInfo2[] plots = new AnimalInfo2[plotCount];
					for (int i = 0; i < plotCount; i++)
					{
						plots[i] = new AnimalInfo2();
						plots[i].id = packet.input.readShort();
						// A plot id of -1 means no more fields for that plot. Otherwise a pot
						// entry is attached and a seed type follows, where -1 means nothing is
						// planted.
						if (plots[i].id != -1)
						{
							plots[i].element = GameData.getInstance().getPot(plots[i].id);
							plots[i].info.typeId = packet.input.readShort();
							if (plots[i].info.typeId != -1)
							{
								Seed seed = GameData.getInstance().getSeed(plots[i].info.typeId);
								// growTime and maxTime both start at the seed's growMinutes, and
								// setElapsed then applies the time received from the server.
								plots[i].info.growTime = seed.growMinutes;
								plots[i].info.maxTime = seed.growMinutes;
								plots[i].info.sellPrice = seed.sellPrice;
								plots[i].info.name = seed.name;
								short elapsed = packet.input.readShort();
								plots[i].info.setElapsed(elapsed);
								plots[i].info.coinDropCount = packet.input.readInt();
								// The check runs after setElapsed. When stateCode is -49, the
								// received coin drop count is replaced with 0.
								if (plots[i].info.stateCode == -49)
								{
									plots[i].info.coinDropCount = 0;
								}
								// The pest on the plant (a food id, -1 for none), caught with a matching bird.
								plots[i].info.pestId = (short) packet.input.readInt();
								// Only a byte of exactly 1 counts as true for needsWater and
								// hasPest.
								plots[i].info.needsWater = packet.input.readByte() == 1;
								plots[i].info.coinDropInterval = seed.bonus;
								plots[i].info.hasPest = packet.input.readByte() == 1;
								plots[i].info.element = seed;
							}
						}
					}
					// Each tree keeps only its id, hunger flag and time left from the packet. Its
					// name, food, feed and product come from the animal-info table entry with the
					// same id.
					short treeCount = packet.input.readShort();
					Vector trees = new Vector();
					for (int i = 0; i < treeCount; i++)
					{
						short treeId = packet.input.readShort();
						TreeItem tree = new TreeItem(treeId);
						AnimalInfo info = GameData.getInstance().getGardenBird(treeId);
						tree.name = info.name;
						tree.feedId = info.feedId;
						tree.foodId = info.foodId;
						tree.hungry = packet.input.readBoolean();
						tree.timeLeft = packet.input.readInt();
						tree.productId = info.productId;
						tree.element = info;
						tree.count = 1;
						trees.addElement(tree);
					}
					packet.input.readShort();
					// The number of decorations is not sent. It is the plot count minus 6: ten
					// plots give four decoration ids, and exactly six plots give none.
					short hintCount = (short) (plots.length - 6);
					HintBubble[] hints = new HintBubble[hintCount];
					for (int i = 0; i < hintCount; i++)
					{
						hints[i] = new HintBubble();
						hints[i].id = packet.input.readShort();
						hints[i].element = GameData.getInstance().getDecoration(hints[i].id);
					}
					// The data is set before onEnter, and loaded is raised only after onEnter
					// returns.
					FarmScreen.getInstance().setFarmData(plots, trees, hints);
					FarmScreen.getInstance().onEnter();
					FarmScreen.getInstance().loaded = true;
					break;
				}
			// Friend list. Each record ends with rank and then description, the reverse of the -52
			// ranking records.
			case -6:
				{
					short characterCount = packet.input.readShort();
					Vector friends = new Vector();
					for (int i = 0; i < characterCount; i++)
					{
						Character characterInfo = new Character();
						characterInfo.id = packet.input.readInt();
						characterInfo.name = packet.input.readUTF();
						characterInfo.playerLevel= packet.input.readInt();

						characterInfo.amounts[0] = packet.input.readInt();
						characterInfo.amounts[1] = packet.input.readInt();
						characterInfo.enabled = packet.input.readBoolean();
						characterInfo.selected = packet.input.readBoolean();
						characterInfo.loadImage(packet.input.readInt());
						
						characterInfo.rank = packet.input.readInt();
						characterInfo.description = packet.input.readUTF();	
						friends.addElement(characterInfo);
					}				

					Game.mainScreen.showFriends(friends);

					break;
				}
			case -5:
				{
					// static game data tables
					byte tableId = packet.input.readByte();
					// Table ids 0 to 8 each go to their reader. Any other id reads nothing more.
					switch (tableId) {
					case 0:
						readSeedList(packet);
						break;
					case 1:
						readPotList(packet);
						break;
					case 2:
						readAnimalInfoList(packet);
						break;
					case 3:
						readDecorationList(packet);
						break;
					case 4:
						readFoodList(packet);
						break;
					case 5:
						readFertilizerList(packet);
						break;
					case 6:
						readBirdList(packet);
						break;
					case 7:
						readAvatarList(packet);
						break;
					case 8:
						readFishList(packet);
						break;
					default:
						break;
					}
					break;
				}
			// Info popups. The count is a single signed byte, so at most 127 entries are read.
			case -4:
				{
					byte popupCount = packet.input.readByte();
					Vector popups = new Vector();
					for (int i = 0; i < popupCount; i++)
					{
						InfoPopup popup = new InfoPopup();
						popup.type = packet.input.readByte();
						popup.name = packet.input.readUTF();
						popup.value = packet.input.readInt();
						popups.addElement(popup);
					}
					GameData.getInstance().setInfoPopups(popups);
					break;
				}
			case -3:
				{
					// own player info after login
					NongTraiHoangCungMidlet.m_myPlayerInfo = null;
					NongTraiHoangCungMidlet.m_myPlayerInfo = new Character();
					NongTraiHoangCungMidlet.m_myPlayerInfo.id = packet.input.readInt();
					NongTraiHoangCungMidlet.m_myPlayerInfo.name = packet.input.readUTF();
					// hint starts as a copy of the login name.
					NongTraiHoangCungMidlet.m_myPlayerInfo.hint = NongTraiHoangCungMidlet.m_myPlayerInfo.name;
					NongTraiHoangCungMidlet.m_myPlayerInfo.playerLevel = packet.input.readInt();
					NongTraiHoangCungMidlet.m_myPlayerInfo.amounts[0] = packet.input.readInt();
					NongTraiHoangCungMidlet.m_myPlayerInfo.amounts[1] = packet.input.readInt();
					NongTraiHoangCungMidlet.m_myPlayerInfo.value = packet.input.readInt();
					NongTraiHoangCungMidlet.m_myPlayerInfo.password = packet.input.readUTF();
					NongTraiHoangCungMidlet.m_myPlayerInfo.linkUrl = packet.input.readUTF();
					NongTraiHoangCungMidlet.m_myPlayerInfo.linkKey = packet.input.readUTF();
					NongTraiHoangCungMidlet.m_myPlayerInfo.exp = packet.input.readInt();
					NongTraiHoangCungMidlet.m_myPlayerInfo.selected = packet.input.readBoolean();
					NongTraiHoangCungMidlet.m_myPlayerInfo.fullName = packet.input.readUTF();
					NongTraiHoangCungMidlet.m_myPlayerInfo.description = packet.input.readUTF();
					NongTraiHoangCungMidlet.m_myPlayerInfo.mobile = packet.input.readUTF();
					NongTraiHoangCungMidlet.m_myPlayerInfo.gender = packet.input.readByte();
					// Called after exp has been read, so the ratio uses the new value.
					NongTraiHoangCungMidlet.m_myPlayerInfo.updateExpRatio();
					// The hub exists from here on, so pushes arriving before the first -76 find it.
					FarmScreen2.getInstance();
					// Requested right after login, before any cached image data is checked.
					PacketSender.getInstance().sendRequestItemPairs();
					// no cached image data yet
					byte[] imageData = CoreUtil.loadRecord("VACImg0");
					if (imageData == null)
					{
						Game.showMessage("\u0110ang t\u1ea3i d\u1eef li\u1ec7u. N\u1ebfu qu\u00e1 tr\u00ecnh t\u1ea3i di\u1ec5n ra qu\u00e1 l\u00e2u xin vui l\u00f2ng v\u00e0o menu >> x\u00f3a d\u1eef li\u1ec7u sau \u0111\u00f3 \u0111\u0103ng nh\u1eadp l\u1ea1i.");
					}
					break;
				}
			// Registration result. The boolean is passed to onRegisterResult.
			case -2:
				{
					boolean registered = packet.input.readBoolean();
					LoginScreen.getInstance().onRegisterResult(registered);
					break;
				}
			// Stores the two strings for LoginScreen without opening them, unlike -45.
			case -1:
				LoginScreen.pendingMessage = packet.input.readUTF();
				LoginScreen.statusText = packet.input.readUTF();
				break;
			case 0:
				// From now on, unmatched codes are dropped until nextHandler is set again.
				this.nextHandler = null;
				break;
			default:
				// The packet is handed over unread, so the next handler starts at the first field.
				if (this.nextHandler != null) {
					this.nextHandler.handleMessage(packet);
				}
				break;
			}                   
			// Runs after every packet that finishes without an IOException, including forwarded
			// ones.
			System.gc();
			return;
		} catch (IOException e) {
			// Only IOException is caught here. Any other exception from a branch reaches the
			// caller of handleMessage.
			e.printStackTrace();
		}
	}

	/**
	 * Reads the pen-animal table as tier 6 entries into setPenAnimals. Frame strings are stored
	 * first and parsed only after parseAnimalData: young frames go to index 1 through
	 * parseFrameSimple, and grown frames go to index 0 through parseFrame.
	 */
	private static void readBirdList(Packet packet) throws IOException {
		int count = packet.input.readShort();
		Vector birds = new Vector();
		for (int i = 0; i < count; i++) {
			Bird bird = new Bird();
			bird.tier = 6;
			bird.id = packet.input.readByte();
			bird.name = packet.input.readUTF();
			bird.amounts[0] = packet.input.readInt();
			bird.amounts[1] = packet.input.readInt();
			bird.foodId = packet.input.readShort();
			bird.age = packet.input.readInt();
			bird.speed = packet.input.readInt();
			bird.lifespanDays = packet.input.readShort();
			bird.rank = packet.input.readByte();
			bird.productId = packet.input.readShort();
			bird.productHours = packet.input.readShort();
			bird.foodDuration= packet.input.readShort();
			bird.speed= packet.input.readShort();
			bird.youngBodyFrameData= packet.input.readUTF();
			bird.youngHeadFrameData= packet.input.readUTF();			
			bird.grownBodyFrameData= packet.input.readUTF();
			bird.grownHeadFrameData= packet.input.readUTF();
			bird.parseAnimalData(packet.input.readUTF());
			Bird.parseFrameSimple(bird.frames[1], bird.youngBodyFrameData);
			Bird.parseFrameSimple(bird.altFrames[1], bird.youngHeadFrameData);
			Bird.parseFrame(bird.altFrames[0], bird.grownHeadFrameData);	
			Bird.parseFrame(bird.frames[0], bird.grownBodyFrameData);			
			// The index is the entry's position in the server list.
			bird.setIndex(i);
			birds.addElement(bird);
		}	
		GameData.getInstance().setPenAnimals(birds);
	}
	/**
	 * Reads the fertilizer table. Ids are single bytes.
	 */
	private static void readFertilizerList(Packet packet) throws IOException {
		int count = packet.input.readShort();
		Vector fertilizers = new Vector();
		for (int i = 0; i < count; i++) {
			ReduceEffectItem fertilizer = new ReduceEffectItem();
			fertilizer.tier = 5;
			fertilizer.id = packet.input.readByte();
			fertilizer.price = packet.input.readShort();
			fertilizer.name = packet.input.readUTF();	
			// A single signed byte, so values above 127 would arrive negative.
			fertilizer.reducePercent = packet.input.readByte();	
			fertilizer.amounts[0] = packet.input.readInt();
			fertilizer.amounts[1] = packet.input.readInt();
			fertilizer.duration = packet.input.readShort();
			fertilizer.parseData(packet.input.readUTF());
			fertilizer.setIndex(i);
			fertilizers.addElement(fertilizer);
		}	
		GameData.getInstance().setFertilizers(fertilizers);
	}

	/**
	 * Reads the food table as tier 4 entries into setFoodInfos. Food ids are shorts, unlike the
	 * byte ids of fertilizers and decorations.
	 */
	private static void readFoodList(Packet packet) throws IOException {
		int count = packet.input.readShort();
		Vector foods = new Vector();
		for (int i = 0; i < count; i++) {
			FoodInfo food = new FoodInfo();
			food.tier = 4;
			food.id = packet.input.readShort();
			food.name = packet.input.readUTF();	
			food.extraValue = packet.input.readShort();			
			food.amounts[0] = packet.input.readInt();
			food.amounts[1] = packet.input.readInt();
			food.price = packet.input.readShort();
			food.nutritionValue = packet.input.readShort();
			food.cookTime = packet.input.readShort();
			food.parseData(packet.input.readUTF());
			food.setIndex(i);
			foods.addElement(food);
		}	
		GameData.getInstance().setFoodInfos(foods);
	}

	/**
	 * Builds a card subtype from a kind code. Kinds 0, 1, 3, 4, 5 and 8 attach their GameData
	 * entry as the element. Kinds 2, 6 and 7 pass the id to their constructor. Any other kind
	 * gives a plain BaseCard. The kind is then narrowed to a byte, so kind 300 would be stored as
	 * 44.
	 */
	public static BaseCard createItem(int kind, int id) {
		BaseCard card = null;
		switch(kind)
		{
		default: card = new BaseCard(); break;
		case 0: 
			card = new GrowingCrop();
			card.element = GameData.getInstance().getSeed(id);		
			break;
		case 1:
			card = new AnimalInfo2();
			card.element = GameData.getInstance().getPot(id);	
			break;
		case 2:
			card = new TreeItem(id);
			break;
		case 3:
			card = new HintBubble();
			card.element = GameData.getInstance().getDecoration(id);
			break;
		case 4:
			card = new FarmItem();
			card.element = GameData.getInstance().getFoodInfo(id);
			break;
		case 5:
			card = new PanelView();
			card.element = GameData.getInstance().getEffectItem(id);
			break;	
		case 6:
			card = new Animal(id);
			break;			
		case 7:
			card = new ShopItem((short)id);
			break;
        case 8:
            card = new FishItem();
            card.element = GameData.getInstance().getFishInfo(id);
            break;
		}
		// Set on every card, including the default BaseCard, after the subtype is built.
		card.kind = (byte)kind;
		card.id = id;
		return card;
	}


	/**
	 * Reads the avatar table. The visible flag comes after the data string.
	 */
	private static void readAvatarList(Packet packet) throws IOException {
		int count = packet.input.readShort();
		Vector avatars = new Vector();
		for (int i = 0; i < count; i++) {
			Tooltip avatar = new Tooltip();
			avatar.tier = 7;
			avatar.id = packet.input.readShort();
			avatar.name = packet.input.readUTF();	
			avatar.amounts[0] = packet.input.readInt();
			avatar.amounts[1] = packet.input.readInt();
			avatar.level = packet.input.readShort();
			avatar.parseData(packet.input.readUTF());
			avatar.visible = packet.input.readBoolean();
			avatar.setIndex(i);
			avatars.addElement(avatar);
		}	
		GameData.getInstance().setAvatars(avatars);
	}

	/**
	 * Reads the fish table. The id is read first because the constructor needs it.
	 */
	private static void readFishList(Packet packet) throws IOException {
		int count = packet.input.readShort();
		Vector fishInfos = new Vector();
		for (int i = 0; i < count; i++) {
			int id = packet.input.readShort();
			CropAnimation fish = new CropAnimation(id);
			fish.tier = 8;
			fish.name = packet.input.readUTF();	
			fish.requiredLevel = packet.input.readShort();
			fish.amounts[0] = packet.input.readInt();
			fish.amounts[1] = packet.input.readInt();
			// devTime is the grow time that the -74 pond packet copies into growTime and maxTime.
			fish.devTime = packet.input.readShort();
			fish.frameY = packet.input.readShort();
			fish.coins = packet.input.readInt();
			fish.cost = packet.input.readShort();
			fish.bonus = packet.input.readInt();
			// frameX here and frameY above are copied onto each FishItem in the -74 handler.
			fish.frameX = packet.input.readShort();
			fish.parseData(packet.input.readUTF());
			fish.setIndex(i);
			fishInfos.addElement(fish);
		}	
		GameData.getInstance().setFishInfos(fishInfos);
	}

	/**
	 * Reads the decoration table and puts two fixed entries with ids -99 and -101 ahead of the
	 * server's entries.
	 */
	private static void readDecorationList(Packet packet) throws IOException {
		int count = packet.input.readShort();
		Vector decorations = new Vector();
		// two fixed entries that the server does not send
		ListItem first = new ListItem();
		first.tier = 3;
		first.id = -99;
		first.name = "Ng\u1ecdc th\u1ea7n";
		first.parseData("0,0,0,0,0");
		// Both fixed entries call setIndex(0). Server entries use their own position i rather than
		// their place in the Vector, which is i + 2.
		first.setIndex(0);

		ListItem second = new ListItem();
		second.tier = 3;
		second.id = -101;
		second.name = "Gi\u1ea5y ph\u00e9p";
		second.parseData("0,0,0,0,0");
		second.setIndex(0);

		decorations.addElement(first);
		decorations.addElement(second);
		for (int i = 0; i < count; i++) {
			ListItem item = new ListItem();
			item.tier = 3;
			// Decoration ids are single signed bytes, so they range from -128 to 127.
			item.id = packet.input.readByte();
			item.price = packet.input.readShort();
			item.name = packet.input.readUTF();	
			item.amounts[0] = packet.input.readInt();
			item.amounts[1] = packet.input.readInt();
			item.level = packet.input.readShort();
			item.parseData(packet.input.readUTF());
			item.setIndex(i);
			decorations.addElement(item);
		}	
		GameData.getInstance().setDecorations(decorations);
	}

	/**
	 * Reads the animal-info table as tier 2 entries into setGardenBirds. The -7 farm packet looks
	 * these entries up by tree id to fill in each tree's name, food, feed and product.
	 */
	private static void readAnimalInfoList(Packet packet) throws IOException {
		int count = packet.input.readShort();
		Vector infos = new Vector();
		for (int i = 0; i < count; i++) {
			AnimalInfo info = new AnimalInfo();
			info.tier = 2;
			info.id = packet.input.readByte();
			info.name = packet.input.readUTF();	
			info.amounts[0] = packet.input.readInt();
			info.amounts[1] = packet.input.readInt();
			info.foodId = packet.input.readShort();
			info.maxHunger = packet.input.readShort();
			info.hungerDays = packet.input.readByte();
			info.feedId = packet.input.readShort();
			info.productType = packet.input.readByte();
			info.productId = packet.input.readByte();
			info.productHours = packet.input.readByte();
			info.price = packet.input.readShort();
			info.parseData(packet.input.readUTF());
			info.setIndex(i);
			infos.addElement(info);
		}	
		GameData.getInstance().setGardenBirds(infos);
	}

	/**
	 * Reads the pot table.
	 */
	private static void readPotList(Packet packet) throws IOException {
		// Pot entries are tier 1. Kind-1 cards in createItem and each plot in -7 look them up
		// through getPot.
		int count = packet.input.readShort();
		Vector pots = new Vector();
		for (int i = 0; i < count; i++) {
			BoostInfo pot = new BoostInfo();
			pot.tier = 1;
			pot.id = packet.input.readShort();
			pot.name = packet.input.readUTF();	
			pot.duration = packet.input.readShort();
			pot.amounts[0] = packet.input.readInt();
			pot.amounts[1] = packet.input.readInt();
			pot.level5 = packet.input.readByte();
			pot.developmentDown = packet.input.readShort();
			pot.bonusA = packet.input.readShort();
			pot.costValue = packet.input.readInt();
			pot.bonusB = packet.input.readShort();
			pot.maxLevel = packet.input.readShort();
			pot.developmentBonus = packet.input.readShort();
			pot.expBonus = packet.input.readShort();
			pot.coinBonus = packet.input.readShort();
			pot.parseData(packet.input.readUTF());
			pot.setIndex(i);
			pots.addElement(pot);
		}	
		GameData.getInstance().setPots(pots);
	}

	/**
	 * Reads the seed table as tier 0 entries. The -7 farm packet takes growMinutes, sellPrice,
	 * bonus and name from here for each planted plot.
	 */
	private static void readSeedList(Packet packet) throws IOException {
		int count = packet.input.readShort();
		Vector seeds = new Vector();
		for (int i = 0; i < count; i++) {
			// seeds
			Seed seed = new Seed();
			seed.tier = 0;
			seed.id = packet.input.readShort();
			seed.name = packet.input.readUTF();	
			seed.price = packet.input.readShort();
			seed.level = packet.input.readShort();
			seed.amounts[0] = packet.input.readInt();
			seed.amounts[1] = packet.input.readInt();
			seed.growMinutes = packet.input.readShort();
			seed.bonus = packet.input.readShort();
			seed.coinValue = packet.input.readInt();
			seed.yield = packet.input.readShort();
			seed.baseTime = packet.input.readInt();
			seed.sellPrice = packet.input.readShort();
			seed.parseData(packet.input.readUTF());
			seed.setIndex(i);
			seeds.addElement(seed);
		}	
		GameData.getInstance().setSeeds(seeds);
	}

}
