// STAND-IN, not product code: the small static catalogue of the game-server stand-in (the -5 tables
// and the -71 list). Plain data written for tests; field order follows the client's -5 readers
// (MessageHandler.read*List). No balancing.
package server;

import java.io.DataOutputStream;
import java.io.IOException;

public final class Catalog {
    private Catalog() {
    }

    /**
     * Wire layout of one record of each -5 table, one char per field in the order the client reads
     * them: b = byte, s = short, i = int, z = boolean, U = writeUTF.
     */
    public static final String[] LAYOUT = {
        "sUssiissisisU",      // 0 seeds: id,name,price,level,coin,ruby,timeUnit,bonus,coinValue,yield,baseTime,sellPrice,data
        "sUsiibssisssssU",    // 1 pots (boost): id,name,duration,coin,ruby,level,devDown,bonusA,cost,bonusB,maxLevel,devBonus,expBonus,coinBonus,data
        "bUiissbsbbbsU",      // 2 garden animals: id,name,coin,ruby,foodId,maxHunger,hungerDays,feedId,productType,productId,productAmount,price,data
        "bsUiisU",            // 3 list items: id,price,name,coin,ruby,level,data
        "sUsiisssU",          // 4 food: id,name,extraValue,coin,ruby,price,nutrition,cookTime,data
        "bsUbiisU",           // 5 fertilizer (reduce): id,price,name,reducePercent,coin,ruby,duration,data
        "bUiisiisbssssUUUUU", // 6 pen animals (Bird): id,name,coin,ruby,foodId,age,speed,lifespanDays,rank,breedId,productHours,foodDuration,speed,status,extra,nameFrames,detailFrames,data2
        "sUiisUz",            // 7 avatars (Tooltip): id,name,coin,ruby,level,data,visible
        "sUsiissisisU",       // 8 fish (CropAnimation): id,name,level,coin,ruby,devTime,frameY,coins,harvestTime,bonus,frameX,data
    };

    /** Sprite strings "imageId,sheetX,sheetY,width,height" (InfoPopup.parseData); image id 20+table. */
    private static String spr(int table, int index) {
        return (20 + table) + "," + (index * 32) + ",0,32,32";
    }

    /** Records of each table, values in LAYOUT order (Integer for b/s/i, Boolean for z, String for U). */
    public static final Object[][][] TABLES = {
        { // 0 seeds
            {1, "Hoa h\u1ed3ng", 100, 1, 100, 0, 60, 5, 20, 10, 60, 15, spr(0, 0)},
            {2, "Hoa c\u00fac", 150, 1, 150, 0, 120, 8, 30, 10, 120, 25, spr(0, 1)},
            {3, "Hoa lan", 300, 3, 300, 2, 300, 15, 60, 8, 300, 50, spr(0, 2)},
        },
        { // 1 pots (boost): id,name,duration,coin,ruby,level,devDown,bonusA,cost,bonusB,maxLevel,devBonus,expBonus,coinBonus,data
            {1, "Ch\u1eadu \u0111\u1ea5t", 0, 200, 0, 1, 0, 0, 500, 0, 3, 0, 1, 1, spr(1, 0)},
            {2, "Ch\u1eadu s\u1ee9", 0, 1000, 1, 2, 10, 5, 2000, 5, 5, 10, 2, 2, spr(1, 1)},
        },
        { // 2 garden animals
            {1, "Chim s\u1ebb", 500, 0, 1, 100, 1, 1, 5, 1, 1, 500, spr(2, 0)},
            {2, "Chim s\u00e1o", 0, 5, 2, 100, 2, 2, 5, 2, 2, 800, spr(2, 1)},
        },
        { // 3 list items (decorations)
            {1, 300, "C\u00e2y th\u00f4ng", 300, 0, 1, spr(3, 0)},
            {2, 5, "\u0110\u00e8n l\u1ed3ng", 0, 5, 1, spr(3, 1)},
        },
        { // 4 food
            {1, "S\u00e2u", 0, 50, 0, 50, 10, 0, spr(4, 0)},
            {2, "Th\u00f3c", 0, 80, 0, 80, 20, 0, spr(4, 1)},
        },
        { // 5 fertilizer
            {1, 100, "Ph\u00e2n b\u00f3n", 10, 100, 0, 60, spr(5, 0)},
            {2, 3, "Ph\u00e2n NPK", 25, 0, 3, 120, spr(5, 1)},
        },
        { // 6 pen animals
            {1, "G\u00e0", 1000, 0, 2, 86400, 2, 3, 1, 1, 24, 12, 2,
                spr(6, 0), spr(6, 0), spr(6, 0), spr(6, 0), spr(6, 0)},
            {2, "Heo", 3000, 0, 2, 172800, 1, 5, 2, 2, 48, 24, 1,
                spr(6, 1), spr(6, 1), spr(6, 1), spr(6, 1), spr(6, 1)},
        },
        { // 7 avatars; id 1 must exist (Character.loadImage falls back to it)
            {1, "Avatar 1", 0, 0, 1, spr(7, 0), true},
            {2, "Avatar 2", 0, 0, 1, spr(7, 1), true},
            {3, "Avatar 3", 500, 0, 2, spr(7, 2), true},
        },
        { // 8 fish
            {1, "C\u00e1 v\u00e0ng", 1, 200, 0, 60, 0, 50, 120, 5, 0, spr(8, 0)},
            {2, "C\u00e1 ch\u00e9p", 2, 400, 0, 120, 32, 90, 240, 10, 0, spr(8, 1)},
        },
    };

    /** -71 reply pairs (id, value): one per static table, (table id, version). */
    public static final short[][] ITEM_PAIRS = {
        {0, 1}, {1, 1}, {2, 1}, {3, 1}, {4, 1}, {5, 1}, {6, 1}, {7, 1}, {8, 1},
    };

    /** Inventory of a new account as {kind, id, count}; kind = table id (-76 createItem). */
    public static final int[][] STARTER_ITEMS = {
        {0, 1, 5}, {0, 2, 3}, {1, 1, 2}, {4, 1, 5}, {5, 1, 3},
        {4, 2, 5}, {6, 1, 1}, {8, 1, 2},
    };

    public static boolean hasTable(int id) {
        return id >= 0 && id < TABLES.length;
    }

    /** Writes the -5 reply body for one table: b tableId, s count, count records. */
    public static void writeTable(DataOutputStream out, int id) throws IOException {
        Object[][] rows = TABLES[id];
        out.writeByte(id);
        out.writeShort(rows.length);
        for (Object[] row : rows) {
            writeRecord(out, LAYOUT[id], row);
        }
    }

    static void writeRecord(DataOutputStream out, String layout, Object[] row) throws IOException {
        if (layout.length() != row.length) {
            throw new IllegalStateException("record has " + row.length + " fields, layout " + layout);
        }
        for (int i = 0; i < row.length; i++) {
            switch (layout.charAt(i)) {
                case 'b': out.writeByte((Integer) row[i]); break;
                case 's': out.writeShort((Integer) row[i]); break;
                case 'i': out.writeInt((Integer) row[i]); break;
                case 'z': out.writeBoolean((Boolean) row[i]); break;
                case 'U': out.writeUTF((String) row[i]); break;
                default: throw new IllegalStateException("bad layout " + layout);
            }
        }
    }
}
