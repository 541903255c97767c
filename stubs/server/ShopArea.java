// STAND-IN, not product code: the shop, inventory, profile and payment commands of the game-server stand-in.
package server;

import java.io.DataInputStream;
import java.io.IOException;

import server.GameServerStub.Msg;
import server.GameServerStub.Session;

/**
 * Shop, inventory, profile and payments (each reply on its request's command number; "push" = sent unasked;
 * a refusal is -50 U message, which the client shows):
 * <pre>
 * buy:       -14 b kind, s id, s qty, b currency (0 Coin, 1 Ruby) -> -14 b kind, s id, s qty, b currency, i price paid
 *            (price from Catalog; no price in that currency or money short -> -50)
 * sell:      -63 s kind, s id, s qty [, l uid when kind 6] -> -63 s qty, s kind, s id, s currency 0, i Coin got
 *            [, l uid] (seeds at their sellPrice, other items at half their Coin price; too few -> -50)
 * gift:      -60 U kingdom, s kind, s id, s qty -> -60 i Ruby fee, s kind, s id, i qty; the receiver, if online,
 *            gets the push -61 U giver, b kind, i qty, i id (unknown kingdom, own kingdom, too few items or no Ruby
 *            for the fee -> -50)
 * profile:   -53 U account, U fullName, U status, U mobile, b gender -> -53 b 1, U fullName, U status, U mobile,
 *            b gender (another account's name -> -53 b 0)
 * avatar:    -51 s avatarId, U account -> -51 s avatarId (an avatar not owned -> -50)
 * password:  -55 U account, U old, U new -> -55 U number, U content: the change is finished by that SMS, so the
 *            password itself stays as it is here (wrong old password -> -50)
 * top-up:    -36 (no body) -> -36 n x {U text, U number, U caption, U value}: caption of 4 characters = an SMS
 *            content sent to number; otherwise a scratch-card type code
 * card:      -56 U account, s type, U pin, U serial, U value -> -50 (every card is refused)
 * exchange:  -54 s 1, i ruby -> -54 i Coin now held, i Ruby spent (RUBY_TO_COIN each; Ruby short -> -50)
 * VIP offer: push -47 s Ruby, s exp %, s Coin %, U number, U content (offerVip)
 * </pre>
 */
public final class ShopArea implements GameServerStub.Area {
    /** Coin given for one Ruby. */
    public static final int RUBY_TO_COIN = 100;
    /** Ruby taken for each gift sent. */
    public static final int GIFT_FEE = 1;
    /** Field index of the Coin price in each Catalog table (Ruby is the next field). */
    private static final int[] COIN_FIELD = {4, 3, 2, 3, 3, 4, 2, 2, 3};
    /** Field index of the seeds' sellPrice. */
    private static final int SEED_SELL_FIELD = 11;

    private final GameServerStub server;

    public ShopArea(GameServerStub server) {
        this.server = server;
    }

    public boolean handle(Session session, int cmd, DataInputStream in) throws IOException {
        switch (cmd) {
            case -14: onBuy(session, in); return true;
            case -63: onSell(session, in); return true;
            case -60: onGift(session, in); return true;
            case -53: onProfile(session, in); return true;
            case -51: onAvatar(session, in); return true;
            case -55: onPassword(session, in); return true;
            case -36: onTopUpList(session); return true;
            case -56: onCard(session, in); return true;
            case -54: onExchange(session, in); return true;
            default: return false;
        }
    }

    /** The Catalog record of item id in table kind, or null. */
    static Object[] record(int kind, int id) {
        if (!Catalog.hasTable(kind)) {
            return null;
        }
        for (Object[] row : Catalog.TABLES[kind]) {
            if (((Integer) row[0]) == id) {
                return row;
            }
        }
        return null;
    }

    /** Price of one item in currency 0 (Coin) or 1 (Ruby); 0 when not sold in it. */
    static int price(int kind, int id, int currency) {
        Object[] row = record(kind, id);
        if (row == null || currency < 0 || currency > 1) {
            return 0;
        }
        return (Integer) row[COIN_FIELD[kind] + currency];
    }

    void onBuy(Session s, DataInputStream in) throws IOException {
        int kind = in.readByte();
        int id = in.readShort();
        int qty = in.readShort();
        int currency = in.readByte();
        Account a = s.account;
        int unit = price(kind, id, currency);
        if (a == null || qty <= 0 || unit <= 0) {
            s.sendText(-50, "V\u1eadt ph\u1ea9m kh\u00f4ng b\u00e1n theo c\u00e1ch n\u00e0y");
            return;
        }
        int total = unit * qty;
        synchronized (a) {
            if ((currency == 0 ? a.coins : a.ruby) < total) {
                s.sendText(-50, "Kh\u00f4ng \u0111\u1ee7 ti\u1ec1n");
                return;
            }
            if (currency == 0) {
                a.coins -= total;
            } else {
                a.ruby -= total;
            }
            a.addItem(kind, id, qty);
        }
        Msg m = new Msg(-14);
        m.out.writeByte(kind);
        m.out.writeShort(id);
        m.out.writeShort(qty);
        m.out.writeByte(currency);
        m.out.writeInt(total);
        s.send(m);
    }

    void onSell(Session s, DataInputStream in) throws IOException {
        int kind = in.readShort();
        int id = in.readShort();
        int qty = in.readShort();
        long uid = kind == 6 ? in.readLong() : 0;
        Account a = s.account;
        Object[] row = record(kind, id);
        int unit = row == null ? 0 : kind == 0 ? (Integer) row[SEED_SELL_FIELD] : price(kind, id, 0) / 2;
        int got = unit * qty;
        synchronized (a) {
            if (qty <= 0 || a.itemCount(kind, id) < qty) {
                s.sendText(-50, "B\u1ea1n kh\u00f4ng c\u00f3 \u0111\u1ee7 v\u1eadt ph\u1ea9m \u0111\u1ec3 b\u00e1n");
                return;
            }
            a.addItem(kind, id, -qty);
            a.coins += got;
        }
        Msg m = new Msg(-63);
        m.out.writeShort(qty);
        m.out.writeShort(kind);
        m.out.writeShort(id);
        m.out.writeShort(0);
        m.out.writeInt(got);
        if (kind == 6) {
            m.out.writeLong(uid);
        }
        s.send(m);
    }

    void onGift(Session s, DataInputStream in) throws IOException {
        String kingdom = in.readUTF();
        int kind = in.readShort();
        int id = in.readShort();
        int qty = in.readShort();
        Account a = s.account;
        Account to = server.findAccount(kingdom);
        if (to == null || to == a) {
            s.sendText(-50, "Kh\u00f4ng t\u00ecm th\u1ea5y v\u01b0\u01a1ng qu\u1ed1c " + kingdom);
            return;
        }
        synchronized (a) {
            if (qty <= 0 || a.itemCount(kind, id) < qty) {
                s.sendText(-50, "B\u1ea1n kh\u00f4ng c\u00f3 \u0111\u1ee7 v\u1eadt ph\u1ea9m \u0111\u1ec3 t\u1eb7ng");
                return;
            }
            if (a.ruby < GIFT_FEE) {
                s.sendText(-50, "B\u1ea1n c\u1ea7n " + GIFT_FEE + " Ruby \u0111\u1ec3 t\u1eb7ng qu\u00e0");
                return;
            }
            a.ruby -= GIFT_FEE;
            a.addItem(kind, id, -qty);
        }
        to.addItem(kind, id, qty);
        Msg m = new Msg(-60);
        m.out.writeInt(GIFT_FEE);
        m.out.writeShort(kind);
        m.out.writeShort(id);
        m.out.writeInt(qty);
        s.send(m);
        Session other = server.sessionOf(to.name);
        if (other != null) {
            Msg push = new Msg(-61);
            push.out.writeUTF(a.name);
            push.out.writeByte(kind);
            push.out.writeInt(qty);
            push.out.writeInt(id);
            other.send(push);
        }
    }

    void onProfile(Session s, DataInputStream in) throws IOException {
        String name = in.readUTF();
        String fullName = in.readUTF();
        String status = in.readUTF();
        String mobile = in.readUTF();
        byte gender = in.readByte();
        Account a = s.account;
        Msg m = new Msg(-53);
        if (a == null || !a.name.equalsIgnoreCase(name)) {
            m.out.writeByte(0);
            s.send(m);
            return;
        }
        a.fullName = fullName;
        a.status = status;
        a.mobile = mobile;
        a.gender = gender;
        m.out.writeByte(1);
        m.out.writeUTF(fullName);
        m.out.writeUTF(status);
        m.out.writeUTF(mobile);
        m.out.writeByte(gender);
        s.send(m);
    }

    void onAvatar(Session s, DataInputStream in) throws IOException {
        int avatarId = in.readShort();
        in.readUTF();
        Account a = s.account;
        if (a.itemCount(7, avatarId) <= 0 && a.avatar != avatarId) {
            s.sendText(-50, "B\u1ea1n ch\u01b0a c\u00f3 avatar n\u00e0y");
            return;
        }
        a.avatar = avatarId;
        Msg m = new Msg(-51);
        m.out.writeShort(avatarId);
        s.send(m);
    }

    void onPassword(Session s, DataInputStream in) throws IOException {
        String name = in.readUTF();
        String oldPassword = in.readUTF();
        String newPassword = in.readUTF();
        Account a = s.account;
        if (a == null || !a.name.equalsIgnoreCase(name) || !a.password.equals(oldPassword)) {
            s.sendText(-50, "M\u1eadt kh\u1ea9u c\u0169 kh\u00f4ng ch\u00ednh x\u00e1c");
            return;
        }
        // The new password takes effect only when the operator receives this SMS.
        s.sendTwoTexts(-55, server.smsNumber, "MK " + a.name + " " + newPassword);
    }

    void onTopUpList(Session s) throws IOException {
        Msg m = new Msg(-36);
        String[][] options = {
            {"SMS 15.000\u0111 = 15 Ruby", server.smsNumber, "NAPR", "15"},
            {"Th\u1ebb Viettel", "", "1", "VT"},
            {"Th\u1ebb Mobifone", "", "2", "MB"},
            {"Th\u1ebb Vinaphone", "", "3", "VN"},
        };
        for (String[] o : options) {
            for (String f : o) {
                m.out.writeUTF(f);
            }
        }
        s.send(m);
    }

    void onCard(Session s, DataInputStream in) throws IOException {
        in.readUTF();
        in.readShort();
        in.readUTF();
        in.readUTF();
        in.readUTF();
        s.sendText(-50, "Th\u1ebb kh\u00f4ng h\u1ee3p l\u1ec7, n\u1ea1p ti\u1ec1n kh\u00f4ng th\u00e0nh c\u00f4ng");
    }

    void onExchange(Session s, DataInputStream in) throws IOException {
        in.readShort();
        int ruby = in.readInt();
        Account a = s.account;
        int coins;
        synchronized (a) {
            if (ruby <= 0 || a.ruby < ruby) {
                s.sendText(-50, "Kh\u00f4ng \u0111\u1ee7 Ruby \u0111\u1ec3 \u0111\u1ed5i");
                return;
            }
            a.ruby -= ruby;
            a.coins += ruby * RUBY_TO_COIN;
            coins = a.coins;
        }
        Msg m = new Msg(-54);
        m.out.writeInt(coins);
        m.out.writeInt(ruby);
        s.send(m);
    }

    /**
     * Pushes the VIP offer -47 to this session: Ruby given now (5 a level), the exp and Coin bonus percents
     * at harvest, and the SMS that subscribes.
     */
    public void offerVip(Session s) {
        Account a = s.account;
        Msg m = new Msg(-47);
        try {
            m.out.writeShort(5 * a.level);
            m.out.writeShort(10);
            m.out.writeShort(10);
            m.out.writeUTF(server.smsNumber);
            m.out.writeUTF("VIP " + a.name);
        } catch (IOException impossible) {
            throw new IllegalStateException(impossible);
        }
        s.send(m);
    }
}
