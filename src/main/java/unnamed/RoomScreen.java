/*
 * Base screen for a game table with up to maxSlots players. Callers such as setRoomData, setOwner,
 * setReadyFlag, showCoinChange and showChatBubble change the slot array and the flags. update then
 * places each seated player around the screen relative to the local player's slot. The inGame flag
 * switches between two views: a lobby, which draws each seated player's bubble, and play, which
 * shows chat as a timed top line and leaves the soft keys unchanged when the owner changes. While
 * ChatMenu is open with this room as its target, it takes input and painting in place of the room.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public abstract class RoomScreen
extends BaseScreen
implements TextCallback {
    /**
     * Indexed by seat. An entry whose id is -1 counts as empty; clearSlot sets that value and the
     * counting and lookup code checks for it.
     */
    public Character[] slots;
    /**
     * Screen positions matching slots by index. Entries start null, so each must be set before
     * layoutSlots or paint reaches an occupied slot.
     */
    public Hotspot[] seats;
    public int turnCountdown;
    public int maxSlots = 2;
    public boolean inGame = false;
    /**
     * Set by startPlaying and cleared by setRoomData and endTurn.
     */
    public boolean readyFlag = false;
    public int tickCount;
    public int turnPlayerId;
    /**
     * The local player's ready state. It is kept in step with readyButton's text.
     */
    public boolean myReady = false;
    public byte roomType;
    public byte roomSubType;
    public int ownerId;
    public String ownerName;
    public int stake;
    /**
     * Index of the local player in slots, found by setRoomData. layoutSlots rotates the seat
     * positions from it.
     */
    public int selfSlot;
    /**
     * The four soft-key buttons. setOwner gives the owner altMenuButton and startButton, and gives
     * everyone else menuButton and readyButton.
     */
    private MenuItem2 startButton;
    private MenuItem2 readyButton;
    protected MenuItem2 menuButton;
    private MenuItem2 altMenuButton;
    protected MenuItem2 friendButton;
    /** The "Đóng" entry shared by both room menus; it only closes the popup. */
    protected MenuItem2 commonButton = new MenuItem2("Đóng", new Action() {
        public void execute() {
            main.Game.closeDialog();
        }
    });
    protected Vector floatingTexts = new Vector();
    public boolean selectedFlag = false;
    /**
     * The in-game chat line drawn at the top. chatTimer counts paints since it was set.
     */
    private String chatLine = null;
    private int chatTimer = 0;

    /**
     * size fixes the length of both arrays. Every slot starts null until setRoomData or setSlot
     * fills it.
     */
    public RoomScreen(int size) {
        this.friendButton = new MenuItem2("Kết bạn", new InviteListCommand(this));
        this.startButton = new MenuItem2("Bắt đầu", new StartGameCommand(this));
        this.readyButton = new MenuItem2("Sẵn sàng", new ReadyToggleCommand(this));
        this.menuButton = new MenuItem2("Menu", new RoomMenuCommand(this));
        this.altMenuButton = new MenuItem2("Menu", new RoomOptionsCommand(this));
        this.maxSlots = size;
        this.slots = new Character[this.maxSlots];
        this.seats = new Hotspot[this.maxSlots];
        this.selectedFlag = false;
        this.inGame = false;
    }

    /**
     * Linear scan that returns the first slot with the id, or null if none has it. Unlike
     * getSlotByName it does not skip null entries, so every slot before the match must be
     * non-null.
     */
    public final Character getSlotById(int id) {
        int count = this.slots.length;
        int i = 0;
        while (i < count) {
            if (this.slots[i].id == id) {
                return this.slots[i];
            }
            ++i;
        }
        return null;
    }

    /**
     * Matches hint without regard to case. Null slots and cleared slots (id -1) are skipped.
     */
    public final Character getSlotByName(String name) {
        int count = this.slots.length;
        int i = 0;
        while (i < count) {
            if (this.slots[i] != null && this.slots[i].id != -1 && this.slots[i].hint.toLowerCase().equals(name.toLowerCase())) {
                return this.slots[i];
            }
            ++i;
        }
        return null;
    }

    /**
     * Returns the seat index of the first slot with the id, or -1. Like getSlotById, it needs
     * non-null slots up to the match.
     */
    public final int indexOfSlotId(int id) {
        int count = this.slots.length;
        int i = 0;
        while (i < count) {
            if (this.slots[i].id == id) {
                return i;
            }
            ++i;
        }
        return -1;
    }

    /**
     * A case-sensitive match on hint that skips cleared slots but not null ones.
     */
    public final int indexOfSlotName(String name) {
        int count = this.slots.length;
        int i = 0;
        while (i < count) {
            if (this.slots[i].id != -1 && this.slots[i].hint.equals(name)) {
                return i;
            }
            ++i;
        }
        return -1;
    }

    /**
     * Effects advance first, then the seats are placed again each frame, so a change of players or
     * selfSlot shows on the next update.
     */
    public void update() {
        this.updateEffects();
        this.layoutSlots();
    }

    /**
     * Every key also goes to the chat input. Once that input holds any text, the chat panel opens
     * aimed at this room, and the key still reaches the base screen.
     */
    @Override
    public final void onKey(int key) {
        ChatMenu menu = ChatMenu.getInstance();
        menu.inputField.keyPressed(key);
        if (!menu.inputField.getText().equals("")) {
            menu.target = this;
            menu.active = true;
        }
        super.onKey(key);
    }

    @Override
    public void paint(Graphics graphics) {
        // The translation is reset to the origin and the clip is widened to the full screen, so
        // everything below draws in absolute screen coordinates whatever earlier painting left
        // set.
        graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
        graphics.setClip(0, 0, main.Game.screenWidth, main.Game.screenHeight);
        ScrollingTextBox.drawTag(graphics, main.Game.rightX - 10, main.Game.bottomY + 10, MenuItem2.formatNumber(this.stake));
        // The lobby draws each seated player's bubble at its seat. In play, only the chat line is
        // shown instead.
        if (!this.inGame) {
            int count = this.slots.length;
            int i = 0;
            while (i < count) {
                Character character = this.slots[i];
                if (character != null && character.id != -1) {
                    character.paintBubble(graphics, this.seats[i].x, this.seats[i].y, this.seats[i].anchor);
                }
                ++i;
            }
        } else if (this.chatLine != null) {
            ScrollingTextBox.drawBorderBox(graphics, 0, 0, main.Game.screenWidth, 20, 1, 0xFFFFFF, 0);
            TextRenderer2.drawText(graphics, this.chatLine, 5, 10, 0, 6);
            // The line stays for 51 paints: the timer goes from 0 up to 51 before it clears.
            this.chatTimer++;
            if (this.chatTimer > 50) {
                this.chatLine = null;
                this.chatTimer = 0;
            }
        }
        // The chat button is drawn at the same (10, 50) that handleInput hit-tests. The effects
        // go on next and super.paint draws last, on top.
        graphics.drawImage(GameImages.instance.chatButtonImage, 10, 50, 0);
        this.paintEffects(graphics);
        // While the chat panel is open its keys replace the room's.
        if (ChatMenu.getInstance().active && ChatMenu.getInstance().target == this) {
            ChatMenu.getInstance().paint(graphics);
        } else {
            super.paint(graphics);
        }
    }

    @Override
    public void handleInput() {
        // A tap on the chat button opens the panel only while it is closed.
        if (main.Game.pointerTapped && main.Game.isPointerIn(10, 50, GameImages.instance.chatButtonImage.getWidth(), GameImages.instance.chatButtonImage.getHeight()) && !ChatMenu.getInstance().active) {
            ChatMenu menu = ChatMenu.getInstance();
            menu.target = this;
            menu.active = true;
        }
        // While the chat panel is open it takes the soft keys instead of the room.
        if (ChatMenu.getInstance().active && ChatMenu.getInstance().target == this) {
            ChatMenu.getInstance().update();
            return;
        }
        super.handleInput();
    }

    /**
     * An out-of-range slot stores nothing, but the entry's bubbles are still cleared. A null entry
     * throws.
     */
    public void setSlot(Character entry, int slot) {
        if (slot >= 0 && slot < this.maxSlots) {
            this.slots[slot] = entry;
        }
        entry.hasBubble = false;
        entry.hasTopBubble = false;
    }

    /**
     * Each seat offset i from the local player gets a fixed spot. Offset 0, the local player, sits
     * bottom right. When exactly two slots are occupied, every other seated player goes top right.
     * Otherwise offset 1 goes left, offset 2 top right, and higher offsets right. For example,
     * with 4 slots and selfSlot 2, slot 2 is bottom right, slot 3 left, slot 0 top right and slot
     * 1 right. Empty slots are skipped but still use up their offset.
     */
    protected final void layoutSlots() {
        int count = this.slots.length;
        int occupied = this.countOccupiedSlots();
        int i = 0;
        while (i < count) {
            // Seats are assigned starting from the local player's slot
            int slotIdx = this.selfSlot + i;
            int slot = slotIdx % count;
            Character entry = this.slots[slot];
            if (entry != null && entry.name.length() > 0 && entry.id != -1) {
                Hotspot position = this.seats[slot];
                if (i == 0) {
                    position.x = main.Game.rightX - 20;
                    position.y = main.Game.screenHeight - main.Game.bottomBarHeight - 60;
                    position.anchor = 0;
                } else if (occupied == 2) {
                    position.x = main.Game.rightX - 20;
                    position.y = 10;
                    position.anchor = 2;
                } else if (i == 1) {
                    position.x = 10;
                    position.y = main.Game.bottomY - 50;
                    position.anchor = 1;
                } else if (i == 2) {
                    position.x = main.Game.rightX - 20;
                    position.y = 10;
                    position.anchor = 2;
                } else {
                    position.x = main.Game.screenWidth - 60;
                    position.y = main.Game.bottomY - 50;
                    position.anchor = 3;
                }
            }
            ++i;
        }
    }

    /**
     * A waiting message shows, then the leave request goes out, then a request for the table list
     * of the same room type.
     */
    protected void leaveTable() {
        main.Game.showWaiting("Xin chờ");
        PacketSender.getInstance().sendLeaveRoom(this.roomType, this.roomSubType);
        PacketSender.getInstance().sendRequestTables(this.roomType);
    }

    /**
     * Makes the room the current screen and fills slots in list order. More players than maxSlots
     * throws, and slots past the list keep their previous entries.
     */
    public void setRoomData(byte roomType, byte roomSubType, Vector players, int ownerId, int stake) {
        super.onEnter();
        this.inGame = false;
        this.myReady = false;
        this.readyFlag = false;
        this.readyButton.text = "Sẵn sàng";
        int count = players.size();
        int i = 0;
        while (i < count) {
            this.slots[i] = (Character)players.elementAt(i);
            // The owner's entry gets its top bubble and supplies ownerName. If the local player is
            // not in the list, selfSlot keeps its old value.
            if (this.slots[i].id == ownerId) {
                this.slots[i].hasTopBubble = true;
                this.ownerName = this.slots[i].hint;
            }
            if (this.slots[i].id == main.NongTraiHoangCungMidlet.m_myPlayerInfo.id) {
                this.selfSlot = i;
            }
            ++i;
        }
        this.roomType = roomType;
        this.roomSubType = roomSubType;
        this.stake = stake;
        // inGame was cleared above, so setOwner updates the bubbles and soft keys here instead of
        // returning early.
        this.setOwner(ownerId);
        System.gc();
    }

    /**
     * Clears the ready bubble and the hidden flag on every filled slot, the owner's included, and
     * puts the ready button back to its unready text.
     */
    public final void resetReadyState() {
        int i = 0;
        while (i < this.maxSlots) {
            if (this.slots[i] != null) {
                this.slots[i].hasBubble = false;
                this.slots[i].hidden = false;
            }
            ++i;
        }
        this.readyButton.text = "Sẵn sàng";
        this.myReady = false;
    }

    /**
     * The local player's own entry is never cleared. Setting id to -1 makes the counting and name
     * lookups treat the seat as empty.
     */
    public void clearSlot(int playerId) {
        Character entry = this.getSlotById(playerId);
        if (entry != null && entry.id != main.NongTraiHoangCungMidlet.m_myPlayerInfo.id) {
            entry.id = -1;
            entry.name = "";
            entry.amounts[0] = 0;
            entry.hasBubble = false;
            entry.hasTopBubble = false;
        }
    }

    /**
     * A new stake cancels every player's ready state.
     */
    public final void setStake(int stake) {
        this.stake = stake;
        this.resetReadyState();
    }

    public void endTurn() {
        this.myReady = false;
        this.inGame = false;
        this.readyFlag = false;
        this.stake = 0;
        main.NongTraiHoangCungMidlet.m_myPlayerInfo.hasBubble = false;
        // Must come after inGame is cleared, since setOwner returns early while locked.
        this.setOwner(this.ownerId);
        this.readyButton.text = "Sẵn sàng";
    }

    /**
     * Locks owner changes until endTurn. It also sets the left key to the menu and hides every
     * seated entry; resetReadyState unhides them.
     */
    public final void startPlaying() {
        this.inGame = true;
        this.readyFlag = true;
        this.leftKey = this.menuButton;
        int count = this.maxSlots;
        int i = 0;
        while (i < count) {
            if (this.slots[i] != null) {
                this.slots[i].hidden = true;
            }
            ++i;
        }
    }

    /**
     * The owner's entry gets both bubbles. The soft keys then depend on whether the local player
     * is the owner.
     */
    public final void setOwner(int playerId) {
        // ownerId is stored even while locked, but bubbles and commands change only when
        // unlocked.
        this.ownerId = playerId;
        if (this.inGame) {
            return;
        }
        Character entry = this.getSlotById(playerId);
        if (entry != null) {
            entry.hasBubble = true;
            entry.hasTopBubble = true;
        }
        if (this.ownerId == main.NongTraiHoangCungMidlet.m_myPlayerInfo.id) {
            this.leftKey = this.altMenuButton;
            this.rightKey = this.startButton;
        } else {
            this.leftKey = this.menuButton;
            this.rightKey = this.readyButton;
        }
    }

    public final void setOwnerByName(String playerName) {
        this.ownerName = playerName;
        if (this.inGame) {
            return;
        }
        Character entry = this.getSlotByName(playerName);
        if (entry != null) {
            entry.hasBubble = true;
            entry.hasTopBubble = true;
        }
        // Same as setOwner, but keyed on hint; a null name falls to the ready branch.
        if (this.ownerName != null && this.ownerName.equals(main.NongTraiHoangCungMidlet.m_myPlayerInfo.hint)) {
            this.leftKey = this.altMenuButton;
            this.rightKey = this.startButton;
        } else {
            this.leftKey = this.menuButton;
            this.rightKey = this.readyButton;
        }
    }

    /**
     * hasBubble marks a player as ready. For the local player, myReady and the ready button's text
     * follow the flag as well.
     */
    public final void setReadyFlag(int playerId, boolean ready) {
        Character entry = this.getSlotById(playerId);
        if (entry != null) {
            entry.hasBubble = ready;
            if (entry.id == main.NongTraiHoangCungMidlet.m_myPlayerInfo.id) {
                this.myReady = ready;
                main.Game.refreshScreen();
                if (this.myReady) {
                    this.readyButton.text = "Chuẩn bị";
                } else {
                    this.readyButton.text = "Sẵn sàng";
                }
            }
        }
    }

    /**
     * Two floating texts appear at the sender's seat: the given text, and 10 pixels lower the
     * amount without its sign. Balance value 0 then changes by the signed amount. For example, an
     * amount of -500 shows 500 and lowers the balance by 500. For the local player, both the
     * player info and the slot entry are adjusted.
     */
    public final void showCoinChange(int fromId, int amount, String text) {
        int shownAmount = amount < 0 ? -amount : amount;
        int slotIndex = this.indexOfSlotId(fromId);
        Character character = this.getSlotById(fromId);
        if (slotIndex != -1) {
            FloatingTextEffect effect = new FloatingTextEffect();
            effect.show(text, this.seats[slotIndex].x, this.seats[slotIndex].y, 0xFFFF00, 0);
            this.effects.addElement(effect);
            effect = new FloatingTextEffect();
            effect.show(MenuItem2.formatNumber(shownAmount), this.seats[slotIndex].x, this.seats[slotIndex].y + 10, 0xFFFF00, 0);
            this.effects.addElement(effect);
        }
        if (fromId == main.NongTraiHoangCungMidlet.m_myPlayerInfo.id) {
            int balance = main.NongTraiHoangCungMidlet.m_myPlayerInfo.getValue(0);
            main.NongTraiHoangCungMidlet.m_myPlayerInfo.setValue(balance + amount, 0);
        }
        if (character != null) {
            int balance = character.getValue(0);
            character.setValue(balance + amount, 0);
        }
    }

    /**
     * Blank messages are dropped. Others are sent, then echoed locally under the local player's
     * id.
     */
    @Override
    public final void sendChat(String message) {
        if (message.trim().equals("")) {
            return;
        }
        PacketSender.getInstance().sendRoomChat(this.roomType, this.roomSubType, message);
        this.showChatBubble(main.NongTraiHoangCungMidlet.m_myPlayerInfo.id, message);
    }

    /**
     * In play, the text replaces the top chat line and restarts its timer. In the lobby it goes to
     * the player's own bubble. Unknown and cleared players are ignored.
     */
    public void showChatBubble(int fromId, String text) {
        Character entry = this.getSlotById(fromId);
        if (entry != null && entry.id != -1) {
            if (this.inGame) {
                this.chatLine = entry.name + ": " + text;
                this.chatTimer = 0;
            } else {
                entry.setMessage(text);
            }
        }
    }

    /**
     * Null-safe count of slots whose id is not -1. layoutSlots uses it to spot a two-player table.
     */
    public final int countOccupiedSlots() {
        int occupied = 0;
        int i = 0;
        while (i < this.slots.length) {
            if (this.slots[i] != null && this.slots[i].id != -1) {
                ++occupied;
            }
            ++i;
        }
        return occupied;
    }

    /**
     * The ticker sits in the top bar during play and at bottomBarHeight in the lobby. It moves 2
     * pixels left per call. Once the text has fully scrolled off, it restarts from the right edge
     * and counts a loop. After two loops the text is cleared.
     */
    public final void drawTicker(Graphics graphics) {
        if (this.inGame) {
            ScrollingTextBox.drawBorderBox(graphics, 0, 0, main.Game.screenWidth, 20, 1, 0, 0);
            TextRenderer2.drawText(graphics, this.tickerText, this.tickerX, 10, 0xFFFFFF, 6);
        } else {
            ScrollingTextBox.drawBorderBox(graphics, 0, main.Game.bottomBarHeight, main.Game.screenWidth, 20, 1, 0, 0);
            TextRenderer2.drawText(graphics, this.tickerText, this.tickerX, main.Game.bottomBarHeight + 10, 0xFFFFFF, 6);
        }
        this.tickerX -= 2;
        if (-this.tickerWidth >= this.tickerX) {
            this.tickerX = main.Game.screenWidth;
            this.tickerLoops++;
        }
        if (this.tickerLoops >= 2) {
            this.tickerLoops = 0;
            this.tickerText = null;
        }
    }

    /**
     * Does nothing here. A subclass may override it to react to a turn change.
     */
    public void onSetTurn(int playerId, Packet packet) {
    }
}
