// STAND-IN, not product code: the friends, search, sworn-brother, private-message and ranking commands of the game-server stand-in.
package server;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import server.GameServerStub.Msg;
import server.GameServerStub.Session;

/**
 * Friends, kingdom search, sworn brothers, private and admin messages, ranking (each reply on its request's
 * command number; "push" = sent unasked to another client). "online" = the account has a session; the client
 * shows it as On/Off and keeps only online kingdoms of a search.
 * <pre>
 * friends:   -6 (no body) -> -6 s n, n x {i id, U name, i level, i Coin, i Ruby, z online, z selected, i avatar,
 *            i rank (1..n by level), U status}
 * remove:    -31 i friendId (logged in) -> no reply; the friendship is dropped on both sides
 * search:    -35 b kind, then U name (0, part of the name) | i level (1) | i id (2) | b male (3: 1 Nam, 0 Nữ)
 *            -> -35 s n, n x {i id, U name, i level, i Coin, i Ruby, z online, z selected, i avatar} (not oneself)
 * invite:    -32 i id -> no reply; the invited account, if online, gets the push -32 i id, U name, i level, i Coin,
 *            i Ruby of the inviter; the invite waits for its answer
 * answer:    -30 i inviterId, z accept -> no reply; an invite from that account must be waiting; accept makes both
 *            friends; the inviter, if online, gets the push -30 i id, U name, i level, i Coin, i Ruby, s avatar,
 *            z accept of the answering account
 * message:   -34 i toId, U text -> no reply; the receiver, if online, gets the push -34 i fromId, U name, U text,
 *            U status of the sender (every line is kept in {@link #messages})
 * admin:     push -38 U text to every client (adminMessage)
 * ranking:   -52 s mode -> -52 s mode, s n, n x {i id, U name, U text, i score, i level, i Coin, i Ruby,
 *            i avatar, z online, z selected, U status, i rank}; mode 0 level, 1 Coin, 2 Ruby, 3 exp (text
 *            "Kinh nghiệm <exp>"), 4 fish held (kind 8 items); best first, at most RANKING_SIZE rows
 * </pre>
 * A visit (-76 i id) is answered by GameServerStub itself (another id: only the id); the visited garden (-7), pen
 * (-75) and pond (-74) by the garden's and the pen/pond's areas, for any owner id.
 */
public final class SocialArea implements GameServerStub.Area {
    /** Rows of a ranking reply. */
    public static final int RANKING_SIZE = 20;

    private final GameServerStub server;
    /** Friends of each account id (both directions are stored). */
    public final Map<Integer, Set<Integer>> friends = Collections.synchronizedMap(new HashMap<Integer, Set<Integer>>());
    /** Waiting sworn-brother invites: invited account id -> ids of the inviters. */
    public final Map<Integer, Set<Integer>> invites = Collections.synchronizedMap(new HashMap<Integer, Set<Integer>>());
    /** Every private line sent: {fromId, toId, text}. */
    public final List<Object[]> messages = Collections.synchronizedList(new ArrayList<Object[]>());

    public SocialArea(GameServerStub server) {
        this.server = server;
    }

    /** The social area of a stand-in server (for tests). */
    public static SocialArea of(GameServerStub server) {
        for (GameServerStub.Area a : server.areas) {
            if (a instanceof SocialArea) {
                return (SocialArea) a;
            }
        }
        return null;
    }

    public boolean handle(Session session, int cmd, DataInputStream in) throws IOException {
        if (session.account == null) {
            return false;
        }
        switch (cmd) {
            case -6: onFriends(session); return true;
            case -31: removeFriend(session.account.id, in.readInt()); return true;
            case -35: onSearch(session, in); return true;
            case -32: onInvite(session.account, in.readInt()); return true;
            case -30: onAnswer(session.account, in.readInt(), in.readBoolean()); return true;
            case -34: onMessage(session.account, in.readInt(), in.readUTF()); return true;
            case -52: onRanking(session, in.readShort()); return true;
            default: return false;
        }
    }

    // ------------------------------------------------------------ state

    private Set<Integer> set(Map<Integer, Set<Integer>> map, int id) {
        synchronized (map) {
            Set<Integer> s = map.get(id);
            if (s == null) {
                s = Collections.synchronizedSet(new LinkedHashSet<Integer>());
                map.put(id, s);
            }
            return s;
        }
    }

    public void makeFriends(int a, int b) {
        set(friends, a).add(b);
        set(friends, b).add(a);
    }

    public boolean areFriends(int a, int b) {
        return set(friends, a).contains(b);
    }

    public void removeFriend(int a, int b) {
        set(friends, a).remove(b);
        set(friends, b).remove(a);
    }

    /** The session of this account id, or null when it is offline. */
    Session sessionOf(int id) {
        for (Session s : server.sessions) {
            if (s.account != null && s.account.id == id) {
                return s;
            }
        }
        return null;
    }

    private void writeBrief(DataOutputStream o, Account a) throws IOException {
        o.writeInt(a.id);
        o.writeUTF(a.name);
        o.writeInt(a.level);
        o.writeInt(a.coins);
        o.writeInt(a.ruby);
    }

    // ------------------------------------------------------------ commands

    void onFriends(Session s) throws IOException {
        List<Account> list = new ArrayList<Account>();
        for (Integer id : set(friends, s.account.id).toArray(new Integer[0])) {
            Account f = server.findAccount(id);
            if (f != null) {
                list.add(f);
            }
        }
        List<Account> byLevel = new ArrayList<Account>(list);
        Collections.sort(byLevel, new Comparator<Account>() {
            public int compare(Account x, Account y) {
                return y.level != x.level ? y.level - x.level : y.exp - x.exp;
            }
        });
        Msg m = new Msg(-6);
        m.out.writeShort(list.size());
        for (Account f : list) {
            writeBrief(m.out, f);
            m.out.writeBoolean(sessionOf(f.id) != null);
            m.out.writeBoolean(f.selected);
            m.out.writeInt(f.avatar);
            m.out.writeInt(byLevel.indexOf(f) + 1);
            m.out.writeUTF(f.status);
        }
        s.send(m);
    }

    void onSearch(Session s, DataInputStream in) throws IOException {
        int kind = in.readByte();
        String name = kind == 0 ? in.readUTF().trim().toLowerCase() : null;
        int number = kind == 1 || kind == 2 ? in.readInt() : kind == 3 ? in.readByte() : 0;
        List<Account> found = new ArrayList<Account>();
        synchronized (server.accounts) {
            for (Account a : server.accounts.values()) {
                boolean match = kind == 0 ? name.length() > 0 && a.name.toLowerCase().contains(name)
                        : kind == 1 ? a.level == number
                        : kind == 2 ? a.id == number
                        : kind == 3 && a.gender == 1 - number;
                if (match && a.id != s.account.id) {
                    found.add(a);
                }
            }
        }
        Msg m = new Msg(-35);
        m.out.writeShort(found.size());
        for (Account a : found) {
            writeBrief(m.out, a);
            m.out.writeBoolean(sessionOf(a.id) != null);
            m.out.writeBoolean(a.selected);
            m.out.writeInt(a.avatar);
        }
        s.send(m);
    }

    /** A sworn-brother invite from one account to another (the -32 request). */
    public void onInvite(Account from, int toId) throws IOException {
        Account to = server.findAccount(toId);
        if (to == null || to.id == from.id) {
            return;
        }
        set(invites, toId).add(from.id);
        Session other = sessionOf(toId);
        if (other != null) {
            Msg m = new Msg(-32);
            writeBrief(m.out, from);
            other.send(m);
        }
    }

    /** The answer of the invited account to a waiting invite (the -30 request). */
    public void onAnswer(Account invited, int inviterId, boolean accept) throws IOException {
        if (!set(invites, invited.id).remove(inviterId)) {
            return;
        }
        if (accept) {
            makeFriends(invited.id, inviterId);
        }
        Session other = sessionOf(inviterId);
        if (other != null) {
            Msg m = new Msg(-30);
            writeBrief(m.out, invited);
            m.out.writeShort(invited.avatar);
            m.out.writeBoolean(accept);
            other.send(m);
        }
    }

    /** A private line (the -34 request). */
    public void onMessage(Account from, int toId, String text) throws IOException {
        Account to = server.findAccount(toId);
        if (to == null) {
            return;
        }
        messages.add(new Object[]{from.id, toId, text});
        Session other = sessionOf(toId);
        if (other != null) {
            Msg m = new Msg(-34);
            m.out.writeInt(from.id);
            m.out.writeUTF(from.name);
            m.out.writeUTF(text);
            m.out.writeUTF(from.status);
            other.send(m);
        }
    }

    /** Push -38: a message from the administrators to every connected client. */
    public void adminMessage(String text) throws IOException {
        for (Session s : server.sessions) {
            if (s.account != null) {
                s.sendText(-38, text);
            }
        }
    }

    /** The number a ranking mode orders by. */
    static int score(Account a, int mode) {
        switch (mode) {
            case 0: return a.level;
            case 1: return a.coins;
            case 2: return a.ruby;
            case 3: return a.exp;
            case 4:
                int fish = 0;
                synchronized (a) {
                    for (Map.Entry<String, Integer> e : a.items.entrySet()) {
                        if (e.getKey().startsWith("8:")) {
                            fish += e.getValue();
                        }
                    }
                }
                return fish;
            default: return 0;
        }
    }

    void onRanking(Session s, final int mode) throws IOException {
        List<Account> all;
        synchronized (server.accounts) {
            all = new ArrayList<Account>(server.accounts.values());
        }
        Collections.sort(all, new Comparator<Account>() {
            public int compare(Account x, Account y) {
                int d = Integer.compare(score(y, mode), score(x, mode));
                return d != 0 ? d : Integer.compare(x.id, y.id);
            }
        });
        int n = Math.min(all.size(), RANKING_SIZE);
        Msg m = new Msg(-52);
        m.out.writeShort(mode);
        m.out.writeShort(n);
        for (int i = 0; i < n; i++) {
            Account a = all.get(i);
            m.out.writeInt(a.id);
            m.out.writeUTF(a.name);
            m.out.writeUTF(mode == 3 ? "Kinh nghi\u1ec7m " + a.exp : "");
            m.out.writeInt(score(a, mode));
            m.out.writeInt(a.level);
            m.out.writeInt(a.coins);
            m.out.writeInt(a.ruby);
            m.out.writeInt(a.avatar);
            m.out.writeBoolean(sessionOf(a.id) != null);
            m.out.writeBoolean(a.selected);
            m.out.writeUTF(a.status);
            m.out.writeInt(i + 1);
        }
        s.send(m);
    }
}
