// STAND-IN, not product code: the garden (pots, plants, decorations, birds) and the quests of the game-server stand-in.
package server;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import server.GameServerStub.Msg;
import server.GameServerStub.Session;

/**
 * The garden of pots and the quests (each reply on its request's command number; a refusal is -50 U message,
 * which the client shows; "push" = sent unasked). Cells: 6 a row, row 0 at the bottom; a garden of r rows has
 * (r - 1) * 6 decoration slots. Times are real time in minutes, as the client counts them.
 * <pre>
 * garden:     -7 i owner -> -7 i owner, s cells, cells x {s pot; if pot != -1: s seed; if seed != -1: s elapsed
 *             minutes, i coin drops waiting, i pest (food id, -1 none), b dry, b pest}, s birds, birds x {s kind,
 *             z hungry, i minutes to the next product}, s 0, (cells - 6) x {s decoration}
 *             (the owner's garden birds are the kind-2 items of the account, moved into the garden here)
 * pot:        -16 s cell, s pot (-1 = store it) -> -16 s cell, s pot
 * move pot:   -19 s from, s to -> -19 s from, s to          upgrade: -24 b step (0 ask, 1 do), s cell ->
 *             -24 b step, s cell, s new pot, i Coin, s material (food id), s material count
 * plant:      -17 s cell, s seed (-1 = uproot) -> -17 s cell, s seed, s grow minutes (0 when uprooted)
 * water:      -12 i owner, s cell (no reply)                water all: -65 -> -65 z no Ruby [, i Ruby change]
 * fertilize:  -15 s cell, s fertilizer -> -15 s cell, s elapsed minutes, s fertilizer, s new grow minutes
 * pest:       -23 i owner, s cell -> -23 s cell, s pest (the pest goes to the catcher's food items)
 * money:      -11 i owner, s cell -> -11 i owner, s cell, i Coin (0 = nothing there; a friend's is stolen)
 *             collect all: -66 -> -66 z no Ruby [, i Ruby change]
 * harvest:    -10 s cell -> -10 s cell, i Coin, i exp shown, i exp added     harvest all: -64 -> -64 z no Ruby
 *             [, i Ruby change]   (the bulk commands take 1 Ruby; the client adds the clamped change to Ruby;
 *             -66 and -64 first send each plant's -11 or -10 reply; if they changed something the garden
 *             follows as a push -7)
 * decoration: -18 s slot, s id (-1 = store it) -> -18 s slot, s id;   move: -20 s from, s to -> -20 s from, s to
 * gem:        -13 b step (0 ask, 1 buy) -> -13 b step, i Coin price (1 = bought: a new row of cells)
 * birds:      -25 s 2, s kind, l 0 (feed) -> -25 s kind, s 2, l 0, i exp, s exp
 *             -72 s 2, s kind, l 0 (collect) -> -72 s kind, l 0, s 2, i count, i exp, s exp
 *             (other values of the first short are left to the pen's area)
 * task:       -8 -> -8 s task, s Coin, s Ruby, s exp, s n, n x {b kind, s id, s count}, b m, m x {b 5, U name,
 *             s progress, U needed}; a finished task -> push -9 s task, s Coin, s Ruby, s exp, i level, s n, cards
 * daily:      -40 -> -40 b task (-1 = all done) [, i Coin, i Ruby, i exp, i accept Coin, i accept Ruby, s n, cards,
 *             z accepted, s m, m x progress, i rescue Ruby];   accept: -41 -> -41 s task, i Coin, i Ruby paid;
 *             rescue: -57 -> -42 (as -9); a finished daily task -> push -9
 * log:        -39 -> -39 s n, n x U (newest first)
 * </pre>
 */
public final class GardenArea implements GameServerStub.Area {
    public static final long MINUTE = 60000L;
    /** Minutes a ripe plant waits before it withers (the client's 48:00). */
    public static final int WITHER_MINUTES = 2880;
    /** Minutes after a meal until a garden bird's product is ready. */
    public static final int BIRD_PRODUCE_MINUTES = 30;
    public static final int START_ROWS = 2;
    public static final int MAX_ROWS = 5;
    /** Coin price of the gem ("Ngọc thần", item -99 the client adds to the shop itself) that opens a new row. */
    public static final int GEM_PRICE = 2000;
    /** The food item used to upgrade a pot ("Thóc"), one per level of the new pot. */
    public static final int UPGRADE_MATERIAL = 2;
    /** Quest events. */
    public static final int PLANT = 0, WATER = 1, HARVEST = 2, COLLECT = 3, PEST = 4;

    /** Main tasks: name, event, needed, Coin, Ruby, exp, reward item {kind, id, count} or none. */
    static final Object[][] TASKS = {
        {"Tr\u1ed3ng 1 c\u00e2y hoa", PLANT, 1, 100, 0, 10, new int[] {0, 2, 1}},
        {"T\u01b0\u1edbi n\u01b0\u1edbc 1 l\u1ea7n", WATER, 1, 100, 1, 10, null},
        {"Thu ho\u1ea1ch 1 c\u00e2y hoa", HARVEST, 1, 300, 1, 20, new int[] {5, 1, 1}},
    };
    /** Daily tasks: name, event, needed, Coin, Ruby, exp, reward item, accept Coin, accept Ruby, rescue Ruby. */
    static final Object[][] DAILY = {
        {"L\u01b0\u1ee3m ti\u1ec1n 1 l\u1ea7n", COLLECT, 1, 200, 0, 10, new int[] {4, 2, 1}, 100, 0, 2},
        {"B\u1eaft s\u00e2u 1 l\u1ea7n", PEST, 1, 200, 1, 10, null, 0, 1, 2},
    };

    /** A plant in a pot. */
    public static final class Plant {
        public int seed;
        public long plantedAt;
        public int growMinutes;
        public boolean dry = true;
        public boolean pestCaught;
        /** Coin drops already taken (collected or stolen). */
        public int dropsTaken;

        public Plant(int seed, long plantedAt, int growMinutes) {
            this.seed = seed;
            this.plantedAt = plantedAt;
            this.growMinutes = growMinutes;
        }

        public int elapsed(long now) {
            return (int) ((now - plantedAt) / MINUTE);
        }

        public boolean ripe(long now) {
            int e = elapsed(now);
            return e >= growMinutes && e < growMinutes + WITHER_MINUTES;
        }

        boolean halfGrown(long now) {
            int e = elapsed(now);
            return e >= growMinutes - growMinutes / 2 && e < growMinutes;
        }

        /** Coin drops made from half time on, one every seed.bonus minutes, not yet taken. */
        public int drops(long now) {
            int interval = field(0, seed, 7);
            int e = Math.min(elapsed(now), growMinutes);
            int half = growMinutes - growMinutes / 2;
            if (interval <= 0 || e < half || elapsed(now) >= growMinutes + WITHER_MINUTES) {
                return 0;
            }
            return Math.max(0, (e - half) / interval - dropsTaken);
        }

        /** A half-grown plant has a worm ("Sâu", food 1) until it is caught. */
        public int pest(long now) {
            return halfGrown(now) && !pestCaught ? 1 : -1;
        }
    }

    /** A garden bird (table 2). */
    public static final class Bird {
        public final int kind;
        /** Last meal; 0 = never fed. */
        public long fedAt;
        /** Product of the last meal collected. */
        public boolean collected;

        public Bird(int kind) {
            this.kind = kind;
        }

        public boolean hungry(long now) {
            return fedAt == 0 || now - fedAt >= field(2, kind, 5) * MINUTE;
        }

        public int products(long now) {
            return fedAt != 0 && !collected && now - fedAt >= BIRD_PRODUCE_MINUTES * MINUTE ? field(2, kind, 10) : 0;
        }
    }

    /** One account's garden and quest state. */
    public static final class Garden {
        public int rows = START_ROWS;
        public int[] pots = new int[START_ROWS * 6];
        public Plant[] plants = new Plant[START_ROWS * 6];
        public int[] decorations = new int[(START_ROWS - 1) * 6];
        public final List<Bird> birds = new ArrayList<Bird>();
        public final LinkedList<String> log = new LinkedList<String>();
        public int task;
        public int taskProgress;
        public int daily;
        public boolean dailyAccepted;
        public int dailyProgress;

        Garden() {
            java.util.Arrays.fill(pots, -1);
            java.util.Arrays.fill(decorations, -1);
            // a new garden has three clay pots to start with
            for (int i = 0; i < 3; i++) {
                pots[i] = 1;
            }
        }

        void addRow() {
            rows++;
            pots = java.util.Arrays.copyOf(pots, rows * 6);
            plants = java.util.Arrays.copyOf(plants, rows * 6);
            decorations = java.util.Arrays.copyOf(decorations, (rows - 1) * 6);
            java.util.Arrays.fill(pots, (rows - 1) * 6, rows * 6, -1);
            java.util.Arrays.fill(decorations, (rows - 2) * 6, (rows - 1) * 6, -1);
        }

        void note(String text) {
            log.addFirst(text);
            while (log.size() > 20) {
                log.removeLast();
            }
        }
    }

    private final GameServerStub server;
    /** Gardens by account id. Tests may read and change them. */
    public final Map<Integer, Garden> gardens = new HashMap<Integer, Garden>();

    public GardenArea(GameServerStub server) {
        this.server = server;
    }

    /** The garden area of a stand-in server, or null. */
    public static GardenArea of(GameServerStub server) {
        for (GameServerStub.Area a : server.areas) {
            if (a instanceof GardenArea) {
                return (GardenArea) a;
            }
        }
        return null;
    }

    public synchronized Garden garden(Account a) {
        Garden g = gardens.get(a.id);
        if (g == null) {
            g = new Garden();
            gardens.put(a.id, g);
        }
        return g;
    }

    /** Field index of a Catalog record (as in Catalog.LAYOUT) as an int, 0 when there is none. */
    static int field(int table, int id, int index) {
        for (Object[] row : Catalog.TABLES[table]) {
            if (((Integer) row[0]) == id) {
                return row[index] instanceof Integer ? (Integer) row[index] : 0;
            }
        }
        return 0;
    }

    static String name(int table, int id) {
        for (Object[] row : Catalog.TABLES[table]) {
            if (((Integer) row[0]) == id) {
                for (Object f : row) {
                    if (f instanceof String) {
                        return (String) f;
                    }
                }
            }
        }
        return "?";
    }

    static boolean exists(int table, int id) {
        for (Object[] row : Catalog.TABLES[table]) {
            if (((Integer) row[0]) == id) {
                return true;
            }
        }
        return false;
    }

    public boolean handle(Session s, int cmd, DataInputStream in) throws IOException {
        if (s.account == null) {
            return false;
        }
        switch (cmd) {
            case -7: onGarden(s, in.readInt()); return true;
            case -16: onPot(s, in.readShort(), in.readShort()); return true;
            case -19: onMovePot(s, in.readShort(), in.readShort()); return true;
            case -24: onUpgrade(s, in.readByte(), in.readShort()); return true;
            case -17: onPlant(s, in.readShort(), in.readShort()); return true;
            case -12: onWater(s, in.readInt(), in.readShort()); return true;
            case -65: onBulk(s, -65); return true;
            case -15: onFertilize(s, in.readShort(), in.readShort()); return true;
            case -23: onPest(s, in.readInt(), in.readShort()); return true;
            case -11: onMoney(s, in.readInt(), in.readShort()); return true;
            case -66: onBulk(s, -66); return true;
            case -10: onHarvest(s, in.readShort()); return true;
            case -64: onBulk(s, -64); return true;
            case -18: onDecoration(s, in.readShort(), in.readShort()); return true;
            case -20: onMoveDecoration(s, in.readShort(), in.readShort()); return true;
            case -13: onGem(s, in.readByte()); return true;
            case -25:
            case -72:
                in.mark(16);
                if (in.readShort() != 2) {
                    in.reset();
                    return false;
                }
                onBird(s, cmd, in.readShort());
                return true;
            case -8: onTask(s); return true;
            case -40: onDaily(s); return true;
            case -41: onAccept(s); return true;
            case -57: onRescue(s); return true;
            case -39: onLog(s); return true;
            default: return false;
        }
    }

    // ---------------------------------------------------------------- garden

    /** -7: the garden of owner as MessageHandler reads it. The owner's bought birds join the garden here. */
    void onGarden(Session s, int ownerId) throws IOException {
        Account owner = server.findAccount(ownerId);
        if (owner == null) {
            s.sendText(-50, "Kh\u00f4ng t\u00ecm th\u1ea5y v\u01b0\u1eddn");
            return;
        }
        Garden g = garden(owner);
        long now = System.currentTimeMillis();
        Msg m = new Msg(-7);
        synchronized (g) {
            synchronized (owner) {
                for (String key : new ArrayList<String>(owner.items.keySet())) {
                    String[] k = key.split(":");
                    if (Integer.parseInt(k[0]) == 2) {
                        int kind = Integer.parseInt(k[1]);
                        for (int n = owner.itemCount(2, kind); n > 0; n--) {
                            g.birds.add(new Bird(kind));
                        }
                        owner.items.remove(key);
                    }
                }
            }
            m.out.writeInt(ownerId);
            m.out.writeShort(g.pots.length);
            for (int i = 0; i < g.pots.length; i++) {
                m.out.writeShort(g.pots[i]);
                if (g.pots[i] == -1) {
                    continue;
                }
                Plant p = g.plants[i];
                m.out.writeShort(p == null ? -1 : p.seed);
                if (p == null) {
                    continue;
                }
                // the client grows the plant for the seed's full time (timeUnit): a fertilized plant is sent
                // as that much further on
                int shift = field(0, p.seed, 6) - p.growMinutes;
                m.out.writeShort(Math.min(Short.MAX_VALUE, p.elapsed(now) + shift));
                m.out.writeInt(p.drops(now));
                m.out.writeInt(p.pest(now));
                m.out.writeByte(p.dry ? 1 : 0);
                m.out.writeByte(p.pest(now) != -1 ? 1 : 0);
            }
            m.out.writeShort(g.birds.size());
            for (Bird b : g.birds) {
                m.out.writeShort(b.kind);
                m.out.writeBoolean(b.hungry(now));
                long left = b.fedAt == 0 || b.collected ? 0 : b.fedAt + BIRD_PRODUCE_MINUTES * MINUTE - now;
                m.out.writeInt((int) Math.max(0, left / MINUTE));
            }
            m.out.writeShort(0);
            for (int d : g.decorations) {
                m.out.writeShort(d);
            }
        }
        s.send(m);
    }

    private boolean validCell(Garden g, int cell) {
        return cell >= 0 && cell < g.pots.length;
    }

    /** -16: put a pot from the items on an empty cell, or (pot -1) a pot with no plant back into the items. */
    void onPot(Session s, int cell, int pot) throws IOException {
        Account a = s.account;
        Garden g = garden(a);
        synchronized (g) {
            if (!validCell(g, cell)) {
                return;
            }
            if (pot == -1) {
                if (g.pots[cell] == -1 || g.plants[cell] != null) {
                    s.sendText(-50, "Ch\u1eadu \u0111ang c\u00f3 c\u00e2y, kh\u00f4ng c\u1ea5t \u0111\u01b0\u1ee3c");
                    return;
                }
                a.addItem(1, g.pots[cell], 1);
                g.pots[cell] = -1;
            } else {
                if (g.pots[cell] != -1 || a.itemCount(1, pot) <= 0) {
                    s.sendText(-50, "Kh\u00f4ng \u0111\u1eb7t \u0111\u01b0\u1ee3c ch\u1eadu \u1edf \u0111\u00e2y");
                    return;
                }
                a.addItem(1, pot, -1);
                g.pots[cell] = pot;
            }
        }
        reply(s, -16, cell, pot);
    }

    /** -19: carry an empty pot to a free cell. */
    void onMovePot(Session s, int from, int to) throws IOException {
        Garden g = garden(s.account);
        synchronized (g) {
            if (!validCell(g, from) || !validCell(g, to) || g.pots[from] == -1 || g.pots[to] != -1
                    || g.plants[from] != null) {
                s.sendText(-50, "Kh\u00f4ng di chuy\u1ec3n \u0111\u01b0\u1ee3c \u0111\u1ebfn v\u1ecb tr\u00ed n\u00e0y");
                return;
            }
            g.pots[to] = g.pots[from];
            g.pots[from] = -1;
        }
        reply(s, -19, from, to);
    }

    /** -24: step 0 tells the price of the next pot type, step 1 pays it (Coin and material) and upgrades. */
    void onUpgrade(Session s, int step, int cell) throws IOException {
        Account a = s.account;
        Garden g = garden(a);
        int next;
        int coin;
        int count;
        synchronized (g) {
            if (!validCell(g, cell) || g.pots[cell] == -1 || g.plants[cell] != null) {
                return;
            }
            next = g.pots[cell] + 1;
            if (!exists(1, next)) {
                s.sendText(-50, "Ch\u1eadu \u0111\u00e3 \u0111\u01b0\u1ee3c n\u00e2ng c\u1ea5p cao nh\u1ea5t");
                return;
            }
            coin = field(1, next, 3);
            count = field(1, next, 5);
            if (step == 1) {
                synchronized (a) {
                    if (a.coins < coin || a.itemCount(4, UPGRADE_MATERIAL) < count) {
                        s.sendText(-50, "B\u1ea1n kh\u00f4ng \u0111\u1ee7 Coin ho\u1eb7c " + name(4, UPGRADE_MATERIAL)
                                + " \u0111\u1ec3 n\u00e2ng c\u1ea5p");
                        return;
                    }
                    a.coins -= coin;
                    a.addItem(4, UPGRADE_MATERIAL, -count);
                }
                g.pots[cell] = next;
            }
        }
        Msg m = new Msg(-24);
        m.out.writeByte(step == 1 ? 1 : 0);
        m.out.writeShort(cell);
        m.out.writeShort(next);
        m.out.writeInt(coin);
        m.out.writeShort(UPGRADE_MATERIAL);
        m.out.writeShort(count);
        s.send(m);
    }

    /** -17: plant a seed from the items in an empty pot, or (seed -1) uproot the plant. */
    void onPlant(Session s, int cell, int seed) throws IOException {
        Account a = s.account;
        Garden g = garden(a);
        int grow = 0;
        synchronized (g) {
            if (!validCell(g, cell) || g.pots[cell] == -1) {
                return;
            }
            if (seed == -1) {
                g.plants[cell] = null;
            } else {
                if (g.plants[cell] != null || a.itemCount(0, seed) <= 0) {
                    s.sendText(-50, "Kh\u00f4ng tr\u1ed3ng \u0111\u01b0\u1ee3c c\u00e2y \u1edf \u0111\u00e2y");
                    return;
                }
                a.addItem(0, seed, -1);
                grow = field(0, seed, 6);
                g.plants[cell] = new Plant(seed, System.currentTimeMillis(), grow);
            }
        }
        Msg m = new Msg(-17);
        m.out.writeShort(cell);
        m.out.writeShort(seed);
        m.out.writeShort(grow);
        s.send(m);
        if (seed != -1) {
            progress(s, PLANT);
        }
    }

    /** -12: water one plant (own or a friend's); the client expects no reply. */
    void onWater(Session s, int ownerId, int cell) throws IOException {
        Account owner = server.findAccount(ownerId);
        if (owner == null) {
            return;
        }
        Garden g = garden(owner);
        synchronized (g) {
            if (!validCell(g, cell) || g.plants[cell] == null || !g.plants[cell].dry) {
                return;
            }
            g.plants[cell].dry = false;
        }
        progress(s, WATER);
    }

    /** -65 water all, -66 collect all money, -64 harvest all: 1 Ruby each. */
    void onBulk(Session s, int cmd) throws IOException {
        Account a = s.account;
        Garden g = garden(a);
        long now = System.currentTimeMillis();
        int done = 0;
        synchronized (g) {
            synchronized (a) {
                if (a.ruby < 1) {
                    Msg m = new Msg(cmd);
                    m.out.writeBoolean(true);
                    s.send(m);
                    return;
                }
                a.ruby -= 1;
            }
            for (int i = 0; i < g.plants.length; i++) {
                Plant p = g.plants[i];
                if (p == null) {
                    continue;
                }
                if (cmd == -65 && p.dry) {
                    p.dry = false;
                    done++;
                } else if (cmd == -66 && p.drops(now) > 0) {
                    onMoney(s, a.id, i);
                    done++;
                } else if (cmd == -64 && p.ripe(now)) {
                    onHarvest(s, i);
                    done++;
                }
            }
        }
        Msg m = new Msg(cmd);
        m.out.writeBoolean(false);
        m.out.writeInt(-1);
        s.send(m);
        if (cmd != -65 && done > 0) {
            // the client changes no pot on these replies: the garden as it is now follows
            onGarden(s, a.id);
        }
        for (int i = 0; cmd == -65 && i < done; i++) {
            progress(s, WATER);
        }
    }

    /** -15: a fertilizer from the items shortens the plant's growing time by its percent. */
    void onFertilize(Session s, int cell, int fertilizer) throws IOException {
        Account a = s.account;
        Garden g = garden(a);
        long now = System.currentTimeMillis();
        int elapsed;
        int grow;
        synchronized (g) {
            if (!validCell(g, cell) || g.plants[cell] == null) {
                return;
            }
            Plant p = g.plants[cell];
            if (p.elapsed(now) >= p.growMinutes || a.itemCount(5, fertilizer) <= 0) {
                s.sendText(-50, "Kh\u00f4ng b\u00f3n ph\u00e2n \u0111\u01b0\u1ee3c");
                return;
            }
            a.addItem(5, fertilizer, -1);
            p.growMinutes = p.growMinutes * (100 - field(5, fertilizer, 3)) / 100;
            elapsed = p.elapsed(now);
            grow = p.growMinutes;
        }
        Msg m = new Msg(-15);
        m.out.writeShort(cell);
        m.out.writeShort(elapsed);
        m.out.writeShort(fertilizer);
        m.out.writeShort(grow);
        s.send(m);
    }

    /** -23: catch the pest of a plant; on the own garden a bird that eats that pest is needed. */
    void onPest(Session s, int ownerId, int cell) throws IOException {
        Account owner = server.findAccount(ownerId);
        if (owner == null) {
            return;
        }
        Garden g = garden(owner);
        long now = System.currentTimeMillis();
        int pest;
        synchronized (g) {
            Plant p = validCell(g, cell) ? g.plants[cell] : null;
            pest = p == null ? -1 : p.pest(now);
            if (pest == -1) {
                s.sendText(-50, "C\u00e2y kh\u00f4ng c\u00f3 s\u00e2u");
                return;
            }
            if (owner == s.account) {
                boolean bird = false;
                for (Bird b : g.birds) {
                    bird |= field(2, b.kind, 4) == pest;
                }
                if (!bird) {
                    s.sendText(-50, "Kh\u00f4ng c\u00f3 chim th\u00edch h\u1ee3p \u0111\u1ec3 b\u1eaft s\u00e2u");
                    return;
                }
            } else {
                g.note(s.account.name + " \u0111\u00e3 b\u1eaft s\u00e2u gi\u00fap b\u1ea1n");
            }
            p.pestCaught = true;
        }
        s.account.addItem(4, pest, 1);
        reply(s, -23, cell, pest);
        progress(s, PEST);
    }

    /** -11: take the coin drops of a plant: one's own, or a friend's (stolen). 0 Coin = nothing there. */
    void onMoney(Session s, int ownerId, int cell) throws IOException {
        Account owner = server.findAccount(ownerId);
        if (owner == null) {
            return;
        }
        Garden g = garden(owner);
        long now = System.currentTimeMillis();
        int coin = 0;
        synchronized (g) {
            Plant p = validCell(g, cell) ? g.plants[cell] : null;
            if (p != null && p.drops(now) > 0) {
                coin = p.drops(now) * field(0, p.seed, 9);
                p.dropsTaken += p.drops(now);
                if (owner != s.account) {
                    g.note(s.account.name + " \u0111\u00e3 l\u01b0\u1ee3m " + coin + " Coin trong v\u01b0\u1eddn c\u1ee7a b\u1ea1n");
                }
            }
        }
        synchronized (s.account) {
            s.account.coins += coin;
        }
        Msg m = new Msg(-11);
        m.out.writeInt(ownerId);
        m.out.writeShort(cell);
        m.out.writeInt(coin);
        s.send(m);
        if (coin > 0) {
            progress(s, COLLECT);
        }
    }

    /** -10: harvest a ripe plant of the own garden: its seed's coinValue and exp (bonus); the pot is freed. */
    void onHarvest(Session s, int cell) throws IOException {
        Account a = s.account;
        Garden g = garden(a);
        int coin;
        int exp;
        synchronized (g) {
            Plant p = validCell(g, cell) ? g.plants[cell] : null;
            if (p == null || !p.ripe(System.currentTimeMillis())) {
                s.sendText(-50, "C\u00e2y ch\u01b0a \u0111\u1ebfn th\u1eddi k\u1ef3 thu ho\u1ea1ch");
                return;
            }
            coin = field(0, p.seed, 8);
            exp = field(0, p.seed, 7);
            g.plants[cell] = null;
            g.note("B\u1ea1n \u0111\u00e3 thu ho\u1ea1ch " + name(0, p.seed) + " \u0111\u01b0\u1ee3c " + coin + " Coin");
        }
        synchronized (a) {
            a.coins += coin;
            a.exp += exp;
        }
        Msg m = new Msg(-10);
        m.out.writeShort(cell);
        m.out.writeInt(coin);
        m.out.writeInt(exp);
        m.out.writeInt(exp);
        s.send(m);
        progress(s, HARVEST);
    }

    /** -18: put a decoration from the items on an empty slot, or (id -1) one back into the items. */
    void onDecoration(Session s, int slot, int id) throws IOException {
        Account a = s.account;
        Garden g = garden(a);
        synchronized (g) {
            if (slot < 0 || slot >= g.decorations.length) {
                return;
            }
            if (id == -1) {
                if (g.decorations[slot] == -1) {
                    return;
                }
                a.addItem(3, g.decorations[slot], 1);
                g.decorations[slot] = -1;
            } else {
                if (g.decorations[slot] != -1 || a.itemCount(3, id) <= 0) {
                    s.sendText(-50, "Kh\u00f4ng trang tr\u00ed \u0111\u01b0\u1ee3c \u1edf \u0111\u00e2y");
                    return;
                }
                a.addItem(3, id, -1);
                g.decorations[slot] = id;
            }
        }
        reply(s, -18, slot, id);
    }

    /** -20: carry a decoration to a free slot. */
    void onMoveDecoration(Session s, int from, int to) throws IOException {
        Garden g = garden(s.account);
        synchronized (g) {
            int n = g.decorations.length;
            if (from < 0 || from >= n || to < 0 || to >= n || g.decorations[from] == -1 || g.decorations[to] != -1) {
                s.sendText(-50, "Kh\u00f4ng di chuy\u1ec3n \u0111\u01b0\u1ee3c \u0111\u1ebfn v\u1ecb tr\u00ed n\u00e0y");
                return;
            }
            g.decorations[to] = g.decorations[from];
            g.decorations[from] = -1;
        }
        reply(s, -20, from, to);
    }

    /** -13: step 0 tells the gem's Coin price; step 1 pays it and opens a new row. */
    void onGem(Session s, int step) throws IOException {
        Account a = s.account;
        Garden g = garden(a);
        int price = GEM_PRICE;
        synchronized (g) {
            if (g.rows >= MAX_ROWS) {
                s.sendText(-50, "V\u01b0\u1eddn \u0111\u00e3 m\u1edf h\u1ebft t\u1ea7ng m\u00e2y");
                return;
            }
            if (step == 1) {
                synchronized (a) {
                    if (a.coins < price) {
                        s.sendText(-50, "B\u1ea1n kh\u00f4ng \u0111\u1ee7 Coin");
                        return;
                    }
                    a.coins -= price;
                }
                g.addRow();
            }
        }
        Msg m = new Msg(-13);
        m.out.writeByte(step == 1 ? 1 : 0);
        m.out.writeInt(price);
        s.send(m);
    }

    /** -25 / -72 with 2: feed a hungry garden bird of this kind its food, or collect the products of this kind. */
    void onBird(Session s, int cmd, int kind) throws IOException {
        Account a = s.account;
        Garden g = garden(a);
        long now = System.currentTimeMillis();
        int count = 0;
        synchronized (g) {
            if (cmd == -25) {
                Bird hungry = null;
                for (Bird b : g.birds) {
                    if (b.kind == kind && b.hungry(now) && hungry == null) {
                        hungry = b;
                    }
                }
                int food = field(2, kind, 7);
                if (hungry == null) {
                    s.sendText(-50, "V\u1eadt nu\u00f4i \u0111\u00e3 no!");
                    return;
                }
                if (a.itemCount(4, food) <= 0) {
                    s.sendText(-50, "B\u1ea1n kh\u00f4ng c\u00f3 " + name(4, food));
                    return;
                }
                a.addItem(4, food, -1);
                hungry.fedAt = now;
                hungry.collected = false;
            } else {
                for (Bird b : g.birds) {
                    if (b.kind == kind && b.products(now) > 0) {
                        count += b.products(now);
                        b.collected = true;
                    }
                }
                if (count == 0) {
                    s.sendText(-50, "Chim ch\u01b0a c\u00f3 g\u00ec \u0111\u1ec3 l\u01b0\u1ee3m");
                    return;
                }
                a.addItem(5, field(2, kind, 9), count);
            }
        }
        int exp = cmd == -25 ? 1 : count;
        synchronized (a) {
            a.exp += exp;
        }
        Msg m = new Msg(cmd);
        if (cmd == -25) {
            m.out.writeShort(kind);
            m.out.writeShort(2);
            m.out.writeLong(0);
            m.out.writeInt(exp);
            m.out.writeShort(exp);
        } else {
            m.out.writeShort(kind);
            m.out.writeLong(0);
            m.out.writeShort(2);
            m.out.writeInt(count);
            m.out.writeInt(exp);
            m.out.writeShort(exp);
        }
        s.send(m);
    }

    private static void reply(Session s, int cmd, int a, int b) {
        Msg m = new Msg(cmd);
        try {
            m.out.writeShort(a);
            m.out.writeShort(b);
        } catch (IOException impossible) {
            throw new IllegalStateException(impossible);
        }
        s.send(m);
    }

    // ---------------------------------------------------------------- quests

    private static void writeCards(Msg m, int[] item) throws IOException {
        m.out.writeShort(item == null ? 0 : 1);
        if (item != null) {
            m.out.writeByte(item[0]);
            m.out.writeShort(item[1]);
            m.out.writeShort(item[2]);
        }
    }

    private static void writeProgress(Msg m, Object[] task, int done) throws IOException {
        m.out.writeByte(5);
        m.out.writeUTF((String) task[0]);
        m.out.writeShort(done);
        m.out.writeUTF(String.valueOf(task[2]));
    }

    /** -8: the current main task. */
    void onTask(Session s) throws IOException {
        Garden g = garden(s.account);
        Msg m = new Msg(-8);
        synchronized (g) {
            if (g.task >= TASKS.length) {
                s.sendText(-50, "B\u1ea1n \u0111\u00e3 ho\u00e0n th\u00e0nh h\u1ebft nhi\u1ec7m v\u1ee5");
                return;
            }
            Object[] t = TASKS[g.task];
            m.out.writeShort(g.task + 1);
            m.out.writeShort((Integer) t[3]);
            m.out.writeShort((Integer) t[4]);
            m.out.writeShort((Integer) t[5]);
            writeCards(m, (int[]) t[6]);
            m.out.writeByte(1);
            writeProgress(m, t, g.taskProgress);
        }
        s.send(m);
    }

    /** -40: today's task, or -1 when all are done. */
    void onDaily(Session s) throws IOException {
        Garden g = garden(s.account);
        Msg m = new Msg(-40);
        synchronized (g) {
            if (g.daily >= DAILY.length) {
                m.out.writeByte(-1);
            } else {
                Object[] t = DAILY[g.daily];
                m.out.writeByte(g.daily + 1);
                m.out.writeInt((Integer) t[3]);
                m.out.writeInt((Integer) t[4]);
                m.out.writeInt((Integer) t[5]);
                m.out.writeInt((Integer) t[7]);
                m.out.writeInt((Integer) t[8]);
                writeCards(m, (int[]) t[6]);
                m.out.writeBoolean(g.dailyAccepted);
                m.out.writeShort(1);
                writeProgress(m, t, g.dailyProgress);
                m.out.writeInt((Integer) t[9]);
            }
        }
        s.send(m);
    }

    /** -41: accept today's task, paying its Coin and Ruby. */
    void onAccept(Session s) throws IOException {
        Account a = s.account;
        Garden g = garden(a);
        Object[] t;
        synchronized (g) {
            if (g.daily >= DAILY.length || g.dailyAccepted) {
                return;
            }
            t = DAILY[g.daily];
            synchronized (a) {
                if (a.coins < (Integer) t[7] || a.ruby < (Integer) t[8]) {
                    s.sendText(-50, "B\u1ea1n kh\u00f4ng \u0111\u1ee7 ti\u1ec1n \u0111\u1ec3 nh\u1eadn nhi\u1ec7m v\u1ee5");
                    return;
                }
                a.coins -= (Integer) t[7];
                a.ruby -= (Integer) t[8];
            }
            g.dailyAccepted = true;
            g.dailyProgress = 0;
        }
        Msg m = new Msg(-41);
        m.out.writeShort(g.daily + 1);
        m.out.writeInt((Integer) t[7]);
        m.out.writeInt((Integer) t[8]);
        s.send(m);
    }

    /** -57: the system finishes the accepted daily task for its rescue Ruby; the reward comes as -42. */
    void onRescue(Session s) throws IOException {
        Account a = s.account;
        Garden g = garden(a);
        synchronized (g) {
            if (g.daily >= DAILY.length || !g.dailyAccepted) {
                return;
            }
            int fee = (Integer) DAILY[g.daily][9];
            synchronized (a) {
                if (a.ruby < fee) {
                    s.sendText(-50, "B\u1ea1n kh\u00f4ng \u0111\u1ee7 Ruby");
                    return;
                }
                a.ruby -= fee;
            }
            finishDaily(s, g, -42);
        }
    }

    /** Counts a garden event for the main task and the accepted daily task; a finished one is pushed as -9. */
    void progress(Session s, int event) throws IOException {
        Garden g = garden(s.account);
        synchronized (g) {
            if (g.task < TASKS.length && (Integer) TASKS[g.task][1] == event
                    && ++g.taskProgress >= (Integer) TASKS[g.task][2]) {
                Object[] t = TASKS[g.task];
                g.task++;
                g.taskProgress = 0;
                reward(s, g.task, t, -9);
            }
            if (g.dailyAccepted && g.daily < DAILY.length && (Integer) DAILY[g.daily][1] == event
                    && ++g.dailyProgress >= (Integer) DAILY[g.daily][2]) {
                finishDaily(s, g, -9);
            }
        }
    }

    private void finishDaily(Session s, Garden g, int cmd) throws IOException {
        Object[] t = DAILY[g.daily];
        g.daily++;
        g.dailyAccepted = false;
        g.dailyProgress = 0;
        reward(s, g.daily, t, cmd);
    }

    /** Gives a task's reward to the account and sends it (-9 or -42): s task, s Coin, s Ruby, s exp, i level, cards. */
    private void reward(Session s, int number, Object[] t, int cmd) throws IOException {
        Account a = s.account;
        int[] item = (int[]) t[6];
        synchronized (a) {
            a.coins += (Integer) t[3];
            a.ruby += (Integer) t[4];
            a.exp += (Integer) t[5];
            // the client's level rule (Character.addExp)
            while (a.exp >= 50 * (a.level + 1) * a.level) {
                a.level++;
            }
            if (item != null) {
                a.addItem(item[0], item[1], item[2]);
            }
        }
        garden(a).note("B\u1ea1n \u0111\u00e3 ho\u00e0n th\u00e0nh nhi\u1ec7m v\u1ee5 " + t[0]);
        Msg m = new Msg(cmd);
        m.out.writeShort(number);
        m.out.writeShort((Integer) t[3]);
        m.out.writeShort((Integer) t[4]);
        m.out.writeShort((Integer) t[5]);
        m.out.writeInt(a.level);
        writeCards(m, item);
        s.send(m);
    }

    /** -39: the garden log, newest first. */
    void onLog(Session s) throws IOException {
        Garden g = garden(s.account);
        Msg m = new Msg(-39);
        synchronized (g) {
            m.out.writeShort(g.log.size());
            for (String line : g.log) {
                m.out.writeUTF(line);
            }
        }
        s.send(m);
    }
}
