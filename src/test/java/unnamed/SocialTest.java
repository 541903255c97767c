/*
 * Drives the game client with key presses through its friend list, search, sworn-brother invites,
 * kingdom visits, messages and rankings, against an in-process game server. It checks screens,
 * list contents, server-side account state and wire frames. Each test starts from cleared record
 * stores, two accounts (alice and bob) and a launched game, and start must run before any login.
 * Peer opens a second raw socket session that plays the other player, and stop closes it before
 * stopping the game. The helpers enterHub, zone and menu turn hub and popup navigation into single
 * calls.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static testsupport.GameDriver.*;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import main.Game;
import server.Account;
import server.GameServerStub;
import server.GardenArea;
import server.PenPondArea;
import server.SocialArea;
import testsupport.Emulator;
import testsupport.GameDriver;

/** Friends, search, sworn brothers, visits, messages and ranking, against the stand-in. */
public class SocialTest {
    /**
     * Key code sent for the star key, which opens the message inbox in f3 and f5; 42 is the
     * character code of '*'.
     */
    private static final int STAR = 42;
    private final GameDriver game = new GameDriver();
    private SocialArea social;
    private Account me;
    private Account bob;
    /**
     * Set only by tests that need a second connected player, so stop checks it for null.
     */
    private Peer peer;

    @Before
    public void start() {
        Emulator.clearRecordStores();
        game.withServer();
        social = SocialArea.of(game.server);
        me = game.server.addAccount("alice", "pw");
        bob = game.server.addAccount("bob", "pw");
        game.startGame();
        GameData.getInstance().friends = null; // the list cached by an earlier launch in this JVM
    }

    @After
    public void stop() throws IOException {
        if (peer != null) {
            peer.socket.close();
        }
        game.stop();
    }

    /** Logs in and waits out the welcome the hub shows five seconds after it opens. */
    private void enterHub() {
        game.loginAs("alice", "pw");
        awaitDialog("Chào mừng");
        game.key(FIRE);
    }

    private void awaitDialog(String text) {
        // Matches by prefix, so a dialog with a name or figure after the given text still counts.
        // dialogText is checked for null before startsWith.
        await("\"" + text + "\"", () -> dialogText() != null && dialogText().startsWith(text));
    }

    private void zone(int index) {
        // Reads the hub's selectedIndex by reflection and presses RIGHT until it equals index,
        // then enters with the right soft key. This relies on RIGHT eventually reaching every
        // index.
        while ((Integer) read(null, FarmScreen2.class, "selectedIndex") != index) {
            game.key(RIGHT);
        }
        game.key(RIGHT_SOFT);
    }

    /** Opens the list popup's "Menu" (left key) and runs its entry at this row. */
    private void menu(int row) {
        game.key(LEFT_SOFT);
        // With row 0 no DOWN is pressed, so FIRE runs the entry the popup opens on.
        for (int i = 0; i < row; i++) {
            game.key(DOWN);
        }
        game.key(FIRE);
    }

    private ItemListPopup list() {
        return ItemListPopup.getInstance();
    }

    /**
     * Joins the popup's character names with single spaces. For friends bob then carol it gives
     * "bob carol", so assertions also check the order.
     */
    private String names() {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < list().items.size(); i++) {
            s.append(i > 0 ? " " : "").append(((Character) list().items.elementAt(i)).name);
        }
        return s.toString();
    }

    @Test
    public void f1FriendListChatsRemovesShowsInfoAndOpensTheSearch() {
        Account carol = game.server.addAccount("carol", "pw");
        social.makeFriends(me.id, bob.id);
        social.makeFriends(me.id, carol.id);
        enterHub();
        zone(4);
        await("the friend list", () -> Game.currentScreen == list());
        // Friends appear in the order makeFriends added them.
        assertEquals("bob carol", names());
        game.key(FIRE);
        assertSame(MessageManager.getInstance(), Game.currentScreen);
        assertEquals(bob.id, MessageManager.getInstance().currentPartnerId);
        game.key(LEFT_SOFT);
        assertTrue(Game.currentScreen instanceof FarmScreen2);
        zone(4);
        // In the friend list menu, row 0 removes the selected friend (bob, on the server too), row
        // 1 opens InfoPanel for the selection, row 2 opens the country search, and row 3 returns
        // to the hub.
        menu(0);
        assertEquals("carol", names());
        assertFalse(social.areFriends(me.id, bob.id));
        menu(1);
        assertSame(InfoPanel.getInstance(), Game.currentScreen);
        assertEquals("carol", ((Character) read(InfoPanel.getInstance(), InfoPanel.class, "player")).name);
        game.key(LEFT_SOFT);
        zone(4);
        menu(2);
        assertSame(CountrySearchScreen.getInstance(), Game.currentScreen);
        game.key(LEFT_SOFT);
        zone(4);
        menu(3);
        assertTrue(Game.currentScreen instanceof FarmScreen2);
    }

    @Test
    public void f2SearchFindsAnOnlineKingdomToInviteAndVisit() throws IOException {
        social.makeFriends(me.id, game.server.addAccount("bobo", "pw").id);
        Peer bobo = new Peer(game.server.getPort(), "bobo", "pw"); // online, so that the search keeps it
        peer = new Peer(game.server.getPort(), "bob", "pw");
        enterHub();
        zone(4);
        await("the friend list", () -> Game.currentScreen == list());
        menu(2);
        // Typing "BO" returns both bob and bobo, in that order.
        game.type(FIRE, "BO");
        game.key(RIGHT_SOFT);
        await("the results", () -> Game.currentScreen == list() && names().equals("bob bobo"));
        // FIRE on bob sends an invite, which bob's peer receives as -32 carrying alice's id. Then
        // DOWN and FIRE on bobo, already a friend, gives the already-listed dialog, and UP with
        // LEFT_SOFT visits bob.
        game.key(FIRE);
        assertEquals("Đã gửi lời mời kết nghĩa đến bob", dialogText());
        assertEquals(me.id, peer.next(-32).readInt());
        game.key(FIRE);
        game.key(DOWN);
        game.key(FIRE);
        assertEquals("Bạn đã có người này trong danh sách .", dialogText());
        game.key(FIRE);
        game.key(UP);
        game.key(LEFT_SOFT);
        await("bob's garden", () -> Game.currentScreen instanceof FarmScreen);
        assertEquals(bob.id, Game.mainScreen.farmOwnerId);
        bobo.socket.close();
    }

    @Test
    public void f3AnInviteIsAnsweredAndTheInviterSeesTheAnswer() throws IOException {
        peer = new Peer(game.server.getPort(), "bob", "pw");
        enterHub();
        // The invite is recorded on the server directly, so bob's -30 with false is taken as an
        // answer to it and alice is shown the refusal.
        social.onInvite(me, bob.id);
        peer.send(-30, o -> {
            o.writeInt(me.id);
            o.writeBoolean(false);
        });
        awaitDialog("bob không đồng ý");
        game.key(FIRE);
        Account carol = game.server.addAccount("carol", "pw");
        social.onInvite(me, carol.id);
        // Carol answers through the server rather than a socket, and her acceptance adds her to
        // alice's friend list.
        social.onAnswer(carol, me.id, true);
        awaitDialog("carol đã nhận lời kết nghĩa");
        game.key(FIRE);
        zone(4);
        await("the friend list", () -> Game.currentScreen == list() && names().equals("carol"));
        menu(3);
        // Bob now invites alice. The pending badge goes to 1, the star key opens the inbox, and
        // its left key accepts.
        peer.send(-32, o -> o.writeInt(me.id));
        await("the badge", () -> Game.mainScreen.pendingCount == 1);
        game.key(STAR);
        MessageManager inbox = MessageManager.getInstance();
        assertSame(inbox, Game.currentScreen);
        assertEquals("Đồng ý", inbox.leftKey.text);
        game.key(LEFT_SOFT);
        DataInputStream answer = peer.next(-30);
        assertEquals(me.id, answer.readInt());
        assertEquals("alice", answer.readUTF());
        // Steps over the bytes between alice's name and the answer flag, which the test leaves
        // unchecked.
        answer.skipBytes(14);
        assertTrue(answer.readBoolean());
        assertTrue(social.areFriends(me.id, bob.id));
        game.key(LEFT_SOFT);
        zone(4);
        // Bob, accepted last, is listed after carol.
        await("the friend list", () -> Game.currentScreen == list() && names().equals("carol bob"));
    }

    @Test
    public void f4VisitAFriendsKingdomStealInTheGardenLookAtThePondAndGoHome() {
        social.makeFriends(me.id, bob.id);
        // The plant starts 45 minutes back, which is what lets bob's first plot show coin drops
        // that alice can take.
        GardenArea.of(game.server).garden(bob).plants[0] =
                new GardenArea.Plant(1, System.currentTimeMillis() - 45 * GardenArea.MINUTE, 60);
        PenPondArea pens = null;
        // Keeps the last PenPondArea among the server's areas.
        for (GameServerStub.Area area : game.server.areas) {
            pens = area instanceof PenPondArea ? (PenPondArea) area : pens;
        }
        PenPondArea.PenAnimal hen = pens.place(bob).animals.get(0);
        // Moves the hen's last feeding 25 hours back. The await further down passes only once
        // alice's feeding sets fedAt within the last hour.
        hen.fedAt -= 25 * 3600000L;
        enterHub();
        zone(4);
        await("the friend list", () -> Game.currentScreen == list());
        game.key(RIGHT_SOFT);
        awaitDialog("Xin chào mừng bạn đến thăm vương quốc bob");
        game.key(FIRE);
        assertEquals(bob.id, Game.mainScreen.farmOwnerId);
        assertEquals("Về nhà", Game.mainScreen.leftKey.text);
        zone(6);
        await("bob's garden", () -> Game.currentScreen instanceof FarmScreen
                && FarmScreen.getPlots(FarmScreen.getInstance())[0].hasCoinDrops());
        game.key(FIRE);
        java.util.Vector<?> offered = (java.util.Vector<?>) read(Game.popupMenu, PopupMenu.class, "items");
        assertEquals(2, offered.size());
        assertEquals("Lượm tiền", ((MenuItem2) offered.get(0)).text);
        assertEquals("Bắt sâu", ((MenuItem2) offered.get(1)).text);
        game.key(FIRE);
        // Account starts with 5000 coins, so any collected drop raises the count above that.
        await("the stolen money", () -> me.coins > 5000);
        menu(3);
        assertTrue(Game.currentScreen instanceof FarmScreen2);
        zone(3);
        await("bob's pond", () -> Game.currentScreen instanceof FishPond);
        game.key(FIRE);
        // Two steps right and FIRE choose an owner-only pond action, which a visitor is refused.
        game.key(RIGHT);
        game.key(RIGHT);
        game.key(FIRE);
        assertEquals("Bạn chỉ được ghé thăm.", dialogText());
        game.key(FIRE);
        game.key(RIGHT_SOFT); // "Menu": stock a fish
        assertEquals("Bạn chỉ được ghé thăm.", dialogText());
        game.key(FIRE);
        game.key(LEFT_SOFT);
        await("bob's hub", () -> Game.currentScreen instanceof FarmScreen2);
        zone(5);
        await("bob's pen", () -> Game.currentScreen instanceof VisitorScreen);
        game.key(FIRE);
        game.key(FIRE);
        await("the animal list", () -> Game.currentScreen == list());
        game.key(LEFT_SOFT); // "Cho ăn"
        await("bob's animal fed", () -> System.currentTimeMillis() - hen.fedAt < 3600000L);
        game.key(RIGHT_SOFT);
        game.key(DOWN);
        game.key(DOWN);
        game.key(FIRE);
        game.key(LEFT_SOFT);
        await("bob's hub", () -> Game.currentScreen instanceof FarmScreen2);
        game.key(LEFT_SOFT);
        // Leaving bob's hub with the left soft key goes home, where the hub's left key shows the
        // exit label and farmOwnerId returns to alice.
        await("home", () -> Game.mainScreen.leftKey.text.equals("Thoát"));
        assertEquals(me.id, Game.mainScreen.farmOwnerId);
    }

    @Test
    public void f5MessagesRaiseTheBadgeAndAreReadAndAnswered() throws IOException {
        game.withServer("0"); // the README's stand-in: an admin message follows the welcome
        // The server was replaced above, so both accounts are made again and me is reassigned.
        me = game.server.addAccount("alice", "pw");
        game.server.addAccount("bob", "pw");
        peer = new Peer(game.server.getPort(), "bob", "pw");
        enterHub();
        peer.send(-34, o -> {
            o.writeInt(me.id);
            o.writeUTF("Chào alice");
        });
        // Bob's message raises the count to 1, and the admin message then makes it 2.
        await("the message", () -> Game.mainScreen.pendingCount == 1);
        await("the badge", () -> Game.mainScreen.pendingCount == 2);
        awaitDialog("Tặng ngay"); // the VIP offer that comes with it
        game.key(RIGHT_SOFT);
        game.key(STAR);
        MessageManager inbox = MessageManager.getInstance();
        assertSame(inbox, Game.currentScreen);
        // Opening the inbox clears the pending count.
        assertEquals(0, Game.mainScreen.pendingCount);
        assertTrue(inbox.getEntry(0).lines.toString().contains("bob : \u0c80Chào alice"));
        game.type(FIRE, "Chào bob");
        game.key(RIGHT_SOFT);
        // The reply reaches bob as -34 carrying alice's id, her name and the typed text.
        DataInputStream line = peer.next(-34);
        assertEquals(me.id, line.readInt());
        assertEquals("alice", line.readUTF());
        assertEquals("Chào bob", line.readUTF());
        // RIGHT moves to the next conversation, the admin one at index 1.
        game.key(RIGHT);
        assertEquals("Admin", inbox.getEntry(inbox.currentIndex).title);
        assertTrue(inbox.getEntry(1).lines.toString().contains("Bảo trì"));
        game.key(LEFT_SOFT);
        assertTrue(Game.currentScreen instanceof FarmScreen2);
    }

    @Test
    public void f6RankingTabsAndAnEntrysInfoAndChat() {
        // Level 5 puts bob above alice (level 1) in the default ranking. The kind-8 item gives him
        // a count that the ranking with mode 4 shows.
        bob.level = 5;
        bob.addItem(8, 1, 3);
        enterHub();
        zone(2);
        await("the ranking", () -> Game.currentScreen == list());
        assertEquals(0, Game.mainScreen.rankingMode);
        assertEquals("bob alice", names());
        menu(2);
        await("the fish ranking", () -> Game.mainScreen.rankingMode == 4 && Game.currentScreen == list());
        assertEquals("bob alice", names());
        // The count shown in the list must equal the server's item count for bob.
        assertEquals(bob.itemCount(8, 1), ((Character) list().items.elementAt(0)).count);
        game.key(RIGHT_SOFT);
        game.key(DOWN);
        game.key(DOWN);
        game.key(FIRE);
        assertSame(InfoPanel.getInstance(), Game.currentScreen);
        game.key(LEFT_SOFT);
        zone(2);
        await("the ranking", () -> Game.currentScreen == list());
        game.key(FIRE);
        assertSame(MessageManager.getInstance(), Game.currentScreen);
        assertEquals(bob.id, MessageManager.getInstance().currentPartnerId);
    }

    /** A second player on a raw socket (frame: byte command, int length, body). */
    static final class Peer {
        interface Body {
            void write(DataOutputStream out) throws IOException;
        }

        final Socket socket;

        Peer(int port, String name, String password) throws IOException {
            socket = new Socket("127.0.0.1", port);
            // Reads time out after eight seconds, so a frame that never comes fails the test
            // instead of hanging it.
            socket.setSoTimeout(8000);
            // Sends -44, then the -1 login (name, password, "1"), and blocks until the -3 login
            // reply, so the peer is online when the constructor returns.
            send(-44, o -> o.writeUTF("peer"));
            send(-1, o -> {
                o.writeUTF(name);
                o.writeUTF(password);
                o.writeUTF("1");
            });
            next(-3);
        }

        void send(int cmd, Body body) throws IOException {
            // The body is written to a buffer first, so its length is known before the header is
            // sent.
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            body.write(new DataOutputStream(bytes));
            DataOutputStream out = new DataOutputStream(socket.getOutputStream());
            out.writeByte(cmd);
            out.writeInt(bytes.size());
            out.write(bytes.toByteArray());
        }

        /** The body of the next frame with this command (others are skipped). */
        DataInputStream next(int cmd) throws IOException {
            // Frames with other commands are read in full and dropped, so a test may wait past
            // pushes it does not check. Each call reads from the socket's current position.
            DataInputStream in = new DataInputStream(socket.getInputStream());
            while (true) {
                int c = in.readByte();
                byte[] body = new byte[in.readInt()];
                in.readFully(body);
                if (c == cmd) {
                    return new DataInputStream(new java.io.ByteArrayInputStream(body));
                }
            }
        }
    }
}
