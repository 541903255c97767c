/*
 * Wraps an LCDUI Font to measure and draw strings and to break text into lines. drawSubstring does
 * the anchor arithmetic itself and then always draws TOP|LEFT. Because of that, callers can pass
 * VCENTER, which MIDP text drawing does not accept. Each static drawText overload draws with the
 * shared medium font, and drawBoldText uses the bold one. The outlined overload draws four offset
 * copies before the fill.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Text drawing and measuring over an LCDUI system font. The static helpers draw with the shared
 * fonts; the anchors are MIDP Graphics anchors, a vertical centre included.
 */
public final class TextRenderer2 {
    /**
     * The font used by every static drawText and drawString call.
     */
    public static TextRenderer2 font = new TextRenderer2(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM));
    public static TextRenderer2 smallFont = new TextRenderer2(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
    public static TextRenderer2 boldFont = new TextRenderer2(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));

    private final Font lcduiFont;

    public TextRenderer2(Font lcduiFont) {
        this.lcduiFont = lcduiFont;
    }

    public int stringWidth(String text) {
        return lcduiFont.stringWidth(text);
    }

    public int charWidth(char c) {
        return lcduiFont.charWidth(c);
    }

    public int substringWidth(String text, int offset, int length) {
        return lcduiFont.substringWidth(text, offset, length);
    }

    public int getLineHeight() {
        return lcduiFont.getHeight();
    }

    /**
     * Draws part of text and returns its width.
     */
    public int drawSubstring(Graphics g, String text, int offset, int length, int x, int y, int anchor) {
        // Only the font is set here; the colour stays whatever the caller last set.
        g.setFont(lcduiFont);
        int width = lcduiFont.substringWidth(text, offset, length);
        // A centred anchor moves x back by half the width: a width of 50 at x 120 starts at 95.
        if ((anchor & Graphics.HCENTER) != 0) {
            x -= width / 2;
        } else if ((anchor & Graphics.RIGHT) != 0) {
            x -= width;
        }
        if ((anchor & Graphics.VCENTER) != 0) {
            // VCENTER moves y up by half the line height, so a 16-pixel font drawn at y 100 starts
            // at 92.
            y -= lcduiFont.getHeight() / 2;
        } else if ((anchor & Graphics.BOTTOM) != 0) {
            y -= lcduiFont.getHeight();
        }
        // Every anchor has been resolved to a top-left corner by this point, so TOP|LEFT is always
        // what reaches Graphics.
        g.drawSubstring(text, offset, length, x, y, Graphics.TOP | Graphics.LEFT);
        return width;
    }

    /**
     * Breaks text into lines no wider than width, at spaces where it can and at newlines always.
     */
    public String[] wrap(String text, int width) {
        Vector lines = new Vector();
        // A null text is treated as empty and gives one empty line; each newline starts a new
        // paragraph.
        String[] paragraphs = split(text == null ? "" : text, "\n");
        for (int p = 0; p < paragraphs.length; p++) {
            String rest = paragraphs[p];
            while (stringWidth(rest) > width) {
                int cut = rest.length() - 1;
                // Shrinks the cut until the prefix fits, stopping at 1.
                while (cut > 1 && stringWidth(rest.substring(0, cut)) > width) {
                    cut--;
                }
                // Breaks at the last space at or before the cut: if "aaa bb" fits in "aaa bbb",
                // the line is "aaa" and the rest is "bbb". With no space past index 0, the word is
                // cut mid-way.
                int space = rest.lastIndexOf(' ', cut);
                if (space > 0) {
                    cut = space;
                }
                lines.addElement(rest.substring(0, cut));
                // trim drops the space the break was made at and any leading spaces in the rest.
                rest = rest.substring(cut).trim();
            }
            // The rest is always added, even when empty, so blank paragraphs stay as blank lines.
            lines.addElement(rest);
        }
        String[] result = new String[lines.size()];
        lines.copyInto(result);
        return result;
    }

    public static String[] split(String text, String separator) {
        Vector parts = new Vector();
        int start = 0;
        int at;
        // A trailing separator yields a last empty part: "a\n" splits into "a" and "".
        while ((at = text.indexOf(separator, start)) >= 0) {
            parts.addElement(text.substring(start, at));
            start = at + separator.length();
        }
        parts.addElement(text.substring(start));
        String[] result = new String[parts.size()];
        parts.copyInto(result);
        return result;
    }

    public static void drawText(Graphics g, String text, int x, int y, int anchor) {
        drawText(g, text, x, y, 0, anchor);
    }

    public static void drawText(Graphics g, String text, int x, int y, int color, int anchor) {
        g.setColor(color);
        font.drawSubstring(g, text, 0, text.length(), x, y, anchor);
    }

    /**
     * Draws the outline colour one pixel around the text, then the text on top.
     */
    public static void drawText(Graphics g, String text, int x, int y, int color, int outline, int anchor) {
        // The outline copies are offset one pixel left, right, up and down; diagonals are not
        // drawn. The fill is then drawn on top in the text colour.
        g.setColor(outline);
        font.drawSubstring(g, text, 0, text.length(), x - 1, y, anchor);
        font.drawSubstring(g, text, 0, text.length(), x + 1, y, anchor);
        font.drawSubstring(g, text, 0, text.length(), x, y - 1, anchor);
        font.drawSubstring(g, text, 0, text.length(), x, y + 1, anchor);
        drawText(g, text, x, y, color, anchor);
    }

    public static void drawText(Graphics g, String text, int x, int y, int red, int green, int blue, int anchor) {
        // Packs the components as 0xRRGGBB, so 255, 128, 0 becomes 0xFF8000. A component above 255
        // spills into the next channel.
        drawText(g, text, x, y, (red << 16) | (green << 8) | blue, anchor);
    }

    public static void drawBoldText(Graphics g, String text, int x, int y, int color, int anchor) {
        g.setColor(color);
        boldFont.drawSubstring(g, text, 0, text.length(), x, y, anchor);
    }
    // drawText under the other names that callers use.
    public static void drawString(Graphics g, String text, int x, int y, int anchor) {
        drawText(g, text, x, y, anchor);
    }

    public static void drawString(Graphics g, String text, int x, int y, int color, int anchor) {
        drawText(g, text, x, y, color, anchor);
    }

    public static void drawString(Graphics g, String text, int x, int y, int color, int outline, int anchor) {
        drawText(g, text, x, y, color, outline, anchor);
    }

    public static void drawPlainText(Graphics g, String text, int x, int y, int anchor) {
        drawText(g, text, x, y, anchor);
    }

    public static void drawPlainText(Graphics g, String text, int x, int y, int color, int anchor) {
        drawText(g, text, x, y, color, anchor);
    }
}
