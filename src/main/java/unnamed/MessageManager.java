package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.Game;
import main.NongTraiHoangCungMidlet;

/**
 * The inbox: one ChatBox a conversation, shown as tabs in the ScrollingTextBox frame. Left and
 * right switch the tab, up and down scroll it, '*' ends the quick chat. A ChatBox is keyed by the
 * other player's id, which it keeps in partnerId (its third constructor value); its status is the
 * status line shown under the tabs and its two buttons are the left and right soft keys.
 */
public final class MessageManager extends BaseScreen {
    public static int marginX = 10;
    public static int marginY = 24;
    private static MessageManager instance;
    /** The conversations, newest last. */
    public Vector conversations = new Vector();
    public int currentIndex;
    /** The other player's id in the current conversation. */
    public int currentPartnerId;
    private BaseScreen returnScreen;
    private InputField inputField;
    private MenuItem2 closeButton;
    private MenuItem2 sendButton;

    public static MessageManager getInstance() {
        if (instance == null) {
            instance = new MessageManager();
        }
        return instance;
    }

    public MessageManager() {
        closeButton = new MenuItem2("Đóng", new ReturnToMenuAction2(this));
        sendButton = new MenuItem2("Gửi", new ResetAction(this));
        inputField = new InputField();
        inputField.x = marginX + 5;
        inputField.y = Game.screenHeight - Game.bottomBarHeight - 20;
        inputField.width = Game.screenWidth - (marginX << 1) - 10;
        inputField.height = rowHeight + 2;
        inputField.focused = true;
    }

    public final ChatBox getEntry(int index) {
        if (index >= 0 && index < conversations.size()) {
            return (ChatBox) conversations.elementAt(index);
        }
        return null;
    }

    /**
     * The conversation with this player, or null.
     */
    public final ChatBox findChat(int id) {
        for (int i = 0; i < conversations.size(); i++) {
            ChatBox box = (ChatBox) conversations.elementAt(i);
            if (box.partnerId == id) {
                return box;
            }
        }
        return null;
    }

    /**
     * The conversation with this player, made if there is none yet. Replies are allowed in it
     * when canReply is set (player chats), not in Admin notes.
     */
    private ChatBox getOrCreate(int id, String name, String status, boolean canReply) {
        ChatBox box = findChat(id);
        if (box == null) {
            box = new ChatBox(name, name, id, closeButton, canReply ? sendButton : null, canReply);
            box.status = status;
            conversations.addElement(box);
            ScrollingTextBox.getInstance().setTabCount(conversations.size());
        } else if (status != null && status.length() > 0) {
            box.status = status;
        }
        return box;
    }

    /**
     * A message from a player (canReply) or from the system (id -9999 "Admin"); extra, when not
     * empty, becomes the conversation's status line.
     */
    public final void addMessage(int id, String name, String text, String extra, boolean canReply) {
        ChatBox box = getOrCreate(id, name, extra, canReply);
        box.addMessage(text, name, 0);
    }

    /**
     * Opens (or brings forward) a chat with this player, for the user to write the first line.
     */
    public final void openChat(int id, String name, String status) {
        ChatBox box = getOrCreate(id, name, status, true);
        currentIndex = conversations.indexOf(box);
    }

    /**
     * A sworn-brother request from this player: the text is the request, and the conversation's
     * keys accept or decline it (-30) until it is answered.
     */
    public final void openFriendRequest(final int id, String name, String text, String extra, boolean canReply) {
        final ChatBox box = getOrCreate(id, name, extra, canReply);
        box.addMessage(text, name, 0);
        box.awaitingAnswer = true;
        box.leftButton = new MenuItem2("Đồng ý", new Action() {
            public void execute() {
                answer(box, id, true);
            }
        });
        box.rightButton = new MenuItem2("Không", new Action() {
            public void execute() {
                answer(box, id, false);
            }
        });
        if (Game.currentScreen == this) {
            selectTab(currentIndex);
        }
    }

    private void answer(ChatBox box, int id, boolean accepted) {
        PacketSender.getInstance().sendFriendReply(id, accepted);
        if (accepted) {
            GameData.getInstance().friends = null;
        }
        box.awaitingAnswer = false;
        box.leftButton = closeButton;
        box.rightButton = sendButton;
        box.canReply = true;
        selectTab(currentIndex);
    }

    /**
     * Shows the inbox over the given screen, at the conversation chosen last (the newest one
     * otherwise); close() goes back to that screen.
     */
    public final void show(BaseScreen screen) {
        if (screen != this) {
            returnScreen = screen;
        }
        if (currentIndex < 0 || currentIndex >= conversations.size()) {
            currentIndex = conversations.size() - 1;
        }
        ChatBox box = getEntry(currentIndex);
        ScrollingTextBox.getInstance().show(box == null ? "" : box.title, Game.screenWidth - (marginX << 1), Game.screenHeight - (marginY << 1), conversations.size());
        selectTab(currentIndex);
        Game.closeDialog();
        super.onEnter();
    }

    private void selectTab(int index) {
        ChatBox box = getEntry(index);
        if (box == null) {
            return;
        }
        currentIndex = index;
        currentPartnerId = box.partnerId;
        ScrollingTextBox.getInstance().updateText(box.title, index);
        box.reset();
        leftKey = box.leftButton;
        rightKey = box.rightButton;
        midKey = box.canReply ? inputField.command : null;
    }

    public final void close() {
        leftKey = null;
        midKey = null;
        rightKey = null;
        returnScreen.onEnter();
    }

    /**
     * Sends the typed line to the player of this conversation (-34) and adds it to the box.
     */
    public final void send(ChatBox box) {
        String text = inputField.getText().trim();
        if (box == null || text.length() == 0) {
            return;
        }
        PacketSender.getInstance().sendChatMessage(box.partnerId, text);
        box.addMessage(text, NongTraiHoangCungMidlet.m_myPlayerInfo.name, 1);
        inputField.setText("");
    }

    public final void handleInput() {
        if (Game.keys[4] && currentIndex > 0) {
            selectTab(currentIndex - 1);
        } else if (Game.keys[6] && currentIndex < conversations.size() - 1) {
            selectTab(currentIndex + 1);
        }
        if (Game.keys[4] || Game.keys[6]) {
            Game.keys[4] = false;
            Game.keys[6] = false;
        }
        ChatBox box = getEntry(currentIndex);
        if (box != null) {
            if (Game.keys[2]) {
                Game.keys[2] = false;
                box.scroll(-1);
            } else if (Game.keys[8]) {
                Game.keys[8] = false;
                box.scroll(1);
            } else {
                box.scroll(0);
            }
        }
        if (Game.keys[10]) {
            Game.keys[10] = false;
            close();
            return;
        }
        super.handleInput();
    }

    public final void onKey(int key) {
        ChatBox box = getEntry(currentIndex);
        if (box != null && box.canReply) {
            inputField.keyPressed(key);
        }
    }

    public final void update() {
        inputField.update();
    }

    public final void paint(Graphics g) {
        returnScreen.paint(g);
        ScrollingTextBox.getInstance().paintList(g);
        ChatBox box = getEntry(currentIndex);
        if (box != null) {
            g.translate(-g.getTranslateX(), -g.getTranslateY());
            g.translate(marginX, marginY + 18);
            box.paint(g);
            g.translate(-g.getTranslateX(), -g.getTranslateY());
            g.setClip(0, 0, Game.screenWidth, Game.screenHeight);
            if (box.canReply) {
                inputField.paint(g);
            }
        }
        super.paint(g);
    }
}
