/*
 * Static helpers for random numbers, single-record storage in the device record store, and
 * evaluation of card hands. Each named record store keeps one record with id 1, which the string
 * and byte helpers wrap, returning null or -1 when nothing can be read. Card values are grouped
 * into ranks by value / 4; handRank turns a played set into a code, isHandGreater compares two
 * coded sets, and isWinningHand tests a full hand for several special patterns.
 */
package unnamed;

import java.util.Random;
import java.util.Vector;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreFullException;
import javax.microedition.rms.RecordStoreNotFoundException;

public final class CoreUtil {
    private static Random random = new Random();

    /**
     * An empty or reversed range returns min, otherwise a value from min to max - 1, e.g. 3 and 7
     * give 3 to 6.
     */
    public static int randomRange(int min, int max) {
        return min >= max ? min : min + random.nextInt(max - min);
    }

    public static int randomInt(int bound) {
        // nextInt() can be negative, so results range from -(bound - 1) to bound - 1; bound 0
        // throws ArithmeticException.
        return random.nextInt() % bound;
    }

    /**
     * Creates the store if absent, overwrites record 1 when it already holds any record, else adds
     * it as the first, and closes the store even on failure.
     */
    public static void saveRecord(String name, byte[] data) throws RecordStoreFullException, RecordStoreNotFoundException, RecordStoreException {
        RecordStore recordStore = RecordStore.openRecordStore(name, true);
        try {
            if (recordStore.getNumRecords() > 0) {
                recordStore.setRecord(1, data, 0, data.length);
            } else {
                recordStore.addRecord(data, 0, data.length);
            }
        } finally {
            recordStore.closeRecordStore();
        }
    }

    public static void deleteRecord(String name) throws RecordStoreException {
        // The record store API throws RecordStoreNotFoundException when no store has this name.
        RecordStore.deleteRecordStore(name);
    }

    /**
     * Returns null when the store is missing or record 1 cannot be read, closing the store if it
     * was opened.
     */
    public static byte[] loadRecord(String name) {
        RecordStore recordStore = null;
        byte[] data;
        try {
            recordStore = RecordStore.openRecordStore(name, false);
            data = recordStore.getRecord(1);
            recordStore.closeRecordStore();
        }
        catch (Exception e) {
            try {
                if (recordStore != null) {
                    recordStore.closeRecordStore();
                }
            } catch (Exception ignored) {
            }
            return null;
        }
        return data;
    }

    public static void saveString(String name, String value) {
        // Failures are swallowed, so a caller cannot tell that nothing was saved.
        try {
            CoreUtil.saveRecord(name, value.getBytes("UTF-8"));
        }
        catch (Exception e) {}
    }

    public static String loadString(String name) {
        byte[] data = CoreUtil.loadRecord(name);
        if (data == null) {
            return null;
        }
        try {
            return new String(data, "UTF-8");
        }
        catch (Exception e) {
            return new String(data);
        }
    }

    public static void saveByte(String name, int value) {
        try {
            CoreUtil.saveRecord(name, new byte[]{(byte)value});
        }
        catch (Exception e) {}
    }

    /**
     * Returns -1 for a missing record; stored bytes come back signed, so saveByte(name, 200) loads
     * as -56 and a stored 255 loads as -1, the same as missing.
     */
    public static int loadByte(String name) {
        byte[] data = CoreUtil.loadRecord(name);
        if (data == null) {
            return -1;
        }
        return data[0];
    }

    public static void clearVector(Vector vector) {
        if (vector != null) {
            vector.removeAllElements();
        }
    }

    /**
     * Needs at least 13 values, since the checks index up to position 12, and reads them as if
     * sorted ascending; the first pattern that matches returns true.
     */
    public static boolean isWinningHand(Vector cards, boolean allowLowFour) {
        byte[] values = new byte[cards.size()];
        int i = 0;
        while (i < values.length) {
            values[i] = ((Card)cards.elementAt(i)).value;
            ++i;
        }
        // four cards of the top rank
        int topIndex = 9;
        // Positions 9 to 12 must all hold rank 12.
        while (topIndex < 13) {
            if (values[topIndex] / 4 != 12) break;
            ++topIndex;
        }
        if (topIndex == 13) {
            return true;
        }
        // four cards of the lowest rank
        int lowIndex = 0;
        while (lowIndex < 4) {
            if (values[lowIndex] / 4 != 0) break;
            ++lowIndex;
        }
        // Four rank-0 cards count only when allowLowFour is set.
        if (lowIndex == 4 && allowLowFour) {
            return true;
        }
        // straight through twelve ranks
        int steps = 0;
        int j = 0;
        while (j < 12) {
            // Equal ranks are skipped, a one-rank step counts, and anything else ends the scan; a
            // step into rank 12 also ends it, so 11 steps means ranks 0 through 11 all appear.
            if (values[j] / 4 == values[j + 1] / 4 - 1 && values[j + 1] / 4 != 12) {
                ++steps;
            } else if (values[j] / 4 != values[j + 1] / 4) break;
            ++j;
        }
        if (steps >= 11) {
            return true;
        }
        // six pairs
        int pairs = 0;
        int k = 0;
        while (k < 12) {
            // A matched pair skips its second card, so three of a rank count as one pair and four
            // of a rank as two.
            if (values[k] / 4 == values[k + 1] / 4) {
                ++pairs;
                ++k;
            }
            ++k;
        }
        if (pairs >= 6) {
            return true;
        }
        // five consecutive pairs
        int longest = 0;
        int run = 0;
        int m = 0;
        // The scan runs only for hands of fewer than 48 values. run counts links in a chain of
        // pairs: an odd run waits for a one-rank step to the next pair, an even run waits for that
        // pair's second card, and extra equal cards while odd change nothing.
        while (m < values.length - 1 && values.length < 48) {
            if (run == 0 && values[m] / 4 == values[m + 1] / 4) {
                run = 1;
            } else if (run % 2 == 1) {
                if (values[m] / 4 == values[m + 1] / 4 - 1) {
                    ++run;
                } else if (values[m] / 4 != values[m + 1] / 4) {
                    if (run > longest) {
                        longest = run;
                    }
                    run = 0;
                }
            } else if (values[m] / 4 == values[m + 1] / 4) {
                ++run;
            } else {
                if (run > longest) {
                    longest = run;
                }
                run = 0;
            }
            ++m;
        }
        if (run > longest) {
            longest = run;
        }
        // Five linked pairs, e.g. ranks 3,3,4,4,5,5,6,6,7,7, end with run 9, and (9 + 1) / 2 = 5.
        if ((longest + 1) / 2 >= 5) {
            return true;
        }
        return false;
    }

    /**
     * Codes are 0 one card, 2 two of a rank, 3 three of a rank, 4 three rising pairs, 5 four
     * rising pairs, 6 four of a rank, 1 a run of three or more consecutive ranks not ending at
     * rank 12, and -1 anything else, including an empty array; cards are read in ascending order.
     */
    public static byte handRank(byte[] cards) {
        int valid;
        int i;
        if (cards.length == 1) {
            return 0;
        }
        if (cards.length == 2 && cards[0] / 4 == cards[1] / 4) {
            return 2;
        }
        if (cards.length == 3 && cards[0] / 4 == cards[1] / 4 && cards[1] / 4 == cards[2] / 4) {
            return 3;
        }
        if (cards.length == 6) {
            valid = 1;
            i = 1;
            while (i < cards.length) {
                // Odd positions must match the previous rank and even positions must be one rank
                // up, e.g. ranks 4,4,5,5,6,6 pass.
                if (i % 2 == 1 && cards[i - 1] / 4 != cards[i] / 4) {
                    valid = 0;
                    break;
                }
                if (i % 2 == 0 && cards[i - 1] / 4 != cards[i] / 4 - 1) {
                    valid = 0;
                    break;
                }
                ++i;
            }
        } else {
            valid = 0;
        }
        if (valid != 0) {
            return 4;
        }
        if (cards.length == 8) {
            valid = 1;
            i = 1;
            while (i < cards.length) {
                if (i % 2 == 1 && cards[i - 1] / 4 != cards[i] / 4) {
                    valid = 0;
                    break;
                }
                if (i % 2 == 0 && cards[i - 1] / 4 != cards[i] / 4 - 1) {
                    valid = 0;
                    break;
                }
                ++i;
            }
        } else {
            valid = 0;
        }
        if (valid != 0) {
            return 5;
        }
        if (cards.length == 4 && cards[0] / 4 == cards[1] / 4 && cards[1] / 4 == cards[2] / 4 && cards[2] / 4 == cards[3] / 4) {
            return 6;
        }
        if (cards.length >= 3) {
            valid = 1;
            i = 1;
            while (i < cards.length) {
                if (cards[i - 1] / 4 != cards[i] / 4 - 1) {
                    valid = 0;
                    break;
                }
                ++i;
            }
            // A run ending at rank 12 is refused even when its ranks are consecutive.
            if (cards[cards.length - 1] / 4 == 12) {
                valid = 0;
            }
        } else {
            valid = 0;
        }
        if (valid != 0) {
            return 1;
        }
        return -1;
    }

    /**
     * Sets with the same code compare one card value, the last of the ascending set, so suit
     * breaks ties within a rank, e.g. values 48 and 51 are both rank 12 but 51 wins; some codes
     * also beat a different code.
     */
    public static boolean isHandGreater(byte[] cards, byte rank, byte[] previous, byte previousRank) {
        switch (previousRank) {
            // With nothing played before, any valid set wins; an invalid one falls into the next
            // case, whose checks all need another code, giving false.
            case -1: {
                if (rank != -1) {
                    return true;
                }
            }
            case 0: {
                if (rank == 0 && cards[0] > previous[0]) {
                    return true;
                }
                // A single of rank 12 is also beaten by codes 4, 5 or 6.
                if (previous[0] / 4 == 12) {
                    if (rank == 4) return true;
                    if (rank == 5) return true;
                    if (rank == 6) {
                        return true;
                    }
                }
                break;
            }
            case 1: {
                if (rank == 1 && cards.length == previous.length && cards[cards.length - 1] > previous[previous.length - 1]) {
                    return true;
                }
                break;
            }
            case 2: {
                if (rank == 2 && cards[1] > previous[1]) {
                    return true;
                }
                // A pair of rank 12 is also beaten by codes 5 or 6.
                if (previous[0] / 4 == 12) {
                    if (rank == 6) return true;
                    if (rank == 5) {
                        return true;
                    }
                }
                break;
            }
            case 3: {
                if (rank == 3 && cards[2] > previous[2]) {
                    return true;
                }
                break;
            }
            case 4: {
                if (rank == 4 && cards[5] > previous[5]) {
                    return true;
                }
                // Code 4 is beaten by a higher code 4 or by any code 5 or 6.
                if (rank == 6) return true;
                if (rank == 5) {
                    return true;
                }
                break;
            }
            case 5: {
                if (rank == 5 && cards[7] > previous[7]) {
                    return true;
                }
                break;
            }
            case 6: {
                if (rank == 6 && cards[3] > previous[3]) {
                    return true;
                }
                // Code 6 loses to a higher code 6 or any code 5, then reaches the end and returns
                // false.
                if (rank == 5) {
                    return true;
                }
            }
        }
        return false;
    }
}
