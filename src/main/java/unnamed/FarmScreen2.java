/*
 * Runs the main farm hub: a 320 by 320 map drawn once into an off-screen image, seven tappable
 * zones with a blinking label over the selected one, and a camera that eases toward a target set
 * by dragging, tapping or the direction keys. update advances effects and the blink counter. paint
 * eases and clamps the camera before drawing. handleInput picks a zone, and runAction then opens
 * that feature, mostly by showing a wait message and sending a request. Server replies come back
 * through the show and on methods, which change the player's stats and GameData or open list
 * popups, while incoming notices raise pendingCount, which drives the badge.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import main.Game;
import main.NongTraiHoangCungMidlet;

public final class FarmScreen2 extends BaseScreen {

    private MenuItem2 exitButton;
    private MenuItem2 chooseButton;
    private MenuItem2 menuButton;
    private MenuItem2 homeButton;
    /**
     * Static, so the selection outlives any one instance and runAction can read it without one; it
     * starts at 3, the pond, and the same value indexes zones, labels and the cases of runAction.
     */
    private static int selectedIndex = 3;
    /**
     * Entry i is the caption for zones[i], so both arrays must keep the same order and length; the
     * key handling hard-codes seven.
     */
    private static final String[] labels = {
        "Cửa hàng",
        "Khu Vui chơi",
        "Bảng xếp hạng",
        "Ao cá",
        "Vương Quốc",
        "Chuồng thú",
        "Trồng trọt"
    };
    /**
     * Tap areas as x, y, width, height in map coordinates, not screen coordinates; handleInput
     * subtracts the camera target before hit testing.
     */
    private Hotspot[] zones;
    /**
     * Flips between 2 and 0 and is handed to drawTitledBox to animate the label.
     */
    private int blinkFrame = 2;
    private int tickCount = 0;
    private Image background;
    /**
     * Picks the caption of the ranking popup; runAction sets it to 0 before asking for a ranking,
     * and -1 matches none of showRanking's cases.
     */
    public int rankingMode = -1;
    /**
     * Non-null while viewing another player's farm: onEnter then offers the home button, and
     * runAction opens that player's pond, pen or garden. reset sets it back to null.
     */
    public Character visitedPlayer = null;
    public int farmOwnerId;
    /**
     * Size of the map image; it also bounds the camera through worldWidth and maxScrollY.
     */
    private int mapHeight = 320;
    private int mapWidth = 320;
    /**
     * Set by onEnter and cleared by reset.
     */
    public boolean active;
    /** Unread messages shown on the badge; reading the inbox clears it. */
    public int pendingCount;
    /** When each unread message came in, by its pendingCount. */
    public long[] sendTimes = new long[256];

    /**
     * The hub is made once, on first use after login, and is kept in Game.mainScreen.
     */
    public static FarmScreen2 getInstance() {
        if (Game.mainScreen == null) {
            // The constructor stores itself in Game.mainScreen, so the new object needs no
            // assignment here.
            new FarmScreen2();
        }
        return Game.mainScreen;
    }

    public FarmScreen2() {
        Game.mainScreen = this;
        // Zone order must match labels and runAction's switch: 0 shop, 1 games, 2 ranking, 3 pond,
        // 4 friends, 5 pen, 6 garden.
        zones = new Hotspot[7];
        zones[0] = new Hotspot(4, 108, 80, 75);
        zones[1] = new Hotspot(114, 22, 90, 100);
        zones[2] = new Hotspot(112, 124, 90, 80);
        zones[3] = new Hotspot(166, 234, 100, 60);
        zones[4] = new Hotspot(12, 11, 84, 63);
        zones[5] = new Hotspot(241, 11, 73, 66);
        zones[6] = new Hotspot(249, 108, 70, 85);

        exitButton = new MenuItem2("Thoát", new ExitAction(this));
        // No left key until onEnter picks the exit or the home button.
        leftKey = null;

        chooseButton = new MenuItem2("Chọn", new ChooseItemAction(this));
        menuButton = new MenuItem2("Menu", new MenuAction(this));
        homeButton = new MenuItem2("Về nhà", new HomeAction(this));

        // Static scenery is composed once into this mutable image, so paint only blits one image
        // per frame; draw order sets the layering, with later images covering earlier ones.
        background = Image.createImage(mapWidth, mapHeight);

        Graphics graphics = background.getGraphics();

        // The whole map is filled with one colour first, so any area that no image covers shows
        // this colour.
        graphics.setColor(0xE3CC75);
        graphics.fillRect(0, 0, mapWidth, mapHeight);

        //trời
        Image sky = GameImages.instance.skyImage;

        // Right-aligned: the sky's right edge meets the map's right edge whatever the sky's width.
        graphics.drawImage(sky, mapWidth - sky.getWidth(), 0, 0);
        //núi
        graphics.drawImage(GameImages.instance.hillImage, 0, 0, 0);
        //mây
        graphics.drawImage(GameImages.instance.cloudImage, 0, 117, 0);
        //cây
        graphics.drawImage(GameImages.instance.treeImage, 226, 110, 0);
        //cây
        graphics.drawImage(GameImages.instance.bushImage, 65, 33, 0);

        //cỏ
        Image grass = GameImages.instance.tuftImage;
        graphics.drawImage(grass, 0, 0, 0);
        graphics.drawImage(grass, 54, 17, 0);
        graphics.drawImage(grass, 13, 45, 0);
        //hoa
        Image flower = GameImages.instance.flowerImage;
        graphics.drawImage(flower, 188, 1, 0);
        // Negative y offsets are allowed; the part above the map is clipped away.
        graphics.drawImage(flower, 141, -25, 0);
        graphics.drawImage(flower, 94, -35, 0);
        //hàng rào
        graphics.drawImage(GameImages.instance.fenceImage, 0, 47, 0);
        //biển hiệu
        graphics.drawImage(GameImages.instance.signImage, 231, 9, 0);
        //thung nước
        graphics.drawImage(GameImages.instance.barrelImage, 218, 39, 0);
        //xe đẩy
        graphics.drawImage(GameImages.instance.cartImage, 249, 52, 0);
        //cái giếng
        Image well = GameImages.instance.wellImage;

        // The well is drawn flipped horizontally.
        graphics.drawRegion(well, 0, 0, well.getWidth(), well.getHeight(), Sprite.TRANS_MIRROR, 257, -21, 0);
        //nhà tranh
        graphics.drawImage(GameImages.instance.hutImage, 279, 60, 0);
        //đá bên hông
        graphics.drawImage(GameImages.instance.rockImage, -12, 111, 0);
        //gốc cây
        graphics.drawImage(GameImages.instance.stumpImage, 114, 38, 0);
        //hòn đá
        graphics.drawImage(GameImages.instance.boulderImage, 119, 148, 0);
        //bụi cây
        graphics.drawImage(GameImages.instance.shrubImage, 75, 102, 0);
        graphics.drawImage(GameImages.instance.shrubTwoImage, 105, 102, 0);
        //hộp thư
        graphics.drawImage(GameImages.instance.mailboxImage, 198, 71, 0);

        //cột điện
        Image pillar = GameImages.instance.pillarImage;
        graphics.drawImage(pillar, 234, 154, 0);
        graphics.drawImage(pillar, 268, 134, 0);
        graphics.drawImage(pillar, 303, 114, 0);
        graphics.drawImage(pillar, 266, 176, 0);
        graphics.drawImage(pillar, 301, 155, 0);

        //đất
        Image dirt = GameImages.instance.groundImage;
        // The ground is bottom-aligned: its top sits at mapHeight minus its own height.
        graphics.drawImage(dirt, 0, mapHeight - dirt.getHeight(), 0);
        //đá màu xám bên dưới
        graphics.drawImage(GameImages.instance.stoneImage, -7, 280, 0);
        //đống rơm
        graphics.drawImage(GameImages.instance.hayImage, 55, 272, 0);
        //hàng rào thấp
        graphics.drawImage(GameImages.instance.lowFenceImage, 75, 250, 0);
        //cây cà rốt
        graphics.drawImage(GameImages.instance.cropImages[0], 222, 287, 0);
        //rau cải
        graphics.drawImage(GameImages.instance.cropImages[1], 245, 257, 0);
        //dâu tây
        graphics.drawImage(GameImages.instance.cropImages[2], 270, 294, 0);
        //hoa vàng
        graphics.drawImage(GameImages.instance.cropImages[4], 111, 280, 0);
        //cây thấp
        Image tree = GameImages.instance.lowBushImage;

        graphics.drawImage(tree, 146, 269, 0);
        // A second, mirrored copy of the same bush, so the pair does not look identical.
        graphics.drawRegion(tree, 0, 0, tree.getWidth(), tree.getHeight(), Sprite.TRANS_MIRROR, 190, 269, 0);

        //gạch
        Image brick = GameImages.instance.tileImage;
        graphics.drawImage(brick, 268, 181, 0);
        graphics.drawImage(brick, 285, 192, 0);

        //đường rãnh
        graphics.drawImage(GameImages.instance.plankImage, 203, 229, 0);

        //cỏ thấp
        graphics.drawImage(GameImages.instance.frontImage, 2, 193, 0);

        // worldWidth is the inherited bound that paint's right-edge clamp uses.
        worldWidth = mapWidth;

        // Largest vertical scroll: with a 300-pixel-tall screen it is 20. On a screen taller than
        // 320 it goes negative, and paint's two clamps then leave scrollY at 0.
        maxScrollY = mapHeight - Game.screenHeight;
        targetScrollY = 0;

        // Starts centred horizontally; a 240-pixel-wide screen gives targetScrollX 40.
        targetScrollX = mapWidth / 2 - Game.screenWidth / 2;
        System.gc();
    }

    public final void onEnter() {
        Game.refreshScreen();

        // Chosen on every entry, so returning from a visit brings the exit button back.
        if (visitedPlayer != null) {
            leftKey = homeButton;
        } else {
            leftKey = exitButton;
        }

        rightKey = chooseButton;
        midKey = menuButton;
        // Marked active before the inherited onEnter runs.
        active = true;
        super.onEnter();
    }

    public final void setFarmOwnerId(int item) {
        farmOwnerId = item;
    }

    public final void update() {
        updateEffects();
        NongTraiHoangCungMidlet.m_myPlayerInfo.tick();

        //kéo để cuộn bản đồ
        if (Game.canvas.hasPointerEvents()) {
            // Dragging pans only when no popup menu or dialog is open, so touches meant for those
            // do not move the map.
            if (Game.touchPoints.size() > 0 && !Game.popupMenu.visible && Game.activeDialog == null) {
                // Press point minus current pointer: dragging the finger 30 pixels up gives dy 30
                // and moves the target 30 pixels further down the map.
                int dy = Game.pressedY - Game.pointerY;
                int dx = Game.pressedX - Game.pointerX;

                // Targets are rebuilt from the current scroll, not from the previous target; paint
                // then eases toward them and clamps them.
                targetScrollY = scrollY + dy;
                targetScrollX = scrollX + dx;
            }
        }
        
        // blinkFrame flips on every third call, and resetting the counter keeps it between 0 and
        // 2.
        tickCount++;
        if (tickCount % 3 == 0) {
            blinkFrame = 2 - blinkFrame;
            tickCount = 0;
        }
    }

    public final void paint(Graphics graphics) {
        //trượt dần camera tới vị trí đích, giới hạn trong bản đồ
        if (scrollY != targetScrollY) {
            // Fixed-point easing: twice the remaining gap is added to the accumulator, its whole
            // part (>> 4) is applied and the low four bits are kept as a fraction, so each frame
            // covers about an eighth of the gap. From 0 toward 80: step 160, move 10, remainder 0;
            // then step 140, move 8, remainder 12.
            scrollYStep = targetScrollY - scrollY << 1;
            scrollYAccum += scrollYStep;
            scrollY += scrollYAccum >> 4;
            // Masking keeps the remainder in 0 to 15 even for a negative gap: an accumulator of
            // -20 moves by -2, since the shift floors, and leaves 12.
            scrollYAccum &= 0xf;

            // Clamping also sets the target, so easing stops instead of pushing against the edge
            // again on the next frame.
            if (scrollY > maxScrollY) {
                scrollY = targetScrollY = maxScrollY;
            }
            if (scrollY < 0) {
                targetScrollY = 0;
                scrollY = 0;
            }
        }

        if (scrollX != targetScrollX) {
            scrollXStep = targetScrollX - scrollX << 1;
            scrollXAccum += scrollXStep;
            scrollX += scrollXAccum >> 4;
            scrollXAccum &= 0xf;

            // The right edge is clamped so scrollX plus the screen width never exceeds worldWidth.
            if (scrollX + Game.screenWidth > worldWidth) {
                scrollX = targetScrollX = worldWidth - Game.screenWidth;
            }
            if (scrollX < 0) {
                targetScrollX = 0;
                scrollX = 0;
            }
        }
        graphics.fillRect(0, 0, Game.screenWidth, Game.screenHeight);
        // The clip is set before translating, so it stays on the screen rectangle while later
        // drawing uses map coordinates.
        graphics.setClip(0, 0, Game.screenWidth, Game.screenHeight);
        graphics.translate(-scrollX, -scrollY);
        graphics.drawImage(background, 0, 0, 0);
        // The label sits at the selected zone's top-left corner in map coordinates; the translate
        // above turns that into its screen position.
        ScrollingTextBox.drawTitledBox(graphics, zones[selectedIndex].x, zones[selectedIndex].y, blinkFrame, labels[selectedIndex]);
        paintEffects(graphics);
        super.paint(graphics);
        // Drawn last, so the badge sits above the effects and the inherited layers.
        drawMessageBadge(graphics);
    }

    public final void handleInput() {
        // The inbox key is checked before any selection handling.
        checkMessages();
        if (Game.pointerTapped) {
            if (Math.abs(scrollY - targetScrollY) < 40) {
                int savedPointerY = Game.pointerY;

                Game.pointerY -= scrollY;
                Game.pointerY = savedPointerY;
            }

            // The hit test uses the camera target, not the eased scroll, and the first matching
            // zone wins; a tap that hits no zone keeps the current selection.
            for (int i = 0; i < zones.length; i++) {
                if (Game.isPointerIn(zones[i].x - targetScrollX, zones[i].y - targetScrollY, zones[i].width, zones[i].height)) {
                    selectedIndex = i;
                    break;
                }
            }
        }

        // Keys 8 and 4 step back, keys 2 and 6 step forward, wrapping over seven zones: back from
        // 0 gives (0 + 6) % 7 = 6. Each flag is cleared once handled so the same press is not
        // handled again, and the else-if chain allows only one step per frame.
        if (Game.keys[8]) {
            selectedIndex = (selectedIndex + 7 - 1) % 7;
            focusSelected();
            Game.keys[8] = false;
        } else if (Game.keys[2]) {
            selectedIndex = (selectedIndex + 1) % 7;
            focusSelected();
            Game.keys[2] = false;
        } else if (Game.keys[4]) {
            selectedIndex = (selectedIndex + 7 - 1) % 7;
            focusSelected();
            Game.keys[4] = false;
        } else if (Game.keys[6]) {
            selectedIndex = (selectedIndex + 1) % 7;
            focusSelected();
            Game.keys[6] = false;
        }
        super.handleInput();
    }

    /**
     * Aims the camera at the zone's top-left corner; paint clamps it to the map.
     */
    private void focusSelected() {
        targetScrollX = zones[selectedIndex].x;
        targetScrollY = zones[selectedIndex].y;
    }

    public final void openShop() {
        // Tab order matters here, because buyItem treats tab 6 as avatars.
        AudioManager.getInstance().clear();
        AudioManager.getInstance().show(new Vector[]{
                    GameData.getInstance().getSeedList(),
                    GameData.getInstance().getPotList(),
                    GameData.getInstance().getGardenBirdList(),
                    GameData.getInstance().getDecorationAnimalFishList(),
                    GameData.getInstance().getFoodCatalogue(),
                    GameData.getInstance().getFertilizerList(),
                    GameData.getInstance().getAvatarList()
                }, new MenuItem2("Chọn", new ChooseFriendAction(this)));
    }

    public final void openInventory() {
        AudioManager.getInstance().clear();
        // Same tab order as the shop, but filled with what the player owns and paired with a
        // different select action; a Menu left key is added as well.
        AudioManager.getInstance().show(new Vector[]{
                    GameData.getInstance().seeds,
                    GameData.getInstance().pots,
                    GameData.getInstance().gardenBirds,
                    GameData.getInstance().getOwnedDecorations(),
                    GameData.getInstance().foodCards,
                    GameData.getInstance().fertilizers,
                    GameData.getInstance().avatars
                }, new MenuItem2("Chọn", new OpenChatCommand(this)));
        AudioManager.getInstance().leftKey = new MenuItem2("Menu", new ShowPopupMenuAction(AudioManager.getInstance()));
    }

    public final void buyItem() {
        MenuItem entry = null;

        // entry stays null when the cursor is past the end of the tab, for example on an empty
        // tab; that case returns further down.
        if (AudioManager.getInstance().cursor < AudioManager.getInstance().tabs[AudioManager.getInstance().tabIndex].size()) {
            entry = (MenuItem) AudioManager.getInstance().tabs[AudioManager.getInstance().tabIndex].elementAt(AudioManager.getInstance().cursor);
        }

        int tabIndex = AudioManager.getInstance().tabIndex;

        // On the avatar tab, an avatar counts as already owned when some owned avatar's id equals
        // cursor + 1, so the entry at cursor 0 matches id 1.
        if (tabIndex == 6) {
            boolean owned = false;
            int count = GameData.getInstance().avatars.size();

            for (int i = 0; i < count; i++) {
                ShopItem shopItem = (ShopItem) GameData.getInstance().avatars.elementAt(i);

                if (shopItem.id == AudioManager.getInstance().cursor + 1) {
                    Game.showMessage("Bạn đã mua avatar này rồi!");
                    owned = true;
                    break;
                }
            }
            if (owned) {
                return;
            }
        }

        InfoPopup item = (InfoPopup) entry;

        short quantity = AudioManager.getInstance().pendingQuantity;

        if (item == null) {
            return;
        }
        if (item instanceof ListItem) {
            ListItem avatar = (ListItem) item;

            // Ids -99 and -101 are sold only from one owner screen each: -99 only when the shop
            // belongs to FarmScreen, -101 only when it belongs to FishPond. Each goes through its
            // own confirmation and resets pendingQuantity to 1.
            if (avatar.id == -99) {
                if (AudioManager.getInstance().owner instanceof FarmScreen) {
                    Game.showConfirm(" Bạn có muốn mua " + avatar.name + "  dùng để mở tầng mây", new PlaceBetCommand(this));
                    AudioManager.getInstance().pendingQuantity = 1;
                    return;
                }
                Game.showMessage("Vật phẩm này chỉ được mua trong vườn.");
                return;
            }

            if (avatar.id == -101) {
                if (AudioManager.getInstance().owner instanceof FishPond) {
                    Game.showConfirm(" Bạn có muốn mua " + avatar.name, new FoldCommand(this));
                    AudioManager.getInstance().pendingQuantity = 1;
                    return;
                }
                Game.showMessage("Vật phẩm này chỉ được mua trong ao cá.");
                return;
            }
        } else if (item instanceof AnimalInfo && !(AudioManager.getInstance().owner instanceof FarmScreen)) {
            Game.showMessage("Vật phẩm này chỉ được mua trong vườn.");
            return;
        }
        if (item instanceof Seed) {
            Seed seed = (Seed) item;

            // Seeds above the player's level are refused, and pendingQuantity is reset to 1 here
            // as well.
            if (NongTraiHoangCungMidlet.m_myPlayerInfo.getLevel() < seed.level) {
                Game.showMessage("Bạn chưa đủ cấp độ để mua " + seed.name);
                AudioManager.getInstance().pendingQuantity = 1;
                return;
            }
        }

        // lần chọn đầu chỉ đánh dấu xác nhận, lần sau mới hiện lựa chọn mua
        if (!AudioManager.getInstance().confirmed && !(item instanceof AnimalInfo) && !(item instanceof Tooltip) && !(item instanceof Bird)) {
            AudioManager.getInstance().confirmed = true;
            return;
        }
        // Animal and Tooltip items are always bought one at a time, whatever quantity was chosen.
        if (item instanceof AnimalInfo || item instanceof Tooltip) {
            quantity = 1;
        }
        Vector options = new Vector();

        // A currency is offered only when its price is above zero; with amounts {0, 5} the menu
        // holds just Ruby and the close entry, which is always added.
        if (item.amounts[0] > 0) {
            options.addElement(new MenuItem2("Coin", new BuyItemWithCoinsAction(this, quantity, item)));
        }
        if (item.amounts[1] > 0) {
            options.addElement(new MenuItem2("Ruby", new BuyItemAction(this, quantity, item)));
        }
        options.addElement(new MenuItem2("Đóng", new CloseMenuAction(this)));
        Game.showOptions("Mua vật phẩm", options);
    }

    public final void confirmRecharge() {
        Game.showConfirm("Không đủ tiền.Bạn có muốn nạp thêm tiền?", new ResetStateAction2(this));
    }

    /**
     * Applies a finished purchase: the price is taken from the given currency and count items of
     * that kind are added.
     */
    public static void onItemBought(byte kind, short itemId, short count, byte currency, int price) {
        NongTraiHoangCungMidlet.m_myPlayerInfo.subtractStat(price, currency);
        GameData.getInstance().addItem(kind, itemId, count);
    }

    public final void drawMessageBadge(Graphics graphics) {
        // Nothing is drawn while no messages are waiting.
        if (pendingCount > 0) {
            TextRenderer2.drawText(graphics, pendingCount + " ", Game.badgeX, 15, 0xFFFF00, 0, 10);
            GameImages.instance.drawIcon(graphics, 8, Game.badgeX + 2, 3);
        }
    }

    /**
     * The gift reply (-60) ends the wait that SetQuantityAction opened.
     */
    public static void onGiftSent(int rubyCost, short kind, short itemId, int count) {
        Game.closeDialog();
        NongTraiHoangCungMidlet.m_myPlayerInfo.subtractStat(rubyCost, 1);
        GameData.getInstance().removeItem(kind, itemId, count);
    }

    public static void changeAvatar(short avatarId) {
        NongTraiHoangCungMidlet.m_myPlayerInfo.loadImage(avatarId);
        Game.showMessage("Bạn đã đổi avatar thành công");
    }

    public final void checkMessages() {
        if (pendingCount > 0) {
            // Key 10 opens the inbox only while something is pending; the flag is consumed and the
            // popup menu hidden and unlocked so it cannot cover the inbox.
            if (Game.keyPressed[10]) {
                Game.keyPressed[10] = false;
                Game.popupMenu.visible = false;
                Game.popupMenu.locked = false;
                if (MessageManager.getInstance().conversations.size() > 0) {
                    // The current screen is handed to the inbox. The count is cleared only when
                    // there is a conversation to show; otherwise it stays and a notice appears.
                    MessageManager.getInstance().show(Game.currentScreen);
                    pendingCount = 0;
                } else {
                    Game.showMessage("Không có tin nhắn đến");
                }
            }
        }
    }

    public static void handleFriendReply(Character friend, boolean accepted) {
        if (accepted) {
            Game.showMessage(friend.name + " đã nhận lời kết nghĩa");
            friend.enabled = true;
            // The friend is added only if the list is already loaded and does not hold this friend
            // yet; with no list, runAction's friends case fetches one from the server.
            if (GameData.getInstance().friends != null && !GameData.getInstance().friends.contains(friend)) {
                GameData.getInstance().friends.addElement(friend);
            }
        } else {
            Game.showMessage(friend.name + " không đồng ý");
        }
    }

    public final void receiveFriendRequest(Character friend) {
        ChatBox chat = MessageManager.getInstance().findChat(friend.id);

        // A new request opens unless a chat with this player is already waiting for an answer, so
        // repeated requests do not stack.
        if (chat == null || !chat.awaitingAnswer) {
            MessageManager.getInstance().openFriendRequest(
                    friend.id,
                    friend.name,
                    "Chào bạn, cho mình kết nghĩa với bạn nhé",
                    "",
                    false);

            // The counter rises before the time is stored, so the first notice goes into
            // sendTimes[1] and slot 0 is never written.
            ++pendingCount;
            sendTimes[pendingCount] = System.currentTimeMillis();
        }
    }

    public final void receiveMessage(int senderId, String senderName, String text, String extra) {
        MessageManager.getInstance().addMessage(senderId, senderName, text, extra, true);
        // When the inbox is already on screen, the message is seen at once, so the count drops to
        // 0 instead of rising.
        if (Game.currentScreen != MessageManager.getInstance()) {
            ++pendingCount;
            sendTimes[pendingCount] = System.currentTimeMillis();
        } else {
            pendingCount = 0;
        }
    }

    /**
     * Kinds 0 to 8 choose which catalogue is searched; any other kind falls back to a blank card.
     * The item is granted either way.
     */
    public final void receiveGift(String sender, byte kind, int count, int itemId) {
        MenuItem card;

        switch (kind) {
            case 0:
                card = GameData.getInstance().getSeed(itemId);
                break;
            case 1:
                card = GameData.getInstance().getPot(itemId);
                break;
            case 2:
                card = GameData.getInstance().getGardenBird(itemId);
                break;
            case 3:
                card = GameData.getInstance().getDecoration(itemId);
                break;
            case 4:
                card = GameData.getInstance().getFoodInfo(itemId);
                break;
            case 5:
                card = GameData.getInstance().getEffectItem(itemId);
                break;
            case 6:
                card = GameData.getInstance().getPenAnimal(itemId);
                break;
            case 7:
                card = GameData.getInstance().getAvatar(itemId);
                break;
            case 8:
                card = GameData.getInstance().getFishInfo(itemId);
                break;
            default:
                card = new BaseCard();
                break;
        }

        // The name is used only in the notice text.
        String itemName = card.name;

        GameData.getInstance().addItem(kind, itemId, count);
        // Sender -9999 named Admin marks system notices; depositMoney and addExp use the same
        // sender.
        MessageManager.getInstance().addMessage(-9999, "Admin", "Bạn vừa được tặng " + count + " " + itemName + " từ " + sender, "", false);
        ++pendingCount;
        sendTimes[pendingCount] = System.currentTimeMillis();
    }

    /**
     * Type 2 is Ruby and any other type is labelled Coin; addStat gets the type minus 1, so
     * type 1 becomes 0 and type 2 becomes 1.
     */
    public final void depositMoney(byte currencyType, int amount) {
        String unit = "Coin";

        if (currencyType == 2) {
            unit = "Ruby";
        }

        String formatted = MenuItem2.formatNumber(amount);
        NongTraiHoangCungMidlet.m_myPlayerInfo.addStat(amount, currencyType - 1);

        FloatingTextEffect effect = new FloatingTextEffect();

        // A floating +amount appears at the badge position and joins the inherited effects list.
        effect.show("+" + formatted, Game.badgeX, Game.badgeY, 0xFFFF00, 0);
        effects.addElement(effect);
        MessageManager.getInstance().addMessage(-9999, "Admin", "Bạn vừa nạp " + formatted + " " + unit + " vào tài khoản", "", false);
        ++pendingCount;
        sendTimes[pendingCount] = System.currentTimeMillis();
    }

    public final void addExp(int amount) {
        // The result of addExp decides whether a level-up notice is sent; getLevel is read
        // afterwards, so the notice shows the new level. The ratio is refreshed in both cases.
        if (NongTraiHoangCungMidlet.m_myPlayerInfo.addExp(amount)) {
            MessageManager.getInstance().addMessage(-9999, "Admin", "Chúc mừng bạn đã được lên cấp " + NongTraiHoangCungMidlet.m_myPlayerInfo.getLevel(), "", false);
            ++pendingCount;
            sendTimes[pendingCount] = System.currentTimeMillis();
        }

        NongTraiHoangCungMidlet.m_myPlayerInfo.updateExpRatio();
    }

    public final void showNationOptions(final BaseCard card) {
        // A null card opens nothing.
        if (card == null) {
            return;
        }
        // The text dialog opens in mode 0 here; showQuantity uses mode 1 with a count action.
        Game.textDialog.showMessage("Tên Vương Quốc", new KingdomNameAction(this, card), 0);
        Game.textDialog.show();
    }

    public static void sellAnimal(BaseCard card, long animalUid) {
        // Stats are not changed here; onAnimalSold applies the sale.
        Game.showLoading("Xin chờ");
        PacketSender.getInstance().sendSellAnimal(card.kind, card.id, animalUid);
        AudioManager.getInstance().stop();
    }

    public final void showQuantity(BaseCard card) {
        Game.textDialog.showMessage("Số lượng", new BatchCountAction(this, card), 1);
        Game.textDialog.show();
    }

    public static void onItemSold(short kind, short itemId, short currency, int earned, short count) {
        // The currency is passed straight to addStat as its index, unlike depositMoney, which
        // subtracts 1.
        NongTraiHoangCungMidlet.m_myPlayerInfo.addStat(earned, currency);
        GameData.getInstance().removeItem(kind, itemId, count);
    }

    public static void onAnimalSold(short animalId, long animalUid, short currency, int earned) {
        NongTraiHoangCungMidlet.m_myPlayerInfo.addStat(earned, currency);
        GameData.getInstance().removeSoldAnimal(animalId, animalUid);
    }

    public final void showFriends(Vector friends) {
        // Cached in GameData, so the next friends tap in runAction shows this list without asking
        // the server.
        GameData.getInstance().friends = friends;
        ItemListPopup.getInstance().setItems(friends);
        MenuItem2 chatItem = new MenuItem2("Chat", new OpenChatAction(this));
        MenuItem2 visitItem = new MenuItem2("Thăm nhà", new KingdomRejectAction(this));
        MenuItem2 menuItem = new MenuItem2("Menu", new PlayerMenuAction2(this));

        ItemListPopup.getInstance().showWithCaption("Vương quốc láng giềng", menuItem, chatItem, visitItem);

        Game.refreshScreen();
    }

    public final void showSearchResults(Vector results) {
        if (results.size() > 0) {
            // Only a non-empty result replaces the previous one, which is emptied first; an empty
            // result keeps the old list and shows a notice.
            if (GameData.getInstance().searchResults != null) {
                GameData.getInstance().searchResults.removeAllElements();
                GameData.getInstance().searchResults = null;
            }
            GameData.getInstance().searchResults = results;
            ItemListPopup.getInstance().setItems(results);
            MenuItem2 inviteItem = new MenuItem2("Kết nghĩa", new KingdomInviteAction(this));
            MenuItem2 visitItem = new MenuItem2("Thăm nhà", new KingdomAcceptAction(this));

            ItemListPopup.getInstance().show("Tìm kiếm", visitItem, inviteItem);
            Game.refreshScreen();
        } else {
            Game.showMessage("Không tìm thấy vương quốc");
        }
    }

    public final void showRanking(Vector ranking) {
        ItemListPopup.getInstance().setItems(ranking);
        MenuItem2 chatItem = new MenuItem2("Chat", new ClaimRewardAction(this));
        MenuItem2 chooseItem = new MenuItem2("Chọn", new FriendMenuAction(this));
        MenuItem2 recordItem = new MenuItem2("Kỷ lục", new RankMenuAction(this));

        // Captions exist for modes 0 to 4; any other mode sets the items but shows no popup.
        if (rankingMode == 0) {
            ItemListPopup.getInstance().showWithCaption("Cấp độ", recordItem, chatItem, chooseItem);
        } else if (rankingMode == 1) {
            ItemListPopup.getInstance().showWithCaption("Thông thái", recordItem, chatItem, chooseItem);
        } else if (rankingMode == 2) {
            ItemListPopup.getInstance().showWithCaption("Giàu có", recordItem, chatItem, chooseItem);
        } else if (rankingMode == 3) {
            ItemListPopup.getInstance().showWithCaption("Phú ông", recordItem, chatItem, chooseItem);
        } else if (rankingMode == 4) {
            ItemListPopup.getInstance().showWithCaption("Sát thủ", recordItem, chatItem, chooseItem);
        }
        Game.refreshScreen();
    }

    public final void showRecharge(Vector options) {
        Game.refreshScreen();
        GameData.getInstance().rechargeOptions = options;
        ItemListPopup.getInstance().setItems(options);
        MenuItem2 chooseItem = new MenuItem2("Chọn", new SendSmsAction(this));

        // Only the middle slot gets a command; the outer two are null.
        ItemListPopup.getInstance().show("Nạp Tiền", null, chooseItem, null);
    }

    public final void reset() {
        // Leaves the hub for the login screen. Game.mainScreen still holds this object, so
        // getInstance returns the same hub, with its visit state cleared, after the next login.
        visitedPlayer = null;
        Game.popupMenu.visible = false;
        Game.activeDialog = null;
        active = false;
        // Pending packets are flushed before the screen changes.
        PacketSender.getInstance().sendFlush();
        LoginScreen.getInstance().onEnter();
        Game.refreshScreen();
        System.gc();
    }

    static void runAction(FarmScreen2 farm) {
        // While visiting, pond, pen and garden requests carry the visited player's id instead of
        // the local player's.
        int id = farm.visitedPlayer != null ? farm.visitedPlayer.id : NongTraiHoangCungMidlet.m_myPlayerInfo.id;

        switch (selectedIndex) {
            case 0:
                farm.openShop();
                break;
            case 1:
                Vector actions = new Vector();

                actions.addElement(new MenuItem2("Tiến lên MN", new PlayMnAction(farm)));
                actions.addElement(new MenuItem2("Xì Tố", new PlayPokerAction(farm)));
                actions.addElement(new MenuItem2("Câu cá", new PlayFishingAction(farm)));
                actions.addElement(new MenuItem2("Quay số", new PlayLotteryAction(farm)));
                // Opens a menu of four games instead of sending a request.
                Game.popupMenu.show(actions, 3);
                break;
            case 2:
                farm.rankingMode = 0;
                Game.showLoading("Xin chờ");
                PacketSender.getInstance().sendRequestRanking(farm.rankingMode);
                break;

            case 3:
                Game.showLoading("Xin chờ");
                PacketSender.getInstance().sendOpenPond(id);
                break;

            case 4:
                // Friends are fetched only the first time; after that, the list cached by
                // showFriends is shown.
                if (GameData.getInstance().friends == null) {
                    Game.showLoading("Xin chờ");
                    PacketSender.getInstance().sendRequestFriends();
                } else {
                    farm.showFriends(GameData.getInstance().friends);
                }
                break;

            case 5:
                Game.showLoading("Xin chờ");
                PacketSender.getInstance().sendOpenPen(id);
                break;

            case 6:
                Game.showLoading("Xin chờ");
                PacketSender.getInstance().sendOpenGarden(id);
                break;

        }
    }

    static void openInfo(FarmScreen2 farm) {
        // Always shows the local player's info, even during a visit.
        InfoScreen.getInstance().show(NongTraiHoangCungMidlet.m_myPlayerInfo);
    }

    static void openChangePassword(FarmScreen2 farm) {
        ChangePasswordScreen.getInstance().onEnter();
        Game.refreshScreen();
    }

    /**
     * These static accessors let the action classes reach the private buttons.
     */
    static MenuItem2 getExitButton(FarmScreen2 farm) {
        return farm.exitButton;
    }

    static MenuItem2 getMenuButton(FarmScreen2 farm) {
        return farm.menuButton;
    }

    static void confirmAvatar(final FarmScreen2 farm, MenuItem item) {
        // Items that are not BaseCard are ignored; on confirmation the card is handed to
        // SendChatCommand.
        if (item instanceof BaseCard) {
            final BaseCard avatarCard = (BaseCard) item;
            Game.showConfirm("Bạn có muốn đổi Avatar này không?", new SendChatCommand(farm, avatarCard));
        }
    }

    static MenuItem2 getHomeButton(FarmScreen2 farm) {
        return farm.homeButton;
    }
}
