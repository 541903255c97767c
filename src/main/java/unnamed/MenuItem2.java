/*
 * Pairs a label with the Action run when the item is picked. The base draw paints the label as
 * text, and subclasses override draw to paint an icon instead.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class MenuItem2 {
    public String text;
    public Action action;

    public MenuItem2() {
    }

    // Groups digits in threes with '.' separators, e.g. 1234567 -> "1.234.567".
    public static String formatNumber(int value) {
        // Values below 1000, negatives included, come back ungrouped.
        if (value < 1000) {
            return "" + value;
        }
        String plain = "" + value;
        int length = plain.length();
        // length / 3 separators are one too many when the length is a multiple of 3. For example,
        // 123456 needs 7 of the 8 slots, and the empty leading char is removed by trim().
        char[] grouped = new char[length + length / 3];
        int srcIndex = length - 1;
        int dstIndex = grouped.length - 1;
        int digits = 0;
        while (srcIndex >= 0) {
            // A '.' is placed before every fourth, seventh and later digit counted from the right,
            // so 1234 fills '4', '3', '2', '.', '1'.
            if (digits != 0 && digits % 3 == 0) {
                grouped[dstIndex] = '.';
                dstIndex--;
            }
            grouped[dstIndex] = plain.charAt(srcIndex);
            digits++;
            srcIndex--;
            dstIndex--;
        }
        return new String(grouped).trim();
    }

    public MenuItem2(String text, Action action) {
        this.text = text;
        this.action = action;
    }

    public void draw(Graphics graphics, int x, int y) {
        TextRenderer2.drawText(graphics, this.text, x, y, 2);
    }
}
