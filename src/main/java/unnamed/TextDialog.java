/*
 * Dialog that shows a message above an input field, in two modes. showMessage sets readOnly, which
 * draws plain text only and skips all value handling. showNumberInput turns the dialog into a
 * numeric chooser with a progress bar; its value follows typing, taps on the bar and the four
 * direction keys. Both set a close soft key and an OK soft key wired to the caller's action, and
 * show makes the dialog the active one. paint moves the field below the message lines each time.
 * In numeric mode, update clamps the value to maxValue and rounds up/down key steps to multiples
 * of 100.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.Game;

public final class TextDialog extends SoftKeyScreen {
    /**
     * Its rectangle is set by wrapText and the setup methods, and its y is set again on every
     * paint.
     */
    public InputField textBox;
    /**
     * Box geometry from wrapText: the width is screen width minus 80, and the height is 15 per
     * line plus 50, with a 55 minimum.
     */
    private int textWidth;
    private int left;
    private int top;
    private int height;
    /**
     * Wrapped message lines; paint draws one per font line height.
     */
    private String[] lines;
    private Action okListener;
    private Action closeListener;
    /**
     * When true, paint skips the bar and both onKey and update skip all value handling.
     */
    private boolean readOnly;
    /**
     * Current number in numeric mode. The field's text is rewritten to match whenever update
     * changes it.
     */
    private long value = 0L;
    private long maxValue = 0L;
    /**
     * showNumberInput sets minValue to 1, stepSize to 100 and barStartValue to 0. initialValue is
     * the starting number, which the up, right and left keys treat as a special case.
     */
    private int minValue;
    private int barStartValue;
    private int initialValue;
    private int stepSize;

    /**
     * Starts read-only with the numbers zeroed. The field's own command becomes the right soft
     * key, and the setup methods here set only the left and middle keys.
     */
    public TextDialog() {
        this.readOnly = true;
        this.value = 0L;
        this.maxValue = 0L;
        this.minValue = 0;
        this.barStartValue = 1;
        this.initialValue = 0;
        this.stepSize = 0;
        this.textBox = new InputField();
        this.textBox.focused = true;
        this.rightKey = this.textBox.command;
    }

    /**
     * Splits the text on newlines, wraps each paragraph with the small font to textWidth minus 20,
     * and sizes the box. For example, 3 lines give a height of 3*15+50 = 95; with no lines the
     * height would be 50 and is raised to 55.
     */
    private void wrapText(String text) {
        this.textWidth = Game.screenWidth - 80;
        String[] paragraphs = TextRenderer2.split(text, "\n");
        Vector tempLines = new Vector();
        for (int paraIdx = 0; paraIdx < paragraphs.length; paraIdx++) {
            String[] wrapped = TextRenderer2.smallFont.wrap(paragraphs[paraIdx], this.textWidth - 20);
            for (int subIdx = 0; subIdx < wrapped.length; subIdx++) {
                tempLines.addElement(wrapped[subIdx]);
            }
        }
        this.lines = new String[tempLines.size()];
        int count = tempLines.size();
        for (int i = 0; i < count; i++) {
            this.lines[i] = (String) tempLines.elementAt(i);
        }
        CoreUtil.clearVector(tempLines);
        this.height = (this.lines.length * 15) + 50;
        if (this.height < 55) {
            this.height = 55;
        }
        this.left = Game.centerX - (this.textWidth / 2);
        // The box's bottom sits 10 px above the screen's bottom margin.
        this.top = (Game.screenHeight - Game.bottomMargin) - this.height - 10;
        // The field sits just under the text, inset 10 px, with one row's height plus 2.
        this.textBox.x = this.left + 10;
        this.textBox.y = this.top + (this.lines.length * 15) + 10;
        this.textBox.width = this.textWidth - 20;
        this.textBox.height = BaseScreen.rowHeight + 2;
    }

    /**
     * After wrapText, lines is replaced by a wrap with the regular font at screen width minus 40.
     * The field is moved to a fixed 80 px box centred 48 px above the screen bottom. inputType
     * goes straight to the field's input mode.
     */
    public final void showMessage(String message, Action onOk, int inputType) {
        this.textBox.setText("");
        this.textBox.setInputMode(inputType);
        wrapText(message);
        this.lines = TextRenderer2.font.wrap(message, Game.screenWidth - 40);
        this.okListener = onOk;
        this.closeListener = new DismissAction(this);
        this.leftKey = new MenuItem2("\u0110\u00f3ng", this.closeListener);
        this.midKey = new MenuItem2("OK", this.okListener);
        this.textBox.x = Game.centerX - 40;
        this.textBox.y = Game.screenHeight - 48;
        this.textBox.width = 80;
        this.textBox.height = BaseScreen.rowHeight + 2;
        this.readOnly = true;
    }

    /**
     * Sets up numeric mode: input mode 1, starting text initValue, a range from 1 to maxVal and a
     * step of 100.
     */
    public final void showNumberInput(String message, Action onOk, int mode, int limit, long maxVal, int initValue, int stepVal) {
        this.textBox.setText("");
        this.textBox.setInputMode(1);
        wrapText(message);
        this.okListener = onOk;
        this.closeListener = new DismissNumberAction(this);
        this.leftKey = new MenuItem2("\u0110\u00f3ng", this.closeListener);
        this.midKey = new MenuItem2("OK", this.okListener);
        this.readOnly = false;
        // The field's width fits maxVal's digits plus 20 px, so the largest allowed number fits.
        this.textBox.x = Game.centerX - (TextRenderer2.smallFont.stringWidth("" + maxVal) / 2);
        this.textBox.width = TextRenderer2.smallFont.stringWidth("" + maxVal) + 20;
        this.textBox.y = this.top + (this.lines.length * 15) + 7;
        this.textBox.setText("" + initValue);
        this.maxValue = maxVal;
        this.minValue = 1;
        this.value = initValue;
        this.initialValue = initValue;
        this.stepSize = 100;
        this.barStartValue = 0;
        // When initValue is larger than maxVal, the value is clamped; initValue 500 with maxVal
        // 300 gives 300.
        if (maxVal < initValue) {
            this.value = maxVal;
        }
    }

    @Override
    public final void paint(Graphics g) {
        // The frame is a fixed 110 px wide, centred on centerX, with its top height px above the
        // bottom margin.
        ScrollingTextBox.drawFrame(g, Game.centerX - 55, Game.screenHeight - height - Game.bottomMargin, 110, height);
        // Text starts above the frame top by half the line count in font lines; for example, 4
        // lines at a 12 px line height start 24 px higher.
        int textTop = (Game.screenHeight - height - Game.bottomMargin) - ((lines.length >> 1) * TextRenderer2.font.getLineHeight());
        int lineY;
        if (!readOnly) {
            int i = 0;
            lineY = textTop;
            while (i < lines.length) {
                TextRenderer2.drawText(g, lines[i], Game.centerX, lineY + 15, 13806233, 3);
                i++;
                lineY += TextRenderer2.font.getLineHeight();
            }
            // The bar uses the field's y from before this paint, because the field is moved only
            // after the text is drawn.
            ScrollingTextBox.drawProgressBar(g, barStartValue, maxValue, value, left + 5, textBox.y + 25, textWidth - 10);
        } else {
            int i = 0;
            lineY = textTop;
            while (i < lines.length) {
                TextRenderer2.drawText(g, lines[i], Game.centerX, lineY + 15, 3);
                i++;
                lineY += TextRenderer2.font.getLineHeight();
            }
        }
        // lineY ends one line height past the last line, so adding 15 puts the field where the
        // next line would be drawn.
        textBox.y = lineY + 15;
        textBox.paint(g);
        super.paint(g);
    }

    @Override
    public final void onKey(int key) {
        // Keys go to the field first. In numeric mode the parsed text becomes the value; empty or
        // non-numeric text leaves the value unchanged.
        this.textBox.keyPressed(key);
        if (!this.readOnly) {
            try {
                int typed = Integer.parseInt(this.textBox.getText());
                if (typed != this.value) this.value = typed;
            } catch (Exception e) {
            }
        }
        super.onKey(key);
    }

    @Override
    public final void update() {
        if (!this.readOnly) {
            // Only the upper bound is applied to typed numbers, and the text is rewritten to
            // maxValue.
            if (this.value > this.maxValue) {
                this.value = this.maxValue;
                this.textBox.setText("" + this.maxValue);
            }
            // A tap on the bar sets a proportional value. With textWidth 160 the bar is 150 px, so
            // a tap 75 px in gives 75*100/150 = 50 percent, and maxValue 1000 yields 500. The
            // percent is integer-divided first.
            if (Game.pointerTapped && Game.isPointerIn(left + 5, textBox.y + 20, textWidth - 10, 10)) {
                this.value = (long) ((float) ((Game.pointerX - left - 5) * 100 / (textWidth - 10)) * maxValue / 100.0F);
                this.textBox.setText("" + this.value);
            }
            // Down subtracts a tenth of maxValue, or 1 when maxValue is under 10. Results above
            // 100 round up to a multiple of 100 and are kept at or above minValue. For example,
            // maxValue 1000 and value 750 give 650, which rounds to 700.
            if (Game.keys[8]) {
                this.value -= this.maxValue / 10L;
                if (this.maxValue / 10L == 0L) {
                    this.value--;
                }
                if (this.value > 100L) {
                    long quotient = this.value / 100L;
                    long remainder = this.value % 100L;
                    if (remainder > 0L) {
                        quotient++;
                    }
                    this.value = quotient * 100L;
                }
                if (this.value < this.minValue) {
                    this.value = this.minValue;
                }
                this.textBox.setText("" + this.value);
                Game.keys[8] = false;
            }
            // Up jumps straight to a tenth of maxValue from the initial or minimum value;
            // otherwise it adds a tenth. From 100 on it rounds up to a multiple of 100 and caps at
            // maxValue, so maxValue 1000 and value 700 give 800.
            if (Game.keys[2]) {
                if (this.value == this.initialValue || this.value == this.minValue) {
                    this.value = this.maxValue / 10L;
                } else {
                    this.value += this.maxValue / 10L;
                }
                if (this.maxValue / 10L == 0L) {
                    this.value++;
                }
                if (this.value >= 100L) {
                    long quotient = this.value / 100L;
                    long remainder = this.value % 100L;
                    if (remainder > 0L) {
                        quotient++;
                    }
                    this.value = quotient * 100L;
                }
                if (this.value > this.maxValue) {
                    this.value = this.maxValue;
                }
                this.textBox.setText("" + this.value);
                Game.keys[2] = false;
            }
            // Right adds stepSize. From minValue, when that differs from initialValue, it jumps to
            // exactly stepSize: with initial 0, both 0 and 1 become 100.
            if (Game.keys[6]) {
                if (this.value == this.initialValue || this.value == this.minValue) {
                    if (this.stepSize == this.initialValue || this.value == this.initialValue) {
                        this.value += this.stepSize;
                    } else {
                        this.value = this.stepSize;
                    }
                } else {
                    this.value += this.stepSize;
                }
                // Landing exactly on minValue resets the value to the initial one.
                if (this.value == this.minValue) {
                    this.value = this.initialValue;
                }
                if (this.value > this.maxValue) {
                    this.value = this.maxValue;
                }
                this.textBox.setText("" + this.value);
                Game.keys[6] = false;
            }
            // Left subtracts stepSize, but a value equal to stepSize returns to initialValue. With
            // initial 0, the value 100 gives 0, which is then raised to minValue 1.
            if (Game.keys[4]) {
                if (this.value == this.stepSize) {
                    this.value = this.initialValue;
                } else {
                    this.value -= this.stepSize;
                }
                if (this.value < this.minValue) {
                    this.value = this.minValue;
                }
                this.textBox.setText("" + this.value);
                Game.keys[4] = false;
            }
        }
        // The field updates after the value logic, so it sees the rewritten text.
        this.textBox.update();
        super.update();
    }

    /**
     * Only activates the dialog and focuses the field. showMessage or showNumberInput must run
     * first, because paint needs lines and the keys.
     */
    public final void show() {
        Game.activeDialog = this;
        this.textBox.focused = true;
    }
}
