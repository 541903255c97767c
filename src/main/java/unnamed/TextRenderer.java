/*
 * setTarget stores the drawing target and caches whether it is a TextRenderer2, and each draw and
 * width call branches on that flag. The static readers each read one value from packet.input. On
 * IOException they print the trace and return a fallback (0, null, -1, false) that can match real
 * data. drawOutlinedString builds a one-pixel outline from repeated drawString calls.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Draws and measures text through either a TextRenderer2 or an LCDUI Font. It also holds
 * static packet readers.
 */
public class TextRenderer {
    
    // Either a TextRenderer2 or an LCDUI Font
    private Object target;
    /**
     * Cached in setTarget so each call checks a boolean instead of testing the target's type.
     */
    private boolean isRendererTarget;

    public static byte readByte(Packet packet) {
        try {
            return packet.input.readByte();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A failed read returns 0, the same as a real zero byte.
        return 0;
    }

    public static byte[] readBytes(Packet packet) {
        try {
            // The data is a short length prefix followed by that many bytes. A negative length
            // throws NegativeArraySizeException, which this catch does not handle.
            short length = packet.input.readShort();
            byte[] bytes = new byte[length];
            packet.input.read(bytes, 0, length);
            return bytes;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static long readLong(Packet packet) {
        try {
            return packet.input.readLong();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A failed read gives -1L, which a real value can also be.
        return -1L;
    }

    public static int readInt(Packet packet) {
        try {
            return packet.input.readInt();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A failed read gives -1, which a real value can also be.
        return -1;
    }

    public static boolean readBoolean(Packet packet) {
        try {
            return packet.input.readBoolean();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static String readString(Packet packet) {
        try {
            return packet.input.readUTF();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Returns null on IOException, so callers that use the text directly can throw
        // NullPointerException.
        return null;
    }

    public TextRenderer(Object target) {
        // Goes through setTarget so the cached type flag matches the target.
        setTarget(target);
    }

    /**
     * Leaves target null, so charWidth and the width methods throw NullPointerException until
     * setTarget is called.
     */
    public TextRenderer() {
    }

    public void setTarget(Object target) {
        this.target = target;
        // Any object that is not a TextRenderer2 clears the flag, and the width methods then cast
        // it to Font.
        isRendererTarget = (target instanceof TextRenderer2);
    }

    public int drawString(Graphics g, String text, int x, int y, int anchor) {
        // Draws the whole string. A null text throws at text.length().
        return drawStringClipped(g, text, 0, text.length(), x, y, anchor);
    }

    public int drawStringClipped(Graphics g, String text, int offset, int length, int x, int y, int anchor) {
        // Returns the drawn width. With a Font target, the font is left set on g afterwards. A
        // target of any other type draws nothing and returns 0.
        if (isRendererTarget) {
            return ((TextRenderer2) target).drawSubstring(g, text, offset, length, x, y, anchor);
        }
        if (target instanceof Font) {
            g.setFont((Font) target);
            g.drawSubstring(text, offset, length, x, y, anchor);
            return ((Font) target).substringWidth(text, offset, length);
        }
        return 0;
    }

    public int charWidth(char c) {
        if (isRendererTarget) {
            return ((TextRenderer2) target).charWidth(c);
        }
        // A target that is neither type throws ClassCastException here.
        return ((Font) target).charWidth(c);
    }

    public int stringWidth(String text) {
        return substringWidth(text, 0, text.length());
    }

    public int substringWidth(String text, int offset, int length) {
        if (isRendererTarget) {
            return ((TextRenderer2) target).substringWidth(text, offset, length);
        }
        return ((Font) target).substringWidth(text, offset, length);
    }

    public void drawOutlinedString(Graphics g, int outlineColor, String text, int x, int y, int anchor) {
        // The colour is saved so the centre pass can use it after the outline passes.
        int originalColor = g.getColor();

        g.setColor(outlineColor);
        // The offsets run from -1 to 1 on each axis, skipping (0, 0), so the text is drawn at
        // eight neighbours and then once more in the centre, on top.
        for (int oy = -1; oy <= 1; oy++) {
            for (int ox = -1; ox <= 1; ox++) {
                if ((ox != 0) || (oy != 0)) {
                    drawString(g, text, x + ox, y + oy, anchor);
                }
            }
        }
        g.setColor(originalColor);
        drawString(g, text, x, y, anchor);
    }

    public void drawPlainString(Graphics g, String text, int x, int y, int anchor) {
        // Draws in whatever colour g already holds, since the colour is set to its current value.
        g.setColor(g.getColor());
        drawString(g, text, x, y, anchor);
    }


}
