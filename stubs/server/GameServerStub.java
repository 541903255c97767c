// STAND-IN, not product code: the game-server stand-in (stubs/). A plain ServerSocket on 127.0.0.1
// that speaks the project's frame format (byte command, int body length, body) and answers the
// client's requests from in-memory state. Written from the client's readers; no persistence,
// no anti-cheat, no balancing.
package server;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Account traffic (each reply on its request's command number; "push" = sent unasked):
 * <pre>
 * register:  client -44 U provider, -2 U account U password U refCode  -> -2 z ok
 * log in:    client -44 U provider, -1 U account U password U version
 *            wrong account/password -> -1 U msg U "" (stored only), -50 U msg (shown)
 *            version older than requiredVersion -> -45 U text U url (notice; confirm opens url)
 *            account not active -> -28 U number U content (activation prompt)
 *            ok -> -3 own record; client -71 -> -71 s n, n x {s tableId, s version};
 *            client -5 b tableId for each -> -5 b tableId, s count, records (Catalog);
 *            after the last table: push -76 i ownId, s n, n x {b kind, s id, i count} (hub opens);
 *            5 s later client -88 -> -88 U welcome; 3 s after it, if adminNotice is set, push -38 adminNotice
 *            and the VIP offer -47 (ShopArea.offerVip)
 * forgot:    client -44 U provider, -44 U account -> -44 U number U content (sent as an SMS)
 *            unknown account -> -50 U msg
 * </pre>
 */
public class GameServerStub {
    public static final int DEFAULT_PORT = 19101;
    /** Largest body accepted from a client. */
    static final int MAX_BODY = 1 << 20;

    /** Number and text of the forgot-password SMS (-44 reply) and of the activation SMS (-28). */
    public String smsNumber = "8055";
    /** If not null, a login whose version is older gets a -45 update notice instead of -3. */
    public String requiredVersion = null;
    public String updateUrl = "http://127.0.0.1/update";
    /** Web link and its hex AES key, sent in -3 (the client's forum link). */
    public String linkUrl = "http://127.0.0.1/forum?d=";
    public String linkKey = "000102030405060708090a0b0c0d0e0f";
    /** If not null, the admin message (-38) each login gets after its welcome, with the VIP offer. */
    public String adminNotice = null;

    /** All accounts by name (exact spelling as registered). Tests may read and change them. */
    public final Map<String, Account> accounts =
            Collections.synchronizedMap(new LinkedHashMap<String, Account>());
    /** Connected clients. */
    public final List<Session> sessions = new CopyOnWriteArrayList<Session>();
    /** The commands of the game areas, asked in turn for any command the account part does not know. */
    public final List<Area> areas = new CopyOnWriteArrayList<Area>();

    /** The commands of one game area, with its state; handle answers false for a command it does not know. */
    public interface Area {
        boolean handle(Session session, int cmd, DataInputStream in) throws IOException;
    }

    private final int requestedPort;
    private ServerSocket serverSocket;
    private volatile boolean running;
    private int nextId = 1;

    public GameServerStub(int port) {
        this.requestedPort = port;
        areas.add(new ShopArea(this));
        areas.add(new GardenArea(this)); // before the pen: it passes -25/-72 not of garden birds on
        areas.add(new PenPondArea(this));
        areas.add(new SocialArea(this));
        areas.add(new CardsArea(this));
    }

    /** The stand-in as the README starts it; args: [port [required client version]]. */
    public static GameServerStub fromArgs(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        GameServerStub s = new GameServerStub(port);
        s.addAccount("demo", "demo");
        s.addAccount("moi", "moi").active = false;
        s.requiredVersion = args.length > 1 ? args[1] : null;
        s.adminNotice = "B\u1ea3o tr\u00ec m\u00e1y ch\u1ee7 l\u00fac 23h h\u00f4m nay";
        return s;
    }

    public static void main(String[] args) throws IOException {
        GameServerStub s = fromArgs(args);
        s.start();
        System.err.println("game-server stand-in listening on 127.0.0.1:" + s.getPort());
    }

    public synchronized void start() throws IOException {
        serverSocket = new ServerSocket(requestedPort, 50, InetAddress.getByName("127.0.0.1"));
        running = true;
        Thread t = new Thread(new Runnable() {
            public void run() {
                acceptLoop();
            }
        }, "stub-accept");
        t.start();
    }

    public int getPort() {
        return serverSocket == null ? -1 : serverSocket.getLocalPort();
    }

    /** Closes the listening socket and every client socket (the client sees a dropped connection). */
    public synchronized void stop() {
        running = false;
        try {
            if (serverSocket != null) {
                serverSocket.close();
            }
        } catch (IOException ignored) {
        }
        for (Session s : sessions) {
            s.close();
        }
        sessions.clear();
    }

    private void acceptLoop() {
        while (running) {
            try {
                Socket sock = serverSocket.accept();
                Session s = new Session(sock);
                sessions.add(s);
                Thread t = new Thread(s, "stub-client-" + sock.getPort());
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                if (running) {
                    System.err.println("stub: accept failed: " + e);
                }
            }
        }
    }

    // ---------------------------------------------------------------- accounts

    public synchronized Account addAccount(String name, String password) {
        Account a = new Account(nextId++, name, password);
        accounts.put(name, a);
        return a;
    }

    /** Account by name, ignoring case; null if none. */
    public Account findAccount(String name) {
        synchronized (accounts) {
            for (Account a : accounts.values()) {
                if (a.name.equalsIgnoreCase(name)) {
                    return a;
                }
            }
        }
        return null;
    }

    public Account findAccount(int id) {
        synchronized (accounts) {
            for (Account a : accounts.values()) {
                if (a.id == id) {
                    return a;
                }
            }
        }
        return null;
    }

    /** The register form checks the client makes (LoginScreen.onLogin, InputField.isValidChar), repeated here. */
    static boolean validAccountName(String name) {
        if (name == null || name.length() == 0 || name.length() > 15) {
            return false;
        }
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (!(c >= 'a' && c <= 'z' || c >= 'A' && c <= 'Z' || c >= '0' && c <= '9' || c == '_')) {
                return false;
            }
        }
        return true;
    }

    /** MD5 of the UTF-8 bytes as 32 lower-case hex digits (the client's PasswordHasher.hash). */
    static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte x : d) {
                hex.append(String.format("%02x", x & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- pushes used by tests

    /** -45 to every connected client: a notice whose confirm opens url (LoginScreen.openMessage). */
    public void sendNotice(String text, String url) {
        for (Session s : sessions) {
            s.sendNotice(text, url);
        }
    }

    /** -28 to every connected client: the activation prompt; confirm sends (number, content) by SMS. */
    public void sendActivationPrompt(String number, String content) {
        for (Session s : sessions) {
            s.sendActivationPrompt(number, content);
        }
    }

    /** The session logged in as this account, or null. */
    public Session sessionOf(String accountName) {
        for (Session s : sessions) {
            if (s.account != null && s.account.name.equalsIgnoreCase(accountName)) {
                return s;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- one client

    /** A reply under construction: body written through out, sent as one frame. */
    public static final class Msg {
        final int cmd;
        final ByteArrayOutputStream buf = new ByteArrayOutputStream();
        public final DataOutputStream out = new DataOutputStream(buf);

        public Msg(int cmd) {
            this.cmd = cmd;
        }
    }

    public final class Session implements Runnable {
        final Socket socket;
        private final DataOutputStream out;
        /** Logged-in account, or null. */
        public volatile Account account;
        /** Provider id from the first -44 (or -31) of this connection; null before it. */
        public volatile String provider;
        /** -5 tables answered on this connection; once all are, the own kingdom (-76) follows. */
        private final Set<Integer> tablesSent = new HashSet<Integer>();
        private boolean homeSent;

        Session(Socket socket) throws IOException {
            this.socket = socket;
            this.out = new DataOutputStream(socket.getOutputStream());
        }

        public void run() {
            try {
                DataInputStream in = new DataInputStream(socket.getInputStream());
                while (true) {
                    int cmd = in.readByte();
                    int len = in.readInt();
                    if (len < 0 || len > MAX_BODY) {
                        throw new IOException("bad body length " + len);
                    }
                    byte[] body = new byte[len];
                    in.readFully(body);
                    try {
                        handle(cmd, new DataInputStream(new ByteArrayInputStream(body)), len);
                    } catch (EOFException e) {
                        System.err.println("stub: command " + cmd + ": body too short (" + len + " bytes)");
                    } catch (RuntimeException e) {
                        System.err.println("stub: command " + cmd + " failed: " + e);
                        e.printStackTrace();
                    }
                }
            } catch (IOException e) {
                // the client went away or stop() closed the socket
            } finally {
                close();
                sessions.remove(this);
            }
        }

        void close() {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }

        public void send(Msg m) {
            byte[] body = m.buf.toByteArray();
            synchronized (out) {
                try {
                    out.writeByte(m.cmd);
                    out.writeInt(body.length);
                    out.write(body);
                    out.flush();
                } catch (IOException e) {
                    close();
                }
            }
        }

        /** Sends a reply whose body is one writeUTF (e.g. -50/-68 notice, -88 welcome). */
        void sendText(int cmd, String text) throws IOException {
            Msg m = new Msg(cmd);
            m.out.writeUTF(text);
            send(m);
        }

        void sendTwoTexts(int cmd, String a, String b) {
            Msg m = new Msg(cmd);
            try {
                m.out.writeUTF(a);
                m.out.writeUTF(b);
            } catch (IOException impossible) {
                throw new IllegalStateException(impossible);
            }
            send(m);
        }

        public void sendNotice(String text, String url) {
            sendTwoTexts(-45, text, url);
        }

        public void sendActivationPrompt(String number, String content) {
            sendTwoTexts(-28, number, content);
        }

        // ------------------------------------------------ dispatch: one small method a command

        void handle(int cmd, DataInputStream in, int len) throws IOException {
            switch (cmd) {
                case -44: onText(in); break;
                case -2: onRegister(in); break;
                case -1: onLogin(in); break;
                case -71: onItemList(); break;
                case -5: onTable(in); break;
                case -76: onKingdom(in); break;
                case -88: onWelcome(); break;
                case -31:
                    if (account == null) {
                        onProviderInt(in);
                        break;
                    }
                    // logged in, -31 is an area's command (remove a friend): on to the areas
                default:
                    for (Area area : areas) {
                        if (area.handle(this, cmd, in)) {
                            return;
                        }
                    }
                    System.err.println("stub: unknown command " + cmd + " (" + len + " bytes), ignored");
            }
        }

        /**
         * -44 U. The first one of a connection is the provider id (no reply); a repeat of the same
         * text is ignored; any other is a forgot-password request for that account name, answered
         * -44 (U number, U content) which the client sends as an SMS at once.
         */
        void onText(DataInputStream in) throws IOException {
            String text = in.readUTF();
            if (provider == null) {
                provider = text;
                return;
            }
            if (text.equals(provider)) {
                return;
            }
            Account a = findAccount(text);
            if (a == null) {
                sendText(-50, "T\u00e0i kho\u1ea3n kh\u00f4ng t\u1ed3n t\u1ea1i");
                return;
            }
            sendTwoTexts(-44, smsNumber, "MK " + a.name);
        }

        /** -31 I: provider id sent as an int (the client's only int sender without a reply). */
        void onProviderInt(DataInputStream in) throws IOException {
            provider = String.valueOf(in.readInt());
        }

        /** -2 U account, U password, U refCode. Reply -2 z ok (LoginScreen.onRegisterResult). */
        void onRegister(DataInputStream in) throws IOException {
            String name = in.readUTF();
            String password = in.readUTF();
            String ref = in.readUTF();
            boolean ok = validAccountName(name) && password.length() > 0 && findAccount(name) == null;
            if (ok) {
                addAccount(name, password).refCode = ref;
            }
            Msg m = new Msg(-2);
            m.out.writeBoolean(ok);
            send(m);
        }

        /**
         * -1 U account, U password, U version. Wrong account or password: -1 (U message, U url),
         * which the client only stores, then -50 U message, which it shows. Version older than
         * the required one: -45 update notice. Inactive account: -28 activation prompt. Otherwise -3.
         */
        void onLogin(DataInputStream in) throws IOException {
            String name = in.readUTF();
            String password = in.readUTF();
            String version = in.readUTF();
            if (requiredVersion != null && requiredVersion.compareTo(version) > 0) {
                sendNotice("\u0110\u00e3 c\u00f3 phi\u00ean b\u1ea3n m\u1edbi, b\u1ea1n c\u00f3 mu\u1ed1n c\u1eadp nh\u1eadt?", updateUrl);
                return;
            }
            Account a = findAccount(name);
            if (a == null || !a.password.equals(password)) {
                String msg = a == null ? "T\u00e0i kho\u1ea3n kh\u00f4ng t\u1ed3n t\u1ea1i"
                        : "Sai m\u1eadt kh\u1ea9u";
                sendTwoTexts(-1, msg, "");
                sendText(-50, msg);
                return;
            }
            if (!a.active) {
                sendActivationPrompt(smsNumber, "KH " + a.name);
                return;
            }
            account = a;
            sendOwnRecord(a);
        }

        /** -3: the own record MessageHandler reads into m_myPlayerInfo (field names as there). */
        void sendOwnRecord(Account a) throws IOException {
            Msg m = new Msg(-3);
            DataOutputStream o = m.out;
            o.writeInt(a.id);
            o.writeUTF(a.name);
            o.writeInt(a.level);      // playerLevel
            o.writeInt(a.coins);      // amounts[0] = Coin
            o.writeInt(a.ruby);       // amounts[1] = Ruby
            o.writeInt(a.avatar);     // value = avatar (tooltip, table 7) id
            o.writeUTF(md5(a.password)); // password, as PasswordHasher.hash gives it
            o.writeUTF(linkUrl);      // linkUrl
            o.writeUTF(linkKey);      // linkKey (hex AES key)
            o.writeInt(a.exp);        // exp
            o.writeBoolean(a.selected);
            o.writeUTF(a.fullName);   // fullName
            o.writeUTF(a.status);     // description
            o.writeUTF(a.mobile);     // mobile
            o.writeByte(a.gender);    // gender
            send(m);
        }

        /** -71 (no body). Reply -71: s n, n x {s id, s value} (Catalog.ITEM_PAIRS). */
        void onItemList() throws IOException {
            Msg m = new Msg(-71);
            m.out.writeShort(Catalog.ITEM_PAIRS.length);
            for (short[] p : Catalog.ITEM_PAIRS) {
                m.out.writeShort(p[0]);
                m.out.writeShort(p[1]);
            }
            send(m);
        }

        /** -5 b tableId. Reply -5: b tableId, s count, records (Catalog.LAYOUT). */
        void onTable(DataInputStream in) throws IOException {
            int id = in.readByte();
            if (!Catalog.hasTable(id)) {
                System.err.println("stub: -5 unknown table " + id + ", ignored");
                return;
            }
            Msg m = new Msg(-5);
            Catalog.writeTable(m.out, id);
            send(m);
            tablesSent.add(id);
            if (account != null && !homeSent && tablesSent.size() == Catalog.ITEM_PAIRS.length) {
                // Nothing in the client asks for its own kingdom after login: -76 with the own id
                // is what opens the hub (FarmScreen2) and starts the -88 welcome timer.
                homeSent = true;
                sendKingdom(account.id);
            }
        }

        /**
         * -76 i playerId. Reply -76: i playerId; for the own id also s n, n x {b kind, s id, i count}
         * (the inventory). For another id only the id (the client greets with its own target name).
         */
        void onKingdom(DataInputStream in) throws IOException {
            sendKingdom(in.readInt());
        }

        void sendKingdom(int playerId) throws IOException {
            Msg m = new Msg(-76);
            m.out.writeInt(playerId);
            Account a = account;
            if (a != null && a.id == playerId) {
                synchronized (a) {
                    m.out.writeShort(a.items.size());
                    for (Map.Entry<String, Integer> e : a.items.entrySet()) {
                        String[] k = e.getKey().split(":");
                        m.out.writeByte(Integer.parseInt(k[0]));
                        m.out.writeShort(Integer.parseInt(k[1]));
                        m.out.writeInt(e.getValue());
                    }
                }
            }
            send(m);
        }

        /** -88 (no body). Reply -88 U welcome text. */
        void onWelcome() throws IOException {
            String who = account == null ? "b\u1ea1n" : account.name;
            sendText(-88, "Ch\u00e0o m\u1eebng " + who + " \u0111\u1ebfn v\u1edbi V\u01b0\u01a1ng Qu\u1ed1c Ho\u00e0ng Cung!");
            if (adminNotice != null && account != null) {
                final Session s = this;
                new Timer(true).schedule(new TimerTask() {
                    public void run() {
                        try {
                            s.sendText(-38, adminNotice);
                        } catch (IOException ignored) {
                        }
                        new ShopArea(GameServerStub.this).offerVip(s);
                    }
                }, 3000); // after the welcome has been read
            }
        }
    }
}
