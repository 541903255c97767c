// STAND-IN, not product code: the pen, pond and fishing commands of the game-server stand-in.
package server;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static server.GardenArea.field;
import static server.GardenArea.name;

/**
 * Pen (table 6 animals), fish pond (table 8 fish) and the fishing mini-game. Every time is real
 * time in ms; tests move a start time back through the public state (e.g. fedAt -= 13 hours).
 * <pre>
 * pen:     -75 i owner -> -75 i owner, s n, n x {s kind, z hungry, l uid, i count, U name}, s m, m x U
 *          -25 s 6, s kind, l uid (feed, in the pen of the last -75) -> -25 s kind, s 6, l uid, i exp, s exp
 *          -72 s 6, s kind, l uid (collect manure, there too) -> -72 s kind, l uid, s 6, i count, i exp, s exp
 * pond:    -74 i owner -> -74 i owner, s n, n x {l slotId, s kind (-1 empty); if fish:
 *              i minutes grown, i 0, i 0, b stage, s bites wanted}
 *          -69 s kind (stock from the inventory) -> -69 s slot, s kind, s level
 *          -26 i owner, s slot, s kind (feed) -> -26 s slot, s foodId, i minutes left, s bites wanted
 *          -46 s slot (harvest) -> -46 s slot, i coins, i exp, i exp
 *          -103 b 0 (price) / b 1 (buy licence) -> -103 b std, i price Ruby
 * fishing: -105 b bait -> -105 b bait, b fish kind or -1 ("Hụt")
 * refusals: -50 U text
 * </pre>
 * A pen animal is hungry foodDuration hours after its last meal and makes one product (breedId,
 * table 5) every productHours hours. A fish grows devTime minutes, wants BITES bites
 * once FISH_HUNGER_MINUTES passed since its last meal, and cannot be harvested hungry. A fish
 * bites at most once every CATCH_PAUSE_MS; the bait decides the kind (the biggest fish whose
 * level * 10 is within the bait's nutrition).
 */
public class PenPondArea implements GameServerStub.Area {
    static final long MINUTE = 60000L;
    static final long HOUR = 60 * MINUTE;
    public static final int FISH_HUNGER_MINUTES = 30;
    public static final int BITES = 3;
    public static final long CATCH_PAUSE_MS = 60000L;
    /** Slots of a new pond; a licence adds 3. */
    public static final int FIRST_SLOTS = 6;
    public static final int MAX_SLOTS = 18;
    static final int MAX_PRODUCTS = 5;
    static final String[] PEN_TALK = {"\u00d2 \u00f3 o!", "H\u00f4m nay tr\u1eddi \u0111\u1eb9p qu\u00e1"};

    /** One pen animal. */
    public static final class PenAnimal {
        public final int kind;
        public final long uid;
        public String name = "";
        public long fedAt;
        public long producedAt;

        PenAnimal(int kind, long uid, long now) {
            this.kind = kind;
            this.uid = uid;
            this.fedAt = now;
            this.producedAt = now;
        }
    }

    /** One pond slot; kind -1 while it is empty. */
    public static final class Slot {
        public int kind = -1;
        public long stockedAt;
        public long fedAt;
    }

    /** The pen, pond and fishing state of one account. */
    public static final class Place {
        public final List<PenAnimal> animals = new ArrayList<PenAnimal>();
        public final List<Slot> slots = new ArrayList<Slot>();
        public long lastCatchAt = Long.MIN_VALUE / 2;
    }

    private final GameServerStub server;
    public final Map<Integer, Place> places = new HashMap<Integer, Place>();
    /** The owner of the pen each connection last asked for (-75): feeding and collecting act there. */
    private final Map<GameServerStub.Session, Account> penOwners = new ConcurrentHashMap<GameServerStub.Session, Account>();
    private long nextUid = 1000;

    public PenPondArea(GameServerStub server) {
        this.server = server;
    }

    /**
     * The place of an account, made on first use: an empty pond of FIRST_SLOTS and, in the pen,
     * the pen animals (kind 6) the account holds, which the server keeps in the pen.
     */
    public synchronized Place place(Account a) {
        Place p = places.get(a.id);
        if (p == null) {
            p = new Place();
            places.put(a.id, p);
            for (int i = 0; i < FIRST_SLOTS; i++) {
                p.slots.add(new Slot());
            }
        }
        long now = System.currentTimeMillis();
        synchronized (a) {
            for (String key : new ArrayList<String>(a.items.keySet())) {
                String[] k = key.split(":");
                if (Integer.parseInt(k[0]) == 6) {
                    int kind = Integer.parseInt(k[1]);
                    for (int n = a.itemCount(6, kind); n > 0; n--) {
                        p.animals.add(new PenAnimal(kind, nextUid++, now));
                    }
                    a.items.remove(key);
                }
            }
        }
        return p;
    }

    public boolean handle(GameServerStub.Session s, int cmd, DataInputStream in) throws IOException {
        if (cmd == -25 || cmd == -72) {
            // kind first: 6 is a pen animal; others (2, garden birds) are left to their area
            in.mark(2);
            int kind = in.readShort();
            in.reset();
            if (kind != 6) {
                return false;
            }
        }
        switch (cmd) {
            case -75: onPen(s, in.readInt()); return true;
            case -25: onFeedAnimal(s, in); return true;
            case -72: onCollect(s, in); return true;
            case -74: onPond(s, in.readInt()); return true;
            case -69: onStock(s, in.readShort()); return true;
            case -26: onFeedFish(s, in); return true;
            case -46: onHarvest(s, in.readShort()); return true;
            case -103: onLicence(s, in.readByte()); return true;
            case -105: onCast(s, in.readByte()); return true;
            default: return false;
        }
    }

    // ---------------------------------------------------------------- catalogue

    // field and name: GardenArea's catalogue lookups.

    // table 6: 4 foodId, 9 breedId, 10 productHours, 11 foodDuration; table 8: 2 level, 5 devTime,
    // 7 coins, 9 bonus (exp); table 4: 6 nutrition.

    boolean hungry(PenAnimal an, long now) {
        return now - an.fedAt >= field(6, an.kind, 11) * HOUR;
    }

    /** Products ready: one each productHours since the last collection, at most MAX_PRODUCTS. */
    int products(PenAnimal an, long now) {
        long hours = field(6, an.kind, 10);
        if (hours <= 0) {
            return 0;
        }
        return (int) Math.min(MAX_PRODUCTS, (now - an.producedAt) / (hours * HOUR));
    }

    static int minutesGrown(Slot sl, long now) {
        return (int) ((now - sl.stockedAt) / MINUTE);
    }

    static int minutesLeft(Slot sl, long now) {
        return field(8, sl.kind, 5) - minutesGrown(sl, now);
    }

    static int bites(Slot sl, long now) {
        return now - sl.fedAt >= FISH_HUNGER_MINUTES * MINUTE ? BITES : 0;
    }

    /** The stage byte the client keeps for a fish (FishItem.setGrowth). */
    static int stage(Slot sl, long now) {
        int left = minutesLeft(sl, now);
        if (left <= -2880) {
            return -49;
        }
        if (left <= 0) {
            return -50;
        }
        return left <= field(8, sl.kind, 5) / 2 ? -51 : -52;
    }

    /** The first food (kind 4) the account holds, or -1. */
    static int anyFood(Account a) {
        synchronized (a) {
            for (String key : a.items.keySet()) {
                String[] k = key.split(":");
                if (Integer.parseInt(k[0]) == 4) {
                    return Integer.parseInt(k[1]);
                }
            }
        }
        return -1;
    }

    private Place ownPlace(GameServerStub.Session s) {
        return s.account == null ? null : place(s.account);
    }

    /** The account of the place's owner, or null after telling the client there is none. */
    private Account owner(GameServerStub.Session s, int ownerId) throws IOException {
        Account owner = server.findAccount(ownerId);
        if (owner == null) {
            s.sendText(-50, "Kh\u00f4ng t\u00ecm th\u1ea5y ng\u01b0\u1eddi ch\u01a1i");
        }
        return owner;
    }

    // ---------------------------------------------------------------- pen

    void onPen(GameServerStub.Session s, int ownerId) throws IOException {
        Account owner = owner(s, ownerId);
        if (owner == null) {
            return;
        }
        penOwners.put(s, owner);
        long now = System.currentTimeMillis();
        Place p = place(owner);
        GameServerStub.Msg m = new GameServerStub.Msg(-75);
        synchronized (p) {
            m.out.writeInt(ownerId);
            m.out.writeShort(p.animals.size());
            for (PenAnimal an : p.animals) {
                m.out.writeShort(an.kind);
                m.out.writeBoolean(hungry(an, now));
                m.out.writeLong(an.uid);
                m.out.writeInt(products(an, now));
                m.out.writeUTF(an.name);
            }
        }
        m.out.writeShort(PEN_TALK.length);
        for (String line : PEN_TALK) {
            m.out.writeUTF(line);
        }
        s.send(m);
    }

    private PenAnimal findAnimal(Place p, int kind, long uid) {
        for (PenAnimal an : p.animals) {
            if (an.kind == kind && an.uid == uid) {
                return an;
            }
        }
        return null;
    }

    /** -25 s kind (6), s id, l uid: feed one pen animal with its food (table 6 foodId). */
    void onFeedAnimal(GameServerStub.Session s, DataInputStream in) throws IOException {
        in.readShort(); // 6
        int kind = in.readShort();
        long uid = in.readLong();
        Place p = penOwners.containsKey(s) ? place(penOwners.get(s)) : ownPlace(s);
        if (p == null) {
            return;
        }
        long now = System.currentTimeMillis();
        Account a = s.account;
        synchronized (p) {
            PenAnimal an = findAnimal(p, kind, uid);
            int food = field(6, kind, 4);
            if (an == null || !hungry(an, now)) {
                s.sendText(-50, "V\u1eadt nu\u00f4i \u0111\u00e3 no!");
                return;
            }
            if (a.itemCount(4, food) <= 0) {
                s.sendText(-50, "B\u1ea1n kh\u00f4ng c\u00f3 " + name(4, food));
                return;
            }
            a.addItem(4, food, -1);
            an.fedAt = now;
        }
        int exp = 1 + field(6, kind, 8);
        a.exp += exp;
        GameServerStub.Msg m = new GameServerStub.Msg(-25);
        m.out.writeShort(kind);
        m.out.writeShort(6);
        m.out.writeLong(uid);
        m.out.writeInt(exp);
        m.out.writeShort(exp);
        s.send(m);
    }

    /** -72 s kind (6), s id, l uid: collect the products (manure, table 5 breedId). */
    void onCollect(GameServerStub.Session s, DataInputStream in) throws IOException {
        in.readShort(); // 6
        int kind = in.readShort();
        long uid = in.readLong();
        Place p = penOwners.containsKey(s) ? place(penOwners.get(s)) : ownPlace(s);
        if (p == null) {
            return;
        }
        long now = System.currentTimeMillis();
        Account a = s.account;
        int count;
        synchronized (p) {
            PenAnimal an = findAnimal(p, kind, uid);
            count = an == null ? 0 : products(an, now);
            if (count == 0) {
                s.sendText(-50, "V\u1eadt nu\u00f4i ch\u01b0a c\u00f3 g\u00ec \u0111\u1ec3 l\u01b0\u1ee3m");
                return;
            }
            an.producedAt = now;
        }
        a.addItem(5, field(6, kind, 9), count);
        int exp = count;
        a.exp += exp;
        GameServerStub.Msg m = new GameServerStub.Msg(-72);
        m.out.writeShort(kind);
        m.out.writeLong(uid);
        m.out.writeShort(6);
        m.out.writeInt(count);
        m.out.writeInt(exp);
        m.out.writeShort(exp);
        s.send(m);
    }

    // ---------------------------------------------------------------- pond

    void onPond(GameServerStub.Session s, int ownerId) throws IOException {
        Account owner = owner(s, ownerId);
        if (owner == null) {
            return;
        }
        long now = System.currentTimeMillis();
        Place p = place(owner);
        GameServerStub.Msg m = new GameServerStub.Msg(-74);
        synchronized (p) {
            m.out.writeInt(ownerId);
            m.out.writeShort(p.slots.size());
            for (int i = 0; i < p.slots.size(); i++) {
                Slot sl = p.slots.get(i);
                m.out.writeLong(i);
                m.out.writeShort(sl.kind);
                if (sl.kind != -1) {
                    m.out.writeInt(minutesGrown(sl, now));
                    m.out.writeInt(0);
                    m.out.writeInt(0);
                    m.out.writeByte(stage(sl, now));
                    m.out.writeShort(bites(sl, now));
                }
            }
        }
        s.send(m);
    }

    /** -69 s kind: one fish of the inventory goes into the first empty slot. */
    void onStock(GameServerStub.Session s, int kind) throws IOException {
        Place p = ownPlace(s);
        if (p == null) {
            return;
        }
        Account a = s.account;
        int slot = -1;
        synchronized (p) {
            if (a.itemCount(8, kind) <= 0) {
                s.sendText(-50, "B\u1ea1n kh\u00f4ng c\u00f3 c\u00e1 n\u00e0y");
                return;
            }
            for (int i = 0; i < p.slots.size() && slot == -1; i++) {
                if (p.slots.get(i).kind == -1) {
                    slot = i;
                }
            }
            if (slot == -1) {
                s.sendText(-50, "Ao c\u00e1 \u0111\u00e3 \u0111\u1ea7y");
                return;
            }
            Slot sl = p.slots.get(slot);
            long now = System.currentTimeMillis();
            sl.kind = kind;
            sl.stockedAt = now;
            sl.fedAt = now;
            a.addItem(8, kind, -1);
        }
        GameServerStub.Msg m = new GameServerStub.Msg(-69);
        m.out.writeShort(slot);
        m.out.writeShort(kind);
        m.out.writeShort(field(8, kind, 2));
        s.send(m);
    }

    /** -26 i owner, s slot, s kind: one food (the first the feeder holds) for the fish of a slot. */
    void onFeedFish(GameServerStub.Session s, DataInputStream in) throws IOException {
        int ownerId = in.readInt();
        int slot = in.readShort();
        in.readShort();
        Account owner = server.findAccount(ownerId);
        if (owner == null || s.account == null) {
            return;
        }
        Place p = place(owner);
        long now = System.currentTimeMillis();
        int food = anyFood(s.account);
        int left;
        int bites;
        synchronized (p) {
            if (slot < 0 || slot >= p.slots.size() || p.slots.get(slot).kind == -1) {
                return;
            }
            if (food == -1) {
                s.sendText(-50, "B\u1ea1n kh\u00f4ng c\u00f3 th\u1ee9c \u0103n");
                return;
            }
            Slot sl = p.slots.get(slot);
            bites = bites(sl, now);
            left = minutesLeft(sl, now);
            sl.fedAt = now;
            s.account.addItem(4, food, -1);
        }
        GameServerStub.Msg m = new GameServerStub.Msg(-26);
        m.out.writeShort(slot);
        m.out.writeShort(food);
        m.out.writeInt(left);
        m.out.writeShort(bites);
        s.send(m);
    }

    /** -46 s slot: a grown, fed fish is sold for its coins and exp; the slot is emptied. */
    void onHarvest(GameServerStub.Session s, int slot) throws IOException {
        Place p = ownPlace(s);
        if (p == null) {
            return;
        }
        Account a = s.account;
        long now = System.currentTimeMillis();
        int coins;
        int exp;
        synchronized (p) {
            if (slot < 0 || slot >= p.slots.size() || p.slots.get(slot).kind == -1) {
                return;
            }
            Slot sl = p.slots.get(slot);
            if (minutesLeft(sl, now) > 0) {
                s.sendText(-50, "C\u00e1 ch\u01b0a tr\u01b0\u1edfng th\u00e0nh, kh\u00f4ng thu ho\u1ea1ch \u0111\u01b0\u1ee3c");
                return;
            }
            if (bites(sl, now) > 0) {
                s.sendText(-50, "C\u00e1 \u0111\u00f3i, kh\u00f4ng thu ho\u1ea1ch \u0111\u01b0\u1ee3c");
                return;
            }
            coins = field(8, sl.kind, 7);
            exp = field(8, sl.kind, 9);
            sl.kind = -1;
        }
        a.coins += coins;
        a.exp += exp;
        GameServerStub.Msg m = new GameServerStub.Msg(-46);
        m.out.writeShort(slot);
        m.out.writeInt(coins);
        m.out.writeInt(exp);
        m.out.writeInt(exp);
        s.send(m);
    }

    /** Ruby price of the next licence: 5 for each tier (6 slots: tier 1). */
    static int licencePrice(int slots) {
        return 5 * (slots / 3 - 1);
    }

    /** -103 b std: 0 asks the price of the next licence, 1 buys it (3 more slots). */
    void onLicence(GameServerStub.Session s, int std) throws IOException {
        Place p = ownPlace(s);
        if (p == null) {
            return;
        }
        Account a = s.account;
        int price;
        synchronized (p) {
            if (p.slots.size() >= MAX_SLOTS) {
                s.sendText(-50, "Ao c\u00e1 \u0111\u00e3 r\u1ed9ng nh\u1ea5t");
                return;
            }
            price = licencePrice(p.slots.size());
            if (std != 0) {
                if (a.ruby < price) {
                    s.sendText(-50, "B\u1ea1n kh\u00f4ng \u0111\u1ee7 Ruby");
                    return;
                }
                a.ruby -= price;
                for (int i = 0; i < 3; i++) {
                    p.slots.add(new Slot());
                }
            }
        }
        GameServerStub.Msg m = new GameServerStub.Msg(-103);
        m.out.writeByte(std == 0 ? 0 : 1);
        m.out.writeInt(price);
        s.send(m);
    }

    // ---------------------------------------------------------------- fishing

    /** -105 b bait: the bait is used; a fish bites unless one did within CATCH_PAUSE_MS. */
    void onCast(GameServerStub.Session s, int bait) throws IOException {
        Place p = ownPlace(s);
        if (p == null) {
            return;
        }
        Account a = s.account;
        long now = System.currentTimeMillis();
        int caught = -1;
        synchronized (p) {
            if (a.itemCount(4, bait) > 0) {
                a.addItem(4, bait, -1);
                if (now - p.lastCatchAt >= CATCH_PAUSE_MS) {
                    int nutrition = field(4, bait, 6);
                    int best = -1;
                    for (Object[] row : Catalog.TABLES[8]) {
                        int level = (Integer) row[2];
                        if (level * 10 <= nutrition && (best == -1 || level > field(8, best, 2))) {
                            best = (Integer) row[0];
                        }
                    }
                    caught = best;
                }
            }
            if (caught != -1) {
                p.lastCatchAt = now;
                a.addItem(8, caught, 1);
            }
        }
        GameServerStub.Msg m = new GameServerStub.Msg(-105);
        m.out.writeByte(bait);
        m.out.writeByte(caught);
        s.send(m);
    }
}
