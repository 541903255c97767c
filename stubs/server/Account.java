// STAND-IN, not product code: one account of the game-server stand-in, kept in memory only.
package server;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Account {
    public final int id;
    public final String name;
    public String password;
    public String refCode = "";
    public int level = 1;
    public int exp = 0;
    public int coins = 5000;
    public int ruby = 10;
    public int avatar = 1;
    /** The -3 boolean after exp; its meaning is not visible in the client (MH stores it as `selected`). */
    public boolean selected = false;
    public String fullName = "";
    public String status = "";
    public String mobile = "";
    public byte gender = 0;
    /** false: login answers -28 (activation prompt) instead of -3. */
    public boolean active = true;
    /** Inventory: key "kind:id" -> count (kind = -5 table id, as -76 sends it). */
    public final Map<String, Integer> items = new LinkedHashMap<String, Integer>();

    public Account(int id, String name, String password) {
        this.id = id;
        this.name = name;
        this.password = password;
        for (int[] it : Catalog.STARTER_ITEMS) {
            addItem(it[0], it[1], it[2]);
        }
    }

    public synchronized void addItem(int kind, int itemId, int count) {
        String key = kind + ":" + itemId;
        Integer old = items.get(key);
        int n = (old == null ? 0 : old) + count;
        if (n > 0) {
            items.put(key, n);
        } else {
            items.remove(key);
        }
    }

    public synchronized int itemCount(int kind, int itemId) {
        Integer n = items.get(kind + ":" + itemId);
        return n == null ? 0 : n;
    }

    public String toString() {
        return "Account[" + id + " " + name + " lv" + level + " coins=" + coins + " ruby=" + ruby + "]";
    }
}
