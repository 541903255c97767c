/*
 * Keeps a one-line text that is edited either by keys on the canvas or by handing it to the
 * phone's TextBox, whose OK returns it through onTextEntered. The mode changes all three paths:
 * mode 3 filters typed characters, mode 2 masks the shown text, and modes 1 and 2 set the TextBox
 * constraints. maxLength caps both the typed text and the TextBox. The static midlet must be set
 * before openTextBox, which takes its Display.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

/**
 * A one-line text field drawn on the canvas. Its command opens the phone's own text box; "OK" there
 * puts the text back here. Input modes: 0 text, 1 number, 2 password, 3 account name.
 */
public class InputField {
    public static MIDlet midlet;
    public static Canvas canvas;
    public int x;
    public int y;
    public int width;
    public int height;
    public boolean focused;
    public MenuItem2 command = new MenuItem2("Nhập", new MenuCallAction(this));
    private String text = "";
    private int mode;
    private int blink;
    private int maxLength = 100;

    /**
     * Only ASCII letters, digits and the underscore pass; for example '-' or 'é' is refused.
     */
    public static boolean isValidChar(char c) {
        return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == '_';
    }

    public void setInputMode(int mode) {
        this.mode = mode;
    }

    /**
     * The most characters the field takes, typed or from the phone's text box.
     */
    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public void setText(String text) {
        // Null becomes the empty string, so keyPressed and paint can always call length on the
        // text.
        this.text = text == null ? "" : text;
    }

    public String getText() {
        return text;
    }

    /**
     * The clear key removes the last character; a typed letter is added.
     */
    public void keyPressed(int key) {
        // Key codes -8 and 8 both clear; on an empty text they do nothing.
        if (key == -8 || key == 8) {
            if (text.length() > 0) {
                text = text.substring(0, text.length() - 1);
            }
        } else if (key >= 32 && (key < '0' || key > '9') && (mode != 3 || isValidChar((char) key)) && text.length() < maxLength) {
            text = text + (char) key;
        }
    }

    public void update() {
        // blink counts 0 to 9, so the caret shows for five updates and hides for five.
        blink = (blink + 1) % 10;
    }

    public void paint(Graphics g) {
        g.setColor(0xFFFFFF);
        g.fillRect(x, y, width, height);
        g.setColor(focused ? 0xFF0000 : 0x000000);
        g.drawRect(x, y, width, height);
        String shown = text;
        // One asterisk per character, so "abc" shows as "***".
        if (mode == 2) {
            shown = "";
            for (int i = 0; i < text.length(); i++) {
                shown += "*";
            }
        }
        // Text is clipped to the field, and the full-screen clip is restored afterwards.
        g.setClip(x, y, width, height);
        TextRenderer2.drawText(g, shown, x + 2, y + 1, 0x000000, 20);
        if (focused && blink < 5) {
            int caretX = x + 3 + TextRenderer2.font.stringWidth(shown);
            g.drawLine(caretX, y + 2, caretX, y + height - 2);
        }
        g.setClip(0, 0, main.Game.screenWidth, main.Game.screenHeight);
    }

    public void openTextBox() {
        // Mode 3 and mode 0 both get ANY.
        int constraints = TextField.ANY;
        if (mode == 1) {
            constraints = TextField.NUMERIC;
        } else if (mode == 2) {
            constraints = TextField.PASSWORD;
        }
        TextBox box = new TextBox("", text, maxLength, constraints);
        box.addCommand(new Command("OK", Command.OK, 1));
        box.addCommand(new Command("Hủy", Command.BACK, 2));
        box.setCommandListener(new TextBoxCommandListener(this, box));
        Display.getDisplay(midlet).setCurrent(box);
    }

    public void onTextEntered(String entered) {
        setText(entered);
    }
}
