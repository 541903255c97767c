// STAND-IN, not product code: the card rooms (Tiến lên, Xì tố) and the lucky spin of the game-server stand-in.
package server;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import server.GameServerStub.Msg;
import server.GameServerStub.Session;

/**
 * Card rooms and lucky spin (each reply on its request's command number; "all" = every client at the
 * table; b/s/i/l/z/U = byte/short/int/long/boolean/UTF, B[] = s length + bytes). Room requests after
 * the lobby start with b zone, b table (the client's roomType/roomSubType).
 * <pre>
 * game:    -67 b type -> -67 b type (1 Tiến lên, 3 Xì tố, 0 = back to the farm)
 * zones:   1 -> 1 {b zone, b players, b seats, b 0, U name, b seedId (icon)}... (of the chosen game)
 * tables:  2 b zone -> 2 b zone, U zone name, {b table, b players, b 4, z locked, z playing, i bet}...
 * join:    3 b zone, b table, U password -> 3 b zone, b table, i ownerId, i bet, 4 x {i id (-1 empty) |
 *          i id, U name, i coins, s avatar, i level, z ready, U zone name}; the others get 11 b seat, i id,
 *          U name, i coins, s avatar, i level, U zone name. Wrong password, full or playing table: -50 U text.
 *          A client alone at a table gets a BOT (11), which says ready (6) every second while the table waits.
 * find:    15 b game ("Tìm bàn chơi") -> as join, at the first open table with players, else an empty one
 * leave:   4 b b -> others 4 i leaverId, i ownerId (the next client owns the table when the owner leaves;
 *          a client left alone gets a bot)
 * bet:     5 b b i bet (owner) -> all 5 b b i bet (ready marks cleared)
 * ready:   6 b b z ready (not the owner) -> all 6 i id, z ready
 * start:   7 b b (owner; everyone else ready, 2+ players, all can pay the bet) -> the hand below;
 *          refused: Xì tố 7 b 0, U text; Tiến lên -50 U text
 * kick:    8 b b i id (owner, no hand on) -> all, the kicked one too: 8 b b i id
 * chat:    9 b b U text -> the others 9 b b i id, U text
 * password: 10 b b U text (owner) -> no reply; the table asks for it from then on
 * coins:   22 b b i id, i amount, U text (pushed when a hand settles in Tiến lên)
 * Tiến lên (52 cards, value = rank*4+suit, rank 0 = "3", 12 = "2"; the client's CoreUtil rules):
 *   deal 7 b b b countdown, 13 x b (sorted), i firstId (holder of the lowest card)
 *   play 25 b b b n n x b -> all 25 b b i id, b n, n x b, i nextId, b cardsLeft
 *   pass 12 b b -> all 12 b b i id, i nextId, z newRound (a leader's pass plays its lowest card)
 *   a hand emptied: all 27 b b i id, b place, i 0, i 0; one hand left: all 26 b b i lastId, b n, n x b;
 *   then 22 per player: the first out gets the bet from each other player
 *   instant win 28 b b (checked on the dealt hand) -> all 28 b b i id, 13 x b, then 22 as above
 * Xì tố (32 cards 7..A, value = suit*13 + glyph, glyph 0 = A, 6..12 = 7..K):
 *   deal: 7 b 1, B[] own 2 cards, b countdown; 89 b n, n x {U name, B[] open card}; the ante (the bet)
 *   of each player as 83 z true, l bet, U name, l maxBet; then the turns 86 i id, b info (1 = opens the
 *   round and can raise; 0 = follow or fold); four rounds, a new card 85 b card, U name after each of the
 *   first three; the opener of a round rotates.
 *   follow 80 b b (or 81 with 0) -> all 80 l paid, U name; raise 83 b b l n -> all 83 z true, l n, U name,
 *   l maxBet, or 81 b b l n -> all 81 U name, l n, l pot, l maxBet; a bad raise -> 83 z false, U text;
 *   fold 82 b b -> all 82 U name. End: 91 U name, B[] cards for each player, then 87 b n,
 *   n x {U name, i 0, l earn, l coinsBefore, b cards}, n x U hand name (winner first); the pot goes to the
 *   best hand still in.
 * spin:    -62 -> -62 25 x {b kind, i id, i awardId, U "x"+qty}; -59 b 0 -> -59 b 0, i cost, i 0;
 *          -59 b 1 -> -59 b 1, i cost, i awardId, U award name (Ruby paid, item added), then the push
 *          -61 U "Quay số", b kind, i qty, i id (the client adds the item); too little Ruby: -50 U text
 * </pre>
 * Bots do the simplest legal thing a little later (botDelayMs): Tiến lên, lead the lowest card, beat a
 * single with the lowest higher card, else pass; Xì tố, open with the bet, else follow.
 */
public final class CardsArea implements GameServerStub.Area {
    public static final int TIEN_LEN = 1;
    public static final int XI_TO = 3;
    public static final int SEATS = 4;
    public static final int TABLES = 6;
    public static final String[] ZONE_NAMES = {"S\u00e0n \u0110\u1ed3ng", "S\u00e0n B\u1ea1c", "S\u00e0n V\u00e0ng"};
    static final int[] ZONE_BETS = {100, 500, 1000};
    static final String[] XT_HANDS = {"M\u1eadu th\u1ea7u", "\u0110\u00f4i", "Th\u00fa", "S\u00e1m c\u00f4", "S\u1ea3nh",
        "Th\u00f9ng", "C\u00f9 l\u0169", "T\u1ee9 qu\u00fd", "Th\u00f9ng ph\u00e1 s\u1ea3nh"};
    /** Spin board items {kind, id}; slot i holds item i % 13, x1 for the first 13 slots, x5 after. */
    static final int[][] SPIN_ITEMS = {{0, 1}, {0, 2}, {0, 3}, {1, 1}, {1, 2}, {3, 1}, {3, 2}, {4, 1}, {4, 2},
        {5, 1}, {5, 2}, {8, 1}, {8, 2}};

    private final GameServerStub server;
    /** Tables by key(game, zone, no), made on first use. */
    public final Map<Integer, Table> tables = new LinkedHashMap<Integer, Table>();
    /** The game each client chose with -67. */
    private final Map<Session, Integer> gameOf = new HashMap<Session, Integer>();
    /** Turn time sent with a deal (the client counts it down about once a second). */
    public int countdown = 30;
    /** Hands for the next deals, in seat order, sorted or not; taken first, the rest is dealt at random. */
    public final List<byte[]> riggedHands = Collections.synchronizedList(new ArrayList<byte[]>());
    /** Ruby a spin costs. */
    public int spinCost = 1;
    /** Slot (0..24) of the next spin's award; -1 = at random. */
    public int nextSpinSlot = -1;
    public long botDelayMs = 300;
    private final Random random = new Random();
    /** Runs the bots' moves and the tick; its thread ends when idle. */
    private final ScheduledThreadPoolExecutor timer;
    private ScheduledFuture<?> ticking;
    private int nextBotId = 900001;

    public CardsArea(GameServerStub server) {
        this.server = server;
        timer = new ScheduledThreadPoolExecutor(1, r -> {
            Thread t = new Thread(r, "stub-cards");
            t.setDaemon(true);
            return t;
        });
        timer.setKeepAliveTime(2, TimeUnit.SECONDS);
        timer.allowCoreThreadTimeOut(true);
    }

    /** The cards area of a stand-in server (for tests). */
    public static CardsArea of(GameServerStub server) {
        for (GameServerStub.Area a : server.areas) {
            if (a instanceof CardsArea) {
                return (CardsArea) a;
            }
        }
        return null;
    }

    // ------------------------------------------------------------ state

    /** One player at a table; a bot has no session. */
    public final class Seat {
        public final int id;
        public final String name;
        final Session session;
        final Account account;
        public boolean ready;
        public int botCoins = 100000;
        /** Until the first hand ends: four 3s also win at once (the client's canAct). */
        boolean firstGame = true;

        Seat(Session session) {
            this.session = session;
            this.account = session.account;
            this.id = account.id;
            this.name = account.name;
        }

        Seat(int id, String name) {
            this.session = null;
            this.account = null;
            this.id = id;
            this.name = name;
        }

        public boolean bot() {
            return session == null;
        }

        public int coins() {
            return account != null ? account.coins : botCoins;
        }

        void addCoins(int delta) {
            if (account != null) {
                synchronized (account) {
                    account.coins += delta;
                }
            } else {
                botCoins += delta;
            }
        }
    }

    public final class Table {
        public final int game;
        public final int zone;
        public final int no;
        public int bet;
        public String password = "";
        public final Seat[] seats = new Seat[SEATS];
        public int ownerId = -1;
        /** Every chat line said here, "name: text". */
        public final List<String> chat = new ArrayList<String>();
        TienLen tl;
        XiTo xt;

        Table(int game, int zone, int no) {
            this.game = game;
            this.zone = zone;
            this.no = no;
            this.bet = ZONE_BETS[zone - 1];
        }

        public boolean playing() {
            return tl != null || xt != null;
        }

        public Seat seat(int id) {
            for (Seat s : seats) {
                if (s != null && s.id == id) {
                    return s;
                }
            }
            return null;
        }

        int count() {
            int n = 0;
            for (Seat s : seats) {
                if (s != null) {
                    n++;
                }
            }
            return n;
        }

        int clients() {
            int n = 0;
            for (Seat s : seats) {
                if (s != null && !s.bot()) {
                    n++;
                }
            }
            return n;
        }

        /** The seated players in seat order. */
        public List<Seat> players() {
            List<Seat> l = new ArrayList<Seat>();
            for (Seat s : seats) {
                if (s != null) {
                    l.add(s);
                }
            }
            return l;
        }

        void toAll(Out o) {
            for (Seat s : seats) {
                if (s != null && !s.bot()) {
                    s.session.send(o.m);
                }
            }
        }

        void toOthers(Out o, int exceptId) {
            for (Seat s : seats) {
                if (s != null && !s.bot() && s.id != exceptId) {
                    s.session.send(o.m);
                }
            }
        }
    }

    static int key(int game, int zone, int no) {
        return game * 10000 + zone * 100 + no;
    }

    /** The table (made on first use). */
    public synchronized Table table(int game, int zone, int no) {
        Table t = tables.get(key(game, zone, no));
        if (t == null) {
            t = new Table(game, zone, no);
            tables.put(key(game, zone, no), t);
        }
        return t;
    }

    synchronized Table tableOf(Session s) {
        for (Table t : tables.values()) {
            for (Seat seat : t.seats) {
                if (seat != null && seat.session == s) {
                    return t;
                }
            }
        }
        return null;
    }

    /** A reply body built without checked exceptions. */
    static final class Out {
        final Msg m;

        Out(int cmd) {
            m = new Msg(cmd);
        }

        Out b(int v) {
            try {
                m.out.writeByte(v);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return this;
        }

        Out s(int v) {
            try {
                m.out.writeShort(v);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return this;
        }

        Out i(int v) {
            try {
                m.out.writeInt(v);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return this;
        }

        Out l(long v) {
            try {
                m.out.writeLong(v);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return this;
        }

        Out z(boolean v) {
            try {
                m.out.writeBoolean(v);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return this;
        }

        Out u(String v) {
            try {
                m.out.writeUTF(v);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return this;
        }

        /** s length, then the bytes (the client's TextRenderer.readBytes). */
        Out bytes(List<Integer> v) {
            s(v.size());
            for (int x : v) {
                b(x);
            }
            return this;
        }
    }

    static void notice(Session s, String text) {
        s.send(new Out(-50).u(text).m);
    }

    // ------------------------------------------------------------ dispatch

    public boolean handle(Session session, int cmd, DataInputStream in) throws IOException {
        if (session.account == null) {
            return false;
        }
        synchronized (this) {
            switch (cmd) {
                case -67: onGame(session, in.readByte()); return true;
                case -62: onSpinBoard(session); return true;
                case -59: onSpin(session, in.readByte()); return true;
                default: break;
            }
            Integer game = gameOf.get(session);
            if (game == null || cmd < 1 || cmd > 83) {
                return false;
            }
            switch (cmd) {
                case 1: onZones(session, game); return true;
                case 2: onTables(session, game, in.readByte()); return true;
                case 3: onJoin(session, game, in.readByte(), in.readByte(), in.readUTF()); return true;
                case 15: in.readByte(); onQuickJoin(session, game); return true;
                default: break;
            }
            Table t = tableOf(session);
            if (t == null) {
                return cmd <= 28 || cmd >= 80;
            }
            Seat me = t.seat(session.account.id);
            in.readByte();
            in.readByte();
            switch (cmd) {
                case 4: leave(t, me); return true;
                case 5: onBet(t, me, in.readInt()); return true;
                case 6: onReady(t, me, in.readBoolean()); return true;
                case 7: onStart(t, me); return true;
                case 8: onKick(t, me, in.readInt()); return true;
                case 9: onChat(t, me, in.readUTF()); return true;
                case 10: onPassword(t, me, in.readUTF()); return true;
                case 12: if (t.tl != null) { t.tl.pass(me); } return true;
                case 25: if (t.tl != null) { t.tl.play(me, readCards(in)); } return true;
                case 28: if (t.tl != null) { t.tl.instantWin(me); } return true;
                case 80: if (t.xt != null) { t.xt.follow(me); } return true;
                case 81: {
                    long n = in.readLong();
                    if (t.xt != null) {
                        if (n == 0) {
                            t.xt.follow(me);
                        } else {
                            t.xt.raise(me, n, true);
                        }
                    }
                    return true;
                }
                case 82: if (t.xt != null) { t.xt.fold(me); } return true;
                case 83: if (t.xt != null) { t.xt.raise(me, in.readLong(), false); } return true;
                default: return false;
            }
        }
    }

    static byte[] readCards(DataInputStream in) throws IOException {
        int n = in.readByte();
        byte[] c = new byte[Math.max(0, n)];
        in.readFully(c);
        return c;
    }

    /** Runs a bot's move after botDelayMs, under the area's lock. */
    void later(final Runnable r) {
        timer.schedule(() -> {
            synchronized (CardsArea.this) {
                try {
                    r.run();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }, botDelayMs, TimeUnit.MILLISECONDS);
    }

    /**
     * Every second while anyone is seated: clients gone from the server leave their tables; waiting
     * bots say they are ready.
     */
    void tick() {
        synchronized (this) {
            try {
                boolean seated = false;
                gameOf.keySet().retainAll(server.sessions);
                for (Table t : new ArrayList<Table>(tables.values())) {
                    for (Seat s : t.seats) {
                        if (s != null && !s.bot() && !server.sessions.contains(s.session)) {
                            leave(t, s);
                        }
                    }
                    seated |= t.clients() > 0;
                    if (!t.playing() && t.clients() > 0) {
                        for (Seat s : t.seats) {
                            if (s != null && s.bot() && s.id != t.ownerId) {
                                s.ready = true;
                                t.toAll(new Out(6).i(s.id).z(true));
                            }
                        }
                    }
                }
                if (!seated && ticking != null) {
                    ticking.cancel(false);
                    ticking = null;
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    // ------------------------------------------------------------ lobby

    void onGame(Session s, int type) {
        Table t = tableOf(s);
        if (t != null) {
            leave(t, t.seat(s.account.id));
        }
        if (type == TIEN_LEN || type == XI_TO) {
            gameOf.put(s, type);
        } else {
            gameOf.remove(s);
        }
        s.send(new Out(-67).b(type).m);
    }

    void onZones(Session s, int game) {
        Out o = new Out(1);
        for (int z = 1; z <= ZONE_NAMES.length; z++) {
            int players = 0;
            for (int no = 1; no <= TABLES; no++) {
                players += table(game, z, no).count();
            }
            o.b(z).b(players).b(TABLES * SEATS).b(0).u(ZONE_NAMES[z - 1]).b(z);
        }
        s.send(o.m);
    }

    void onTables(Session s, int game, int zone) {
        if (zone < 1 || zone > ZONE_NAMES.length) {
            notice(s, "S\u00e0n kh\u00f4ng t\u1ed3n t\u1ea1i");
            return;
        }
        Out o = new Out(2).b(zone).u(ZONE_NAMES[zone - 1]);
        for (int no = 1; no <= TABLES; no++) {
            Table t = table(game, zone, no);
            o.b(no).b(t.count()).b(SEATS).z(t.password.length() > 0).z(t.playing()).i(t.bet);
        }
        s.send(o.m);
    }

    void onJoin(Session s, int game, int zone, int no, String password) {
        if (zone < 1 || zone > ZONE_NAMES.length || no < 1 || no > TABLES) {
            notice(s, "B\u00e0n kh\u00f4ng t\u1ed3n t\u1ea1i");
            return;
        }
        Table old = tableOf(s);
        if (old != null) {
            leave(old, old.seat(s.account.id));
        }
        Table t = table(game, zone, no);
        if (t.password.length() > 0 && !t.password.equals(password)) {
            notice(s, "Sai m\u1eadt kh\u1ea9u");
            return;
        }
        if (t.playing()) {
            notice(s, "B\u00e0n \u0111ang ch\u01a1i");
            return;
        }
        if (t.count() == SEATS) {
            notice(s, "B\u00e0n \u0111\u00e3 \u0111\u1ee7 ng\u01b0\u1eddi");
            return;
        }
        Seat me = new Seat(s);
        int at = sit(t, me);
        Out o = new Out(3).b(zone).b(no).i(t.ownerId).i(t.bet);
        for (Seat p : t.seats) {
            if (p == null) {
                o.i(-1);
            } else {
                writePlayer(o.i(p.id), t, p).z(p.ready || p.id == t.ownerId).u(ZONE_NAMES[zone - 1]);
            }
        }
        s.send(o.m);
        t.toOthers(joined(t, at, me), me.id);
        if (t.clients() == 1 && t.count() == 1) {
            seatBot(t);
        }
    }

    /** "Tìm bàn chơi": the first open table with players and a free seat, else the first empty one. */
    void onQuickJoin(Session s, int game) {
        Table empty = null;
        for (int z = 1; z <= ZONE_NAMES.length; z++) {
            for (int no = 1; no <= TABLES; no++) {
                Table t = table(game, z, no);
                if (t.playing() || t.password.length() > 0 || t.count() == SEATS) {
                    continue;
                }
                if (t.count() > 0) {
                    onJoin(s, game, z, no, "");
                    return;
                }
                if (empty == null) {
                    empty = t;
                }
            }
        }
        if (empty == null) {
            notice(s, "Kh\u00f4ng c\u00f2n b\u00e0n tr\u1ed1ng");
            return;
        }
        onJoin(s, game, empty.zone, empty.no, "");
    }

    /** Seats a player at the first free seat; the first player owns the table. Returns the seat. */
    int sit(Table t, Seat p) {
        for (int i = 0; i < SEATS; i++) {
            if (t.seats[i] == null) {
                t.seats[i] = p;
                if (ticking == null) {
                    ticking = timer.scheduleAtFixedRate(this::tick, 1, 1, TimeUnit.SECONDS);
                }
                if (t.ownerId == -1) {
                    t.ownerId = p.id;
                }
                return i;
            }
        }
        throw new IllegalStateException("table full");
    }

    Out writePlayer(Out o, Table t, Seat p) {
        int avatar = p.account != null ? p.account.avatar : 1;
        int level = p.account != null ? p.account.level : 1;
        return o.u(p.name).i(p.coins()).s(avatar).i(level);
    }

    Out joined(Table t, int at, Seat p) {
        return writePlayer(new Out(11).b(at).i(p.id), t, p).u(ZONE_NAMES[t.zone - 1]);
    }

    /** Seats a bot (for a client alone at a table; tests may seat more). */
    public synchronized Seat seatBot(Table t) {
        int id = nextBotId++;
        Seat bot = new Seat(id, "Bot" + (id - 900000));
        int at = sit(t, bot);
        bot.ready = true;
        t.toAll(joined(t, at, bot));
        if (bot.id != t.ownerId) {
            t.toAll(new Out(6).i(bot.id).z(true));
        }
        return bot;
    }

    /** A player leaves (4, a kick aside, or a dropped connection); the others get 4 leaver, owner. */
    public synchronized void leave(Table t, Seat p) {
        if (p == null) {
            return;
        }
        if (t.tl != null) {
            t.tl.leave(p);
        }
        if (t.xt != null) {
            t.xt.leave(p);
        }
        unseat(t, p);
        if (t.clients() == 0) {
            reset(t);
            return;
        }
        t.toAll(new Out(4).i(p.id).i(t.ownerId));
        if (t.count() == 1 && !t.playing()) {
            seatBot(t);
        }
    }

    void unseat(Table t, Seat p) {
        for (int i = 0; i < SEATS; i++) {
            if (t.seats[i] == p) {
                t.seats[i] = null;
            }
        }
        if (t.ownerId == p.id) {
            t.ownerId = -1;
            for (Seat s : t.seats) {
                if (s != null && !s.bot()) {
                    t.ownerId = s.id;
                    break;
                }
            }
        }
    }

    /** An empty table (bots alone leave too) starts over. */
    void reset(Table t) {
        Arrays.fill(t.seats, null);
        t.ownerId = -1;
        t.password = "";
        t.bet = ZONE_BETS[t.zone - 1];
        t.tl = null;
        t.xt = null;
    }

    // ------------------------------------------------------------ room

    void onBet(Table t, Seat me, int bet) {
        if (me.id != t.ownerId || t.playing() || bet <= 0) {
            return;
        }
        t.bet = bet;
        t.toAll(new Out(5).b(t.zone).b(t.no).i(bet));
        for (Seat s : t.seats) {
            if (s != null) {
                s.ready = false;
            }
        }
    }

    void onReady(Table t, Seat me, boolean ready) {
        if (me.id == t.ownerId || t.playing()) {
            return;
        }
        me.ready = ready;
        t.toAll(new Out(6).i(me.id).z(ready));
    }

    void onStart(Table t, Seat me) {
        if (me.id != t.ownerId || t.playing()) {
            return;
        }
        String refused = null;
        for (Seat s : t.seats) {
            if (s != null && s.id != t.ownerId && !s.ready) {
                refused = "C\u00f2n ng\u01b0\u1eddi ch\u01b0a s\u1eb5n s\u00e0ng";
            }
            if (s != null && s.coins() < t.bet) {
                refused = s.name + " kh\u00f4ng \u0111\u1ee7 ti\u1ec1n c\u01b0\u1ee3c";
            }
        }
        if (t.count() < 2) {
            refused = "Ch\u01b0a \u0111\u1ee7 ng\u01b0\u1eddi ch\u01a1i";
        }
        if (refused != null) {
            if (t.game == XI_TO) {
                me.session.send(new Out(7).b(0).u(refused).m);
            } else {
                notice(me.session, refused);
            }
            return;
        }
        if (t.game == TIEN_LEN) {
            t.tl = new TienLen(t);
            t.tl.deal();
        } else {
            t.xt = new XiTo(t);
            t.xt.deal();
        }
    }

    void onKick(Table t, Seat me, int id) {
        Seat p = t.seat(id);
        if (me.id != t.ownerId || p == null || p == me || t.playing()) {
            return;
        }
        Out o = new Out(8).b(t.zone).b(t.no).i(id);
        unseat(t, p);
        t.toAll(o);
        if (!p.bot()) {
            p.session.send(o.m);
        }
    }

    void onChat(Table t, Seat me, String text) {
        t.chat.add(me.name + ": " + text);
        t.toOthers(new Out(9).b(t.zone).b(t.no).i(me.id).u(text), me.id);
    }

    void onPassword(Table t, Seat me, String password) {
        if (me.id == t.ownerId) {
            t.password = password;
        }
    }

    /** A hand is over: ready marks are cleared and the players' first game is behind them. */
    void handOver(Table t) {
        t.tl = null;
        t.xt = null;
        for (Seat s : t.seats) {
            if (s != null) {
                s.ready = false;
                s.firstGame = false;
            }
        }
    }

    /** Shuffled cards of a deck, with the rigged hands first (one per player, in seat order). */
    List<List<Integer>> deal(List<Integer> deck, int players, int size) {
        List<Integer> rest = new ArrayList<Integer>(deck);
        List<List<Integer>> hands = new ArrayList<List<Integer>>();
        for (int p = 0; p < players; p++) {
            List<Integer> h = new ArrayList<Integer>();
            if (!riggedHands.isEmpty()) {
                for (byte c : riggedHands.remove(0)) {
                    h.add((int) c);
                    rest.remove(Integer.valueOf(c));
                }
            }
            hands.add(h);
        }
        Collections.shuffle(rest, random);
        for (List<Integer> h : hands) {
            while (h.size() < size) {
                h.add(rest.remove(0));
            }
        }
        return hands;
    }

    // ------------------------------------------------------------ Tiến lên

    /** Hand type as the client's CoreUtil.handRank gives it; cards sorted. */
    static int tlRank(byte[] c) {
        int n = c.length;
        if (n == 0) {
            return -1;
        }
        boolean same = true;
        for (int i = 1; i < n; i++) {
            same &= c[i] / 4 == c[0] / 4;
        }
        if (n == 1) {
            return 0;
        }
        if (same && n <= 4) {
            return n == 2 ? 2 : n == 3 ? 3 : 6;
        }
        if (n == 6 || n == 8) {
            boolean pairs = true;
            for (int i = 0; i < n; i += 2) {
                pairs &= c[i] / 4 == c[i + 1] / 4 && (i == 0 || c[i] / 4 == c[i - 1] / 4 + 1);
            }
            if (pairs) {
                return n == 6 ? 4 : 5;
            }
        }
        if (n >= 3 && c[n - 1] / 4 != 12) {
            boolean run = true;
            for (int i = 1; i < n; i++) {
                run &= c[i] / 4 == c[i - 1] / 4 + 1;
            }
            if (run) {
                return 1;
            }
        }
        return -1;
    }

    /** Whether cards (type r) beat the previous play p (type pr; p null = nothing to beat). */
    static boolean tlBeats(byte[] c, int r, byte[] p, int pr) {
        if (r == -1) {
            return false;
        }
        if (p == null) {
            return true;
        }
        boolean twos = p[0] / 4 == 12;
        int n = c.length;
        switch (pr) {
            case 0: return r == 0 && c[0] > p[0] || twos && (r == 4 || r == 5 || r == 6);
            case 1: return r == 1 && n == p.length && c[n - 1] > p[p.length - 1];
            case 2: return r == 2 && c[1] > p[1] || twos && (r == 5 || r == 6);
            case 3: return r == 3 && c[2] > p[2];
            case 4: return r == 4 && c[5] > p[5] || r == 5 || r == 6;
            case 5: return r == 5 && c[7] > p[7];
            case 6: return r == 6 && c[3] > p[3] || r == 5;
            default: return false;
        }
    }

    /** An instant win on the dealt 13: four 2s, four 3s (first game), 3..A, six pairs, five pairs in a row. */
    static boolean tlInstantWin(List<Integer> hand, boolean firstGame) {
        int[] count = new int[13];
        for (int c : hand) {
            count[c / 4]++;
        }
        if (count[12] == 4 || count[0] == 4 && firstGame) {
            return true;
        }
        boolean dragon = true;
        int pairs = 0;
        int run = 0;
        int longest = 0;
        for (int r = 0; r < 13; r++) {
            dragon &= r == 12 || count[r] > 0;
            pairs += count[r] / 2;
            run = count[r] >= 2 ? run + 1 : 0;
            longest = Math.max(longest, run);
        }
        return dragon || pairs >= 6 || longest >= 5;
    }

    final class TienLen {
        final Table t;
        final List<Seat> order;
        final Map<Integer, List<Integer>> hands = new HashMap<Integer, List<Integer>>();
        final Map<Integer, List<Integer>> dealt = new HashMap<Integer, List<Integer>>();
        final Set<Integer> passed = new LinkedHashSet<Integer>();
        final List<Integer> finished = new ArrayList<Integer>();
        final List<Seat> gone = new ArrayList<Seat>();
        int current = -1;
        byte[] last;
        int lastBy = -1;
        boolean over;

        TienLen(Table t) {
            this.t = t;
            this.order = t.players();
        }

        void deal() {
            List<Integer> deck = new ArrayList<Integer>();
            for (int c = 0; c < 52; c++) {
                deck.add(c);
            }
            List<List<Integer>> h = CardsArea.this.deal(deck, order.size(), 13);
            int lowest = 99;
            for (int i = 0; i < order.size(); i++) {
                List<Integer> hand = h.get(i);
                Collections.sort(hand);
                hands.put(order.get(i).id, hand);
                dealt.put(order.get(i).id, new ArrayList<Integer>(hand));
                if (hand.get(0) < lowest) {
                    lowest = hand.get(0);
                    current = order.get(i).id;
                }
            }
            for (Seat s : order) {
                if (!s.bot()) {
                    Out o = new Out(7).b(t.zone).b(t.no).b(countdown);
                    for (int c : hands.get(s.id)) {
                        o.b(c);
                    }
                    s.session.send(o.i(current).m);
                }
            }
            for (final Seat s : order) {
                if (s.bot() && tlInstantWin(dealt.get(s.id), s.firstGame)) {
                    later(() -> instantWin(s));
                    return;
                }
            }
            botTurn();
        }

        boolean hasCards(int id) {
            List<Integer> h = hands.get(id);
            return h != null && !h.isEmpty();
        }

        /** The next player after id (seat order) who holds cards and has not passed; -1 if none. */
        int nextActive(int id, boolean skipPassed) {
            int at = indexOf(id);
            for (int k = 1; k <= order.size(); k++) {
                int other = order.get((at + k) % order.size()).id;
                if (hasCards(other) && (!skipPassed || !passed.contains(other))) {
                    return other;
                }
            }
            return -1;
        }

        int indexOf(int id) {
            for (int i = 0; i < order.size(); i++) {
                if (order.get(i).id == id) {
                    return i;
                }
            }
            return 0;
        }

        int withCards() {
            int n = 0;
            for (Seat s : order) {
                if (hasCards(s.id)) {
                    n++;
                }
            }
            return n;
        }

        void play(Seat me, byte[] cards) {
            if (over || me == null || me.id != current) {
                return;
            }
            Arrays.sort(cards);
            List<Integer> hand = hands.get(me.id);
            List<Integer> left = new ArrayList<Integer>(hand);
            for (byte c : cards) {
                if (!left.remove(Integer.valueOf(c))) {
                    return;
                }
            }
            int r = tlRank(cards);
            if (!tlBeats(cards, r, last, last == null ? -1 : tlRank(last))) {
                if (!me.bot()) {
                    notice(me.session, "B\u00e0i kh\u00f4ng h\u1ee3p l\u1ec7");
                }
                return;
            }
            hand.retainAll(Collections.emptyList());
            hand.addAll(left);
            last = cards;
            lastBy = me.id;
            boolean out = hand.isEmpty();
            if (out) {
                finished.add(me.id);
            }
            current = nextActive(me.id, true);
            Out o = new Out(25).b(t.zone).b(t.no).i(me.id).b(cards.length);
            for (byte c : cards) {
                o.b(c);
            }
            t.toAll(o.i(current).b(hand.size()));
            if (out) {
                t.toAll(new Out(27).b(t.zone).b(t.no).i(me.id).b(finished.size() - 1).i(0).i(0));
            }
            if (withCards() <= 1) {
                gameOver();
                return;
            }
            if (current == -1) {
                newRound(me.id);
            }
            botTurn();
        }

        void pass(Seat me) {
            if (over || me == null || me.id != current) {
                return;
            }
            if (last == null) {
                play(me, new byte[] {(byte) (int) hands.get(me.id).get(0)});
                return;
            }
            passed.add(me.id);
            boolean round = true;
            for (Seat s : order) {
                if (s.id != lastBy && hasCards(s.id) && !passed.contains(s.id)) {
                    round = false;
                }
            }
            if (round) {
                newRound(lastBy);
            } else {
                current = nextActive(me.id, true);
            }
            t.toAll(new Out(12).b(t.zone).b(t.no).i(me.id).i(current).z(round));
            botTurn();
        }

        /** Everyone else passed: the last player to play leads, or the next one if that player is out. */
        void newRound(int leader) {
            passed.clear();
            last = null;
            lastBy = -1;
            current = hasCards(leader) ? leader : nextActive(leader, false);
        }

        void instantWin(Seat me) {
            if (over || me == null || !tlInstantWin(dealt.get(me.id), me.firstGame)) {
                return;
            }
            over = true;
            Out o = new Out(28).b(t.zone).b(t.no).i(me.id);
            for (int c : dealt.get(me.id)) {
                o.b(c);
            }
            t.toAll(o);
            settle(me.id);
        }

        void leave(Seat p) {
            if (over || !order.contains(p)) {
                return;
            }
            hands.put(p.id, new ArrayList<Integer>());
            passed.remove(p.id);
            gone.add(p);
            if (withCards() <= 1) {
                gameOver();
            } else if (current == p.id) {
                current = nextActive(p.id, true);
                if (current == -1) {
                    newRound(lastBy);
                }
                botTurn();
            }
        }

        void gameOver() {
            over = true;
            Out o = new Out(26).b(t.zone).b(t.no);
            for (Seat s : order) {
                if (hasCards(s.id)) {
                    o.i(s.id).b(hands.get(s.id).size());
                    for (int c : hands.get(s.id)) {
                        o.b(c);
                    }
                }
            }
            t.toAll(o);
            int winner = !finished.isEmpty() ? finished.get(0) : nextActive(order.get(0).id, false);
            settle(winner);
        }

        /** The winner gets the bet from every other player (22 to the table for each one still seated). */
        void settle(int winner) {
            int won = 0;
            for (Seat s : order) {
                if (s.id != winner) {
                    s.addCoins(-t.bet);
                    won += t.bet;
                    if (!gone.contains(s)) {
                        t.toAll(new Out(22).b(t.zone).b(t.no).i(s.id).i(-t.bet).u("Thua"));
                    }
                }
            }
            for (Seat s : order) {
                if (s.id == winner) {
                    s.addCoins(won);
                    if (!gone.contains(s)) {
                        t.toAll(new Out(22).b(t.zone).b(t.no).i(s.id).i(won).u("Th\u1eafng"));
                    }
                }
            }
            handOver(t);
        }

        /** If a bot has the turn, it moves a little later. */
        void botTurn() {
            final Seat s = t.seat(current);
            if (over || s == null || !s.bot()) {
                return;
            }
            final int turn = current;
            later(() -> {
                if (t.tl != TienLen.this || over || current != turn) {
                    return;
                }
                List<Integer> hand = hands.get(s.id);
                if (last == null) {
                    play(s, new byte[] {(byte) (int) hand.get(0)});
                    return;
                }
                if (last.length == 1) {
                    for (int c : hand) {
                        if (c > last[0]) {
                            play(s, new byte[] {(byte) c});
                            return;
                        }
                    }
                }
                pass(s);
            });
        }
    }

    // ------------------------------------------------------------ Xì tố

    /** Strength of a Xì tố card: 7..13 for 7..K, 14 for A. */
    static int xtStrength(int card) {
        int glyph = card % 13;
        return glyph == 0 ? 14 : glyph + 1;
    }

    /** A comparable score: hand type * 15^5 plus the ranks that break ties. */
    static long xtScore(List<Integer> cards) {
        int[] count = new int[15];
        boolean flush = cards.size() == 5;
        for (int c : cards) {
            count[xtStrength(c)]++;
            flush &= c / 13 == cards.get(0) / 13;
        }
        List<Integer> order = new ArrayList<Integer>();
        for (int n = 4; n >= 1; n--) {
            for (int r = 14; r >= 2; r--) {
                if (count[r] == n) {
                    order.add(r);
                }
            }
        }
        boolean straight = cards.size() == 5 && order.size() == 5 && order.get(0) - order.get(4) == 4;
        int top = count[order.get(0)];
        int second = order.size() > 1 ? count[order.get(1)] : 0;
        int type = straight && flush ? 8 : top == 4 ? 7 : top == 3 && second == 2 ? 6 : flush ? 5 : straight ? 4
                : top == 3 ? 3 : top == 2 && second == 2 ? 2 : top == 2 ? 1 : 0;
        long score = type;
        for (int i = 0; i < 5; i++) {
            score = score * 15 + (i < order.size() ? order.get(i) : 0);
        }
        return score;
    }

    final class XiTo {
        final Table t;
        final List<Seat> order;
        final Map<Integer, List<Integer>> cards = new HashMap<Integer, List<Integer>>();
        final Map<Integer, Long> paid = new HashMap<Integer, Long>();
        final Map<Integer, Long> paidRound = new HashMap<Integer, Long>();
        final Set<Integer> folded = new LinkedHashSet<Integer>();
        final List<Integer> toAct = new ArrayList<Integer>();
        List<Integer> deck;
        int round = 1;
        long roundBet;
        int current = -1;
        boolean over;

        XiTo(Table t) {
            this.t = t;
            this.order = t.players();
        }

        void deal() {
            List<Integer> all = new ArrayList<Integer>();
            for (int suit = 0; suit < 4; suit++) {
                for (int glyph : new int[] {0, 6, 7, 8, 9, 10, 11, 12}) {
                    all.add(suit * 13 + glyph);
                }
            }
            List<List<Integer>> h = CardsArea.this.deal(all, order.size(), 2);
            deck = new ArrayList<Integer>(all);
            for (int i = 0; i < order.size(); i++) {
                cards.put(order.get(i).id, h.get(i));
                deck.removeAll(h.get(i));
                paid.put(order.get(i).id, (long) t.bet);
            }
            Collections.shuffle(deck, random);
            for (Seat s : order) {
                if (!s.bot()) {
                    s.session.send(new Out(7).b(1).bytes(cards.get(s.id)).b(countdown).m);
                }
            }
            Out view = new Out(89).b(order.size());
            for (Seat s : order) {
                view.u(s.name).bytes(cards.get(s.id).subList(1, 2));
            }
            t.toAll(view);
            for (Seat s : order) {
                t.toAll(new Out(83).z(true).l(t.bet).u(s.name).l(maxBet()));
            }
            startRound();
        }

        List<Seat> active() {
            List<Seat> l = new ArrayList<Seat>();
            for (Seat s : order) {
                if (!folded.contains(s.id)) {
                    l.add(s);
                }
            }
            return l;
        }

        /** The most anyone may raise: what the poorest player still in has left. */
        long maxBet() {
            long max = Long.MAX_VALUE;
            for (Seat s : active()) {
                max = Math.min(max, s.coins() - paid.get(s.id));
            }
            return Math.max(0, max);
        }

        void startRound() {
            roundBet = 0;
            paidRound.clear();
            toAct.clear();
            List<Seat> in = active();
            for (int k = 0; k < in.size(); k++) {
                toAct.add(in.get((k + round - 1) % in.size()).id);
            }
            nextTurn();
        }

        void nextTurn() {
            current = toAct.remove(0);
            t.toAll(new Out(86).i(current).b(roundBet == 0 && maxBet() >= 1 ? 1 : 0));
            final Seat s = t.seat(current);
            if (s != null && s.bot()) {
                final int turn = current;
                final int r = round;
                later(() -> {
                    if (t.xt != XiTo.this || over || current != turn) {
                        return;
                    }
                    if (roundBet == 0 && maxBet() >= 1) {
                        raise(s, Math.min(t.bet, maxBet()), r >= 4);
                    } else {
                        follow(s);
                    }
                });
            }
        }

        void pay(Seat s, long n) {
            paid.put(s.id, paid.get(s.id) + n);
            Long before = paidRound.get(s.id);
            paidRound.put(s.id, (before == null ? 0 : before) + n);
        }

        void raise(Seat me, long n, boolean more) {
            if (over || me == null || me.id != current) {
                return;
            }
            if (roundBet != 0 || n < 1 || n > maxBet()) {
                if (!me.bot()) {
                    me.session.send(new Out(83).z(false).u(roundBet != 0 ? "Kh\u00f4ng th\u1ec3 t\u1ed1"
                            : "S\u1ed1 ti\u1ec1n t\u1ed1 t\u1eeb 1 \u0111\u1ebfn " + maxBet()).m);
                }
                return;
            }
            roundBet = n;
            pay(me, n);
            if (more) {
                t.toAll(new Out(81).u(me.name).l(n).l(pot()).l(maxBet()));
            } else {
                t.toAll(new Out(83).z(true).l(n).u(me.name).l(maxBet()));
            }
            for (Seat s : active()) {
                Long p = paidRound.get(s.id);
                if (s != me && p != null && p < roundBet && !toAct.contains(s.id)) {
                    toAct.add(s.id);
                }
            }
            advance();
        }

        void follow(Seat me) {
            if (over || me == null || me.id != current) {
                return;
            }
            Long p = paidRound.get(me.id);
            long n = roundBet - (p == null ? 0 : p);
            pay(me, n);
            t.toAll(new Out(80).l(n).u(me.name));
            advance();
        }

        void fold(Seat me) {
            if (over || me == null || me.id != current) {
                return;
            }
            folded.add(me.id);
            t.toAll(new Out(82).u(me.name));
            advance();
        }

        void leave(Seat p) {
            if (over || !order.contains(p) || folded.contains(p.id)) {
                return;
            }
            folded.add(p.id);
            toAct.remove(Integer.valueOf(p.id));
            if (active().size() <= 1) {
                finish();
            } else if (current == p.id) {
                advance();
            }
        }

        long pot() {
            long n = 0;
            for (long p : paid.values()) {
                n += p;
            }
            return n;
        }

        void advance() {
            if (active().size() <= 1) {
                finish();
            } else if (!toAct.isEmpty()) {
                nextTurn();
            } else if (round < 4) {
                round++;
                for (Seat s : active()) {
                    int c = deck.remove(0);
                    cards.get(s.id).add(c);
                    t.toAll(new Out(85).b(c).u(s.name));
                }
                startRound();
            } else {
                finish();
            }
        }

        void finish() {
            over = true;
            for (Seat s : order) {
                t.toAll(new Out(91).u(s.name).bytes(cards.get(s.id)));
            }
            List<Seat> ranked = new ArrayList<Seat>(order);
            Collections.sort(ranked, (a, b) -> {
                boolean fa = folded.contains(a.id);
                boolean fb = folded.contains(b.id);
                if (fa != fb) {
                    return fa ? 1 : -1;
                }
                return Long.compare(xtScore(cards.get(b.id)), xtScore(cards.get(a.id)));
            });
            Seat winner = ranked.get(0);
            long pot = pot();
            Out o = new Out(87).b(ranked.size());
            for (Seat s : ranked) {
                long earn = s == winner ? pot - paid.get(s.id) : -paid.get(s.id);
                int before = s.coins();
                s.addCoins((int) earn);
                o.u(s.name).i(0).l(earn).l(before).b(cards.get(s.id).size());
            }
            for (Seat s : ranked) {
                o.u(folded.contains(s.id) ? "B\u1ecf b\u00e0i" : XT_HANDS[(int) (xtScore(cards.get(s.id)) / 759375L)]);
            }
            t.toAll(o);
            handOver(t);
        }
    }

    // ------------------------------------------------------------ lucky spin

    static int[] spinSlot(int i) {
        int[] item = SPIN_ITEMS[i % SPIN_ITEMS.length];
        return new int[] {item[0], item[1], i < SPIN_ITEMS.length ? 1 : 5};
    }

    void onSpinBoard(Session s) {
        Out o = new Out(-62);
        for (int i = 0; i < 25; i++) {
            int[] slot = spinSlot(i);
            o.b(slot[0]).i(slot[1]).i(i + 1).u("x" + slot[2]);
        }
        s.send(o.m);
    }

    void onSpin(Session s, int mode) {
        Account a = s.account;
        if (mode == 0) {
            s.send(new Out(-59).b(0).i(spinCost).i(0).m);
            return;
        }
        int at = nextSpinSlot >= 0 ? nextSpinSlot : random.nextInt(25);
        nextSpinSlot = -1;
        int[] slot = spinSlot(at);
        synchronized (a) {
            if (a.ruby < spinCost) {
                notice(s, "B\u1ea1n kh\u00f4ng \u0111\u1ee7 Ruby \u0111\u1ec3 quay");
                return;
            }
            a.ruby -= spinCost;
            a.addItem(slot[0], slot[1], slot[2]);
        }
        s.send(new Out(-59).b(1).i(spinCost).i(at + 1).u(itemName(slot[0], slot[1]) + " x" + slot[2]).m);
        s.send(new Out(-61).u("Quay s\u1ed1").b(slot[0]).i(slot[2]).i(slot[1]).m);
    }

    /** The item's name in the catalogue (the first text field of its record). */
    static String itemName(int kind, int id) {
        for (Object[] row : Catalog.TABLES[kind]) {
            if ((Integer) row[0] == id) {
                return (String) row[Catalog.LAYOUT[kind].indexOf('U')];
            }
        }
        return "";
    }
}
