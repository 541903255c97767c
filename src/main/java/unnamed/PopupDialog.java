/*
 * Modal popup drawn as a speech bubble centered on the screen, showing either wrapped text
 * (showText) or a four-column table (showTable). Either call sets the size, position, choice list
 * and middle soft key. Choices are MenuItem2 entries shown one at a time on a button line near the
 * bottom. The current choice's action is copied into midKey.action, so the select key or a tap on
 * the button runs it. update lets left/right keys or taps beside the button cycle the choices,
 * then passes the remaining input to SoftKeyScreen.update.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class PopupDialog extends SoftKeyScreen {
    private boolean visible = false;
    private boolean gridMode = false;
    /**
     * Highlighted table row, zero-based over the data rows, with -1 meaning the header row.
     */
    private int selectedRow = 0;
    private Hotspot arrow;
    private int scrollOffset = 0;
    private int timer = 0;
    private boolean dirty = false;
    /**
     * Pixel width of each table column, shared by all popups; both the grid lines and the cell
     * text advance by these values.
     */
    public static int[] columnWidths = new int[4];
    /**
     * Wrapped text lines, or in table mode the cells in row order, four per row.
     */
    private String[] lines;
    private Vector items = new Vector();
    private int selectedIndex = 0;
    private int width;
    private int height;
    private int x;
    private int y;
    public boolean hasIcon = false;
    /**
     * Choice count, cached by showText and showTable for paint and moveSelection.
     */
    private int itemCount = 0;
    private static SpriteSheet icon = new SpriteSheet(GameImages.instance.menuImage, 16, 16);
    /**
     * Alternates between 2 and 0 on each paint so the choice arrows blink.
     */
    private int blinkPhase = 2;

    public PopupDialog() {
        arrow = new Hotspot(main.Game.screenWidth / 2, 0);
        visible = true;
    }

    /**
     * Height allows 15 pixels per wrapped line plus 20, with a minimum of 55; two lines give 50,
     * raised to 55, while four lines give 80. When choices are given, the first one's action
     * becomes midKey's action, so midKey must then be non-null.
     */
    public final void showText(String text, MenuItem2 midKey, Vector items) {
        this.visible = true;
        this.gridMode = false;
        this.width = main.Game.dialogWidth;
        this.lines = TextRenderer2.font.wrap(text, this.width - 16);
        this.height = (this.lines.length * 15) + 20;
        if (this.height < 55) {
            this.height = 55;
        }
        this.x = main.Game.centerX - (this.width / 2);
        this.y = main.Game.centerY - (this.height / 2);
        this.arrow.setPosition(0, 0);
        if (this.hasIcon) {
            this.arrow.setPosition(this.width / 2, 0);
        }
        this.arrow.setTarget(this.width / 2, 0);
        this.dirty = false;
        this.midKey = midKey;
        this.selectedIndex = 0;
        if (items != null) {
            if (this.items != null) {
                this.items.removeAllElements();
                this.items = null;
            }
            this.items = items;
            midKey.action = ((MenuItem2) items.elementAt(this.selectedIndex)).action;
        } else {
            this.items.removeAllElements();
        }
        this.itemCount = this.items.size();
    }

    public final void paint(Graphics g) {
        ScrollingTextBox.drawBubble(g, x, y, width, height, 0);
        if (gridMode) {
            // Cells are stored four per row, so 12 cells make 3 data rows under the header.
            int rows = lines.length / 4;
            ScrollingTextBox.drawBubble(g, x, y, width, height, 0);
            int top = y + 7;
            g.setColor(11167232);
            int rowsHeight = (rows + 1) * BaseScreen.rowHeight;
            g.drawRect(x, top, width - 1, rowsHeight);
            int colX = 0;
            for (int col = 0; col < 4; col++) {
                colX += columnWidths[col];
                g.drawLine(x + colX, top, x + colX, top + rowsHeight);
            }
            int rowCount = lines.length / 4;
            // row -1 is the header row, the others hold four cells each
            for (int row = -1; row < rowCount; row++) {
                g.setColor(11167232);
                g.drawLine(x, top + (BaseScreen.rowHeight * (row + 1)), width, top + (BaseScreen.rowHeight * (row + 1)));
                int cellX = 2;
                for (int col = 0; col < 4; col++) {
                    if (row == -1) {
                        TextRenderer2.drawBoldText(g, GameImages.tableColumnLabels[col], cellX + (columnWidths[col] >> 1) - 15, top + (BaseScreen.rowHeight * (row + 1)) + (BaseScreen.rowHeight / 2) - 8, 4465716, 0);
                        g.setColor(16759552);
                    } else {
                        int color = 4465716;
                        // The index mod 4 equals col, so only the third column is colored by sign.
                        // Positive, zero and negative values get different colors, and text that
                        // is not an integer keeps the default color.
                        if (((row << 2) + col) % 4 == 2) {
                            try {
                                if (Integer.parseInt(lines[(row << 2) + col]) > 0) {
                                    color = 65280;
                                } else if (Integer.parseInt(lines[(row << 2) + col]) == 0) {
                                    color = 4465716;
                                } else {
                                    color = 16711680;
                                }
                            } catch (Exception ex) {
                                color = 4465716;
                            }
                        }
                        // The chosen row is drawn bold and the others plain.
                        if (selectedRow == row) {
                            TextRenderer2.drawBoldText(g, lines[(row << 2) + col], cellX, top + (BaseScreen.rowHeight * (row + 1)) + 3, color, 0);
                        } else {
                            TextRenderer2.drawPlainText(g, lines[(row << 2) + col], cellX, top + (BaseScreen.rowHeight * (row + 1)) + 3, color, 0);
                        }
                    }
                    cellX += columnWidths[col];
                }
            }
        } else {
            ScrollingTextBox.drawBubble(g, x, y, width, height, 0);
            if (hasIcon) {
                icon.drawNextFrame(main.Game.centerX - 10, y + height - 30, 3, g);
            }
            // Empty lines are skipped without advancing, so blank wrapped lines take no space.
            int textY = y + 5;
            int length = lines.length;
            for (int idx = 0; idx < length; idx++) {
                if (lines[idx].length() > 0) {
                    TextRenderer2.drawText(g, lines[idx], main.Game.centerX, textY, 1);
                    textY += 15;
                }
            }
        }
        // The button line sits 20 pixels above the bubble's bottom. With choices it shows the
        // current one, plus arrows when there are two or more; otherwise it shows midKey's label.
        int btnY = height + y - 20;
        if (itemCount > 0 && visible) {
            MenuItem2 item = (MenuItem2) items.elementAt(selectedIndex);
            TextRenderer2.drawText(g, item.text, main.Game.centerX, btnY, 1);
            if (itemCount > 1) {
                int textW = TextRenderer2.font.stringWidth(item.text);
                ScrollingTextBox.drawScrollArrows(g, main.Game.centerX - (textW / 2) - 15, btnY, textW + 30, blinkPhase);
                blinkPhase = 2 - blinkPhase;
            }
        } else if (midKey != null && visible) {
            TextRenderer2.drawText(g, midKey.text, main.Game.centerX, btnY, 1);
        }
    }

    /**
     * Wraps at both ends: with 3 choices, index 0 moved by -1 becomes 2, and index 2 moved by +1
     * becomes 0. The new choice's action replaces midKey's, so the select key runs it.
     */
    private void moveSelection(int delta) {
        if (itemCount > 0) {
            selectedIndex += delta;
            if (selectedIndex < 0) {
                selectedIndex = itemCount - 1;
            }
            if (selectedIndex >= itemCount) {
                selectedIndex = 0;
            }
            MenuItem2 item = (MenuItem2) items.elementAt(selectedIndex);
            midKey.action = item.action;
        }
    }

    public final void update() {
        // Key flags 4 and 6 step back and forward; each flag is cleared so that one press moves
        // the choice only once.
        if (main.Game.keys[4]) {
            main.Game.keys[4] = false;
            moveSelection(-1);
        } else if (main.Game.keys[6]) {
            main.Game.keys[6] = false;
            moveSelection(1);
        }
        if (main.Game.pointerTapped) {
            // The button's hit width is its label width plus 17, centered on the screen.
            int textW = 0;
            if (items != null && items.size() > 0) {
                MenuItem2 item = (MenuItem2) items.elementAt(selectedIndex);
                textW = TextRenderer2.font.stringWidth(item.text) + 17;
            } else if (midKey != null) {
                textW = TextRenderer2.font.stringWidth(midKey.text) + 17;
            }
            int btnY = y + height - 20;
            if (midKey != null && main.Game.isPointerIn(main.Game.centerX - (textW / 2), btnY, textW, 20)) {
                midKey.action.execute();
            } else if (main.Game.isPointerIn(x, btnY, width, 20)) {
                // tapping beside the button cycles through the choices
                int dx = main.Game.centerX - main.Game.pointerX;
                // dx is positive left of center. A tap more than half the button width to the left
                // steps back, and one beyond it on the right steps forward; taps on the button
                // itself were already handled above.
                if (dx > textW / 2) {
                    moveSelection(-1);
                } else if (dx < (-textW) / 2) {
                    moveSelection(1);
                }
            }
        }
        // Soft-key and select-key handling runs last and also clears the tap flag.
        super.update();
    }

    /**
     * selectedRow is passed one-based and stored zero-based. Height covers the data rows plus the
     * header at rowHeight each, plus 30; for example, 12 cells with a rowHeight of 20 give 4 * 20
     * + 30 = 110.
     */
    public final void showTable(String[] lines, MenuItem2 midKey, Vector items, int selectedRow) {
        this.width = main.Game.screenWidth;
        this.visible = true;
        this.gridMode = false;
        this.selectedRow = selectedRow - 1;
        this.lines = lines;
        this.height = ((this.lines.length / 4 + 1) * BaseScreen.rowHeight) + 30;
        if (this.height < 55) {
            this.height = 55;
        }
        this.x = main.Game.centerX - (this.width / 2);
        this.y = main.Game.centerY - (this.height / 2);
        this.arrow.setPosition(0, 0);
        this.arrow.setTarget(this.width / 2, 0);
        this.gridMode = true;
        this.midKey = midKey;
        this.selectedIndex = 0;
        if (items != null) {
            CoreUtil.clearVector(this.items);
            this.items = items;
            midKey.action = ((MenuItem2) items.elementAt(this.selectedIndex)).action;
        } else {
            this.items.removeAllElements();
        }
        this.itemCount = this.items.size();
        this.scrollOffset = 0;
        this.timer = 100;
    }
}
