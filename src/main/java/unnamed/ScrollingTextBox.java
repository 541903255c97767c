/*
 * Draws a tabbed message box plus shared UI pieces. One shared instance from getInstance keeps the
 * tab layout: show sets the box size, centred position and tab width, updateText changes the label
 * and selected tab and slides the visible window, and paint or paintList draw the result.
 * paintList also draws the selected conversation's status line from MessageManager, moving it back
 * and forth when it is wider than the box. The static helpers draw frames, labels, bars and speech
 * bubbles with fixed colours and the 8x8 frames of tileSet.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import main.NongTraiHoangCungMidlet;
import main.Game;

public final class ScrollingTextBox {
    /**
     * Frames 0 to 3 are corners for style 0, and each style adds 4 (style << 2); frames 8 and 9
     * are the left and right tab corners in paintList.
     */
    private static SpriteSheet tileSet = new SpriteSheet(GameImages.instance.frameTilesImage, 8, 8);
    private static ScrollingTextBox instance;
    /**
     * Filled once in the static block; this class reads only indices 2, 3 and 4.
     */
    private static int[] colors;
    private int height;
    private int x;
    private int y;
    private int tabCount;
    /**
     * Selected tab; paintList draws the tabs before it first and the rest afterwards in reverse,
     * so the selected tab is painted last.
     */
    public int currentIndex;
    private int width;
    /**
     * Width of each tab: label width plus 10, at least 40; updateText only ever widens it.
     */
    private int textWidth;
    private int scrollTop = 0;
    /**
     * How many tabs fit, since each tab starts 10 px right of the previous: (width - textWidth) /
     * 10. Example: width 200 and textWidth 60 give 14; it is 0 or negative when tabs are as wide
     * as the box.
     */
    private int visibleCount;
    private String text = "";
    /**
     * Marquee state for the status line: scrollDir is -1, 0 or 1 and scrollOffset moves between 0
     * and the negative overflow.
     */
    private int scrollDir = -1;
    private int scrollOffset = 0;

    /**
     * Creates the shared box on the first call; later calls return the same object.
     */
    public static ScrollingTextBox getInstance() {
        if (instance == null) {
            instance = new ScrollingTextBox();
        }
        return instance;
    }

    /**
     * The right arrow is rotated 180 degrees. gap is the horizontal gap from the box.
     */
    public static void drawScrollArrows(Graphics g, int left, int top, int w, int gap) {
        Image img = GameImages.instance.arrowImage;
        // The left arrow sits 5 px further from the box than the right one: its left edge is at
        // left - gap - 5.
        g.drawRegion(img, 0, 0, img.getWidth(), img.getHeight(), Sprite.TRANS_NONE, left - gap - 5, top, Graphics.TOP | Graphics.LEFT);
        g.drawRegion(img, 0, 0, img.getWidth(), img.getHeight(), Sprite.TRANS_ROT180, left + w + gap, top, Graphics.TOP | Graphics.LEFT);
    }

    public static void fillBackground(Graphics g, int x, int y, int w, int h) {
        g.setColor(15769696);
        g.fillRect(x, y, w, h);
    }

    /**
     * Resets the layout for a w by h box centred on Game.centerX and centerY, with selection and
     * scroll back at the first tab. Example: a 50 px label gives textWidth 60, and with w 200
     * visibleCount is 14.
     */
    public final void show(String label, int w, int h, int tabCount) {
        this.text = label;
        this.width = w;
        this.height = h;
        this.tabCount = tabCount;
        this.textWidth = TextRenderer2.font.stringWidth(label) + 10;
        if (this.textWidth < 40) {
            this.textWidth = 40;
        }
        this.x = Game.centerX - this.width / 2;
        this.y = Game.centerY - this.height / 2;
        this.currentIndex = 0;
        this.visibleCount = (this.width - this.textWidth) / 10;
        this.scrollTop = 0;
    }

    /**
     * Replaces the label, widening the tabs only if the new label needs more room, then moves the
     * window so the selected tab stays visible.
     */
    public final void updateText(String label, int selected) {
        this.text = label;
        int candidate = TextRenderer2.font.stringWidth(this.text) + 10;
        if (candidate > this.textWidth) {
            this.textWidth = candidate;
            this.visibleCount = (this.width - this.textWidth) / 10;
        }
        this.currentIndex = selected;
        // Selection past the window becomes the last visible tab. Example: visibleCount 5 and
        // selected 7 give scrollTop 3, showing tabs 3 to 7; the visibleCount > 0 check skips this
        // when no tab fits.
        if (this.currentIndex >= this.visibleCount && this.visibleCount > 0) {
            this.scrollTop = this.currentIndex - (this.visibleCount - 1);
        }
        // Selection before the window becomes the first visible tab.
        if (this.currentIndex < this.scrollTop) {
            this.scrollTop = this.currentIndex;
        }
    }

    public final void setTabCount(int tabCount) {
        this.tabCount = tabCount;
    }

    public final void paint(Graphics g) {
        // Undoes any translation and widens the clip to the whole canvas, so earlier drawing state
        // cannot shift or cut the box.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, Game.canvasWidth, Game.canvasHeight);
        // The frame is drawn 12 px shorter than the stored height, and the label is centred
        // horizontally 7 px below its top.
        ScrollingTextBox.drawFrame(g, this.x, this.y, this.width, this.height - 12);
        TextRenderer2.drawText(g, this.text, this.x + this.width / 2, this.y + 7, 1394091, 1);
    }

    public static void drawFrame(Graphics g, int x, int y, int w, int h) {
        // Always style 0 corners with the highlight band.
        ScrollingTextBox.drawBubble(g, x, y, w, h, 0);
    }

    public final void paintList(Graphics g) {
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, Game.canvasWidth, Game.canvasHeight);
        // Tabs left of the selection, drawn left to right; each starts 10 px after the previous
        // one, so neighbouring tabs overlap.
        for (int i = this.scrollTop; i < this.currentIndex; ++i) {
            int idx = i - this.scrollTop;
            tileSet.drawFrame(8, this.x + 3 + idx * 10, this.y + 3, 0, g);
            g.setColor(colors[2]);
            g.fillRect(this.x + 11 + idx * 10, this.y + 3, this.textWidth - 16, 8);
            g.fillRect(this.x + 3 + idx * 10, this.y + 11, this.textWidth - 1, 10);
            g.setColor(colors[3]);
            g.fillRect(this.x + 11 + idx * 10, this.y + 3, this.textWidth - 16, 1);
            g.fillRect(this.x + 3 + idx * 10, this.y + 11, 1, this.y + 11);
            g.fillRect(this.x + 2 + this.textWidth + idx * 10, this.y + 11, 1, this.y + 11);
            g.setColor(colors[4]);
            g.fillRect(this.x + 11 + idx * 10, this.y + 4, this.textWidth - 16, 1);
            g.fillRect(this.x + 4 + idx * 10, this.y + 11, 1, this.y + 11);
            g.fillRect(this.x + 1 + this.textWidth + idx * 10, this.y + 11, 1, this.y + 11);
        }
        // Ends the strip at the last tab, or at the end of the visible window once tabCount
        // reaches visibleCount. Example: tabCount 20, visibleCount 5 and scrollTop 3 give end 8,
        // so tabs 7 down to the selection are drawn.
        int end = this.tabCount;
        if (end >= this.visibleCount) {
            end = this.visibleCount + this.scrollTop;
        }
        // Drawn right to left down to the selection so the selected tab lies over both neighbours;
        // each gets the right corner frame 9, and only the selected one also gets the left corner
        // frame 8 here.
        for (int j = end - 1; j >= this.currentIndex; --j) {
            int idx = j - this.scrollTop;
            if (j == this.currentIndex) {
                tileSet.drawFrame(8, this.x + 3 + idx * 10, this.y + 3, 0, g);
            }
            tileSet.drawFrame(9, this.x + 3 + this.textWidth - 8 + idx * 10, this.y + 3, 0, g);
            g.setColor(colors[2]);
            g.fillRect(this.x + 11 + idx * 10, this.y + 3, this.textWidth - 16, 8);
            g.fillRect(this.x + 3 + idx * 10, this.y + 11, this.textWidth - 1, 7);
            g.setColor(colors[3]);
            g.fillRect(this.x + 11 + idx * 10, this.y + 3, this.textWidth - 16, 1);
            g.fillRect(this.x + 3 + idx * 10, this.y + 11, 1, this.y + 11);
            g.fillRect(this.x + 2 + this.textWidth + idx * 10, this.y + 11, 1, this.y + 11);
            g.setColor(colors[4]);
            g.fillRect(this.x + 11 + idx * 10, this.y + 4, this.textWidth - 16, 1);
            g.fillRect(this.x + 4 + idx * 10, this.y + 11, 1, this.y + 11);
            g.fillRect(this.x + 1 + this.textWidth + idx * 10, this.y + 11, 1, this.y + 11);
        }
        // The body bubble starts 18 px below the box top, just under the tab strip.
        ScrollingTextBox.drawBubble(g, this.x + 3, this.y + 18, this.width - 6, this.height - 21, 0);
        // The label is centred on the selected tab: its offset (currentIndex - scrollTop) * 10
        // plus half the tab width.
        TextRenderer2.drawText(g, this.text, this.x + 3 + this.textWidth / 2 + (this.currentIndex - this.scrollTop) * 10, this.y + 6, 1394091, 1);
        // Clips to the body, from 17 px below the box top, so the moving status line cannot spill
        // over the frame.
        g.setClip(this.x + 3, this.y + 17, Game.canvasWidth - 2 * (this.x + 3), Game.canvasHeight - 2 * this.y);
        // Nothing is drawn when the selected index has no entry or the entry has no status.
        if (MessageManager.getInstance().getEntry(this.currentIndex) != null && MessageManager.getInstance().getEntry(this.currentIndex).status != null) {
            int msgWidth = TextRenderer2.smallFont.stringWidth(MessageManager.getInstance().getEntry(this.currentIndex).status);
            // marquee-scroll messages wider than the box back and forth
            if (this.width - 6 < msgWidth) {
                // Example: width 100 and a 150 px status give overflow 70; the offset moves one
                // pixel per paint from 0 down to -70 and back to 0.
                int overflow = msgWidth - this.width + 20;
                // A direction of 0, left by an earlier short status, restarts the movement to the
                // left.
                if (this.scrollDir == 0) {
                    this.scrollDir = -1;
                }
                this.scrollOffset += this.scrollDir;
                // Reverses at either end; coming back to 0 sends it left again.
                if (this.scrollOffset <= -overflow || this.scrollOffset == 0) {
                    this.scrollDir = -this.scrollDir;
                }
            } else {
                // A status that fits stays still at the left edge.
                this.scrollOffset = 0;
                this.scrollDir = 0;
            }
            TextRenderer2.drawText(g, MessageManager.getInstance().getEntry(this.currentIndex).status, this.x + 7 + this.scrollOffset, this.y + 21, 2508294, 4);
        }
        g.setColor(2508294);
        // Two dashed lines with a short dash every 6 px: one 36 px below the box top and one 46 px
        // above the bottom bar.
        for (int i = 0; i < this.width - 6; i += 6) {
            int dy = this.y + 36;
            g.drawLine(this.x + 3 + i, dy, this.x + 6 + i, dy);
            dy = Game.canvasHeight - Game.barHeight - 46;
            g.drawLine(this.x + 3 + i, dy, this.x + 6 + i, dy);
        }
        String hint = "Click ph\u00edm * \u0111\u1ec3 k\u1ebft th\u00fac chat nhanh.";
        // The hint is centred within the body width, 42 px above the bottom bar.
        int hintY = Game.canvasHeight - Game.barHeight - 42;
        int hintW = TextRenderer2.smallFont.stringWidth(hint);
        TextRenderer2.drawText(g, hint, this.x + 3 + (this.width - 6 - hintW) / 2, hintY, 2508294, 4);
    }

    /**
     * Supplies a fixed set of four colours; style picks the corner frames and how the edges are
     * drawn.
     */
    public static void drawBubble(Graphics g, int x, int y, int w, int h, int style) {
        ScrollingTextBox.drawRoundedFrame(g, x, y, w, h, 16773787, 5777416, 15769696, 11030576, style);
    }

    /**
     * Fills the cross-shaped interior and leaves 8x8 corners for the tiles drawn last. Style 2
     * draws a 1 px border and a 1 px shadow line inside it; any other style adds a 3 px highlight
     * band inside the border, with the shadow line painted over its outer row. Corner frames start
     * at style << 2, so style 1 uses frames 4 to 7.
     */
    private static void drawRoundedFrame(Graphics g, int x, int y, int w, int h, int fillColor, int borderColor, int highlightColor, int shadowColor, int style) {
        g.setColor(fillColor);
        g.fillRect(x + 8, y, w - 16, 8);
        g.fillRect(x + 8, y + h - 8, w - 16, 7);
        g.fillRect(x, y + 8, w, h - 16);
        if (style == 2) {
            g.setColor(borderColor);
            g.fillRect(x + 8, y, w - 16, 1);
            g.fillRect(x + 8, y + h - 1, w - 16, 1);
            g.fillRect(x, y + 8, 1, h - 16);
            g.fillRect(x + w - 1, y + 8, 1, h - 16);
            g.setColor(shadowColor);
            g.fillRect(x + 8, y + 1, w - 16, 1);
            g.fillRect(x + 8, y + h - 2, w - 16, 1);
            g.fillRect(x + 1, y + 8, 1, h - 16);
            g.fillRect(x + w - 2, y + 8, 1, h - 16);
        } else {
            g.setColor(borderColor);
            g.fillRect(x + 8, y, w - 16, 1);
            g.fillRect(x + 8, y + h - 1, w - 16, 1);
            g.fillRect(x, y + 8, 1, h - 16);
            g.fillRect(x + w - 1, y + 8, 1, h - 16);
            g.setColor(highlightColor);
            g.fillRect(x + 8, y + 1, w - 16, 3);
            g.fillRect(x + 8, y + h - 4, w - 16, 3);
            g.fillRect(x + 1, y + 8, 3, h - 16);
            g.fillRect(x + w - 4, y + 8, 3, h - 16);
            g.setColor(shadowColor);
            g.fillRect(x + 8, y + 1, w - 16, 1);
            g.fillRect(x + 8, y + h - 2, w - 16, 1);
            g.fillRect(x + 1, y + 8, 1, h - 16);
            g.fillRect(x + w - 2, y + 8, 1, h - 16);
        }
        tileSet.drawFrame(style << 2, x, y, 0, g);
        tileSet.drawFrame(1 + (style << 2), x + w - 8, y, 0, g);
        tileSet.drawFrame(2 + (style << 2), x, y + h - 8, 0, g);
        tileSet.drawFrame(3 + (style << 2), x + w - 8, y + h - 8, 0, g);
    }

    public static void drawInsetBox(Graphics g, int x, int y, int w, int h, int radius, int fillColor) {
        g.setColor(fillColor);
        g.fillRoundRect(x, y, w, h, 10, 10);
    }

    /**
     * Reads amounts[0], so the array must hold at least one element.
     */
    public static void drawCoinLabel(Graphics g, int x, int y, int[] amounts) {
        g.setColor(16776960);
        GameImages.drawRoundIcon(g, x + 43, y + 5);
        TextRenderer2.drawText(g, MenuItem2.formatNumber(amounts[0]), x + 55, y + 4, 20);
    }

    public static void drawBottomLabels(Graphics g, MenuItem2 leftItem, MenuItem2 centerItem, MenuItem2 rightItem) {
        int baseLine = Game.canvasHeight - Game.barHeight;
        // Moves the text below the top of the bottom bar by half the line height minus 2; with a
        // 16 px line height that is 6 px.
        int adjusted = baseLine + ((TextRenderer2.font.getLineHeight() >> 1) - 2);
        // Each label is drawn only if its item is non-null: left at x 5, centre at centerX, right
        // 5 px in from screenWidth, with last arguments 4, 1 and 8, the MIDP LEFT, HCENTER and
        // RIGHT values.
        if (leftItem != null) {
            TextRenderer2.drawText(g, leftItem.text, 5, adjusted, 16777215, 0, 4);
        }
        if (centerItem != null) {
            TextRenderer2.drawText(g, centerItem.text, Game.centerX, adjusted, 16777215, 0, 1);
        }
        if (rightItem != null) {
            TextRenderer2.drawText(g, rightItem.text, Game.screenWidth - 5, adjusted, 16777215, 0, 8);
        }
    }

    public static void drawHeaderImage(Graphics g, int x, int y) {
        // The image is centered on x, y.
        g.drawImage(GameImages.instance.buttonImage, x, y, Graphics.HCENTER | Graphics.VCENTER);
    }

    public static void drawPanel(Graphics g, boolean highlight, int x, int y, int w, int h) {
        g.setColor(5777416);
        g.drawRect(x, y, w, h);
        g.setColor(16777215);
        g.fillRect(x + 1, y + 1, w - 1, h - 1);
        // The inner outline colour alone shows whether the panel is highlighted.
        if (highlight) {
            g.setColor(7531990);
            g.drawRect(x + 1, y + 1, w - 2, h - 2);
        } else {
            g.setColor(15769696);
            g.drawRect(x + 1, y + 1, w - 2, h - 2);
        }
    }

    public static void drawTag(Graphics g, int x, int y, String label) {
        int width = 20;
        // Width is 20 unless the label is wider than 15 px, then label width plus 5; a 40 px label
        // gives a 45 px tag, 17 px tall.
        if (TextRenderer2.font.stringWidth(label) > 15) {
            width = TextRenderer2.font.stringWidth(label) + 5;
        }
        g.setColor(3968448);
        g.drawRect(x, y, width, 17);
        g.setColor(10216959);
        g.fillRect(x + 1, y + 1, width - 1, 16);
        TextRenderer2.drawText(g, label, x + 3, y + 3, 0, 20);
    }

    public static void drawTitledBox(Graphics g, int x, int y, int yOffset, String title) {
        int w = 20;
        // Same rule with a threshold of 10: a 30 px title gives a 40 px box, 22 px tall, drawn as
        // a style 1 rounded frame.
        if (TextRenderer2.font.stringWidth(title) > 10) {
            w = TextRenderer2.font.stringWidth(title) + 10;
        }
        ScrollingTextBox.drawRoundedFrame(g, x, y, w, 22, 16777215, 0, 16777215, 16777215, 1);
        TextRenderer2.drawText(g, title, x + 5, y + 3, 1394091, 20);
        Image img = GameImages.instance.arrowImage;
        // Pointer arrow below the box, mirrored and rotated 90 degrees; yOffset raises it.
        g.drawRegion(img, 0, 0, img.getWidth(), img.getHeight(), Sprite.TRANS_MIRROR_ROT90, x + w / 2 - img.getHeight() / 2, y + 24 - yOffset, Graphics.TOP | Graphics.LEFT);
    }

    public static void drawCheckbox(Graphics g, int x, int y, int w, int h, int style, boolean checked) {
        // Style 2 draws a plain 14 px square; any other style uses the 15x15 region at the
        // top-left of toolImage. The check mark is the 9x9 region at 3, 20, placed at x, y inside
        // the 3 px margin.
        if (style == 2) {
            g.setColor(15769696);
            g.fillRect(x - 3, y - 3, 14, 14);
            g.setColor(5777416);
            g.drawRect(x - 3, y - 3, 13, 13);
        } else {
            g.drawRegion(GameImages.instance.toolImage, 0, 0, 15, 15, Sprite.TRANS_NONE, x - 3, y - 3, Graphics.TOP | Graphics.LEFT);
        }
        if (checked) {
            g.drawRegion(GameImages.instance.toolImage, 3, 20, 9, 9, Sprite.TRANS_NONE, x, y, Graphics.TOP | Graphics.LEFT);
        }
    }

    public static void drawBorderBox(Graphics g, int x, int y, int w, int h, int thickness, int fillColor, int borderColor) {
        // borderColor fills the whole rectangle but shows only as the 1 px edge; fillColor covers
        // the interior.
        g.setColor(borderColor);
        g.fillRect(x, y, w, h);
        g.setColor(fillColor);
        g.fillRect(x + 1, y + 1, w - 2, h - 2);
    }

    public static void drawProgressBar(Graphics g, long leftValue, long max, long current, int x, int y, int w) {
        g.setColor(6126336);
        g.fillRoundRect(x, y, w, 5, 5, 5);
        // Integer percent with max as the divisor, so max must be non-zero. Example: current 30,
        // max 120 gives 25; with w 80, filled is 20 px.
        long progress = current * 100L / max;
        int filled = (int)((float)progress * (float)w) / 100;
        g.setColor(16431131);
        g.fillRoundRect(x, y, filled, 5, 5, 5);
        g.setColor(16711680);
        // A 5 px marker centred near the end of the fill; its height is two thirds of
        // BaseScreen.barSize and its top is raised by a third of it, so a barSize of 9 gives
        // height 6 with its top at y.
        g.fillRoundRect(x + filled - 2, y + 3 - BaseScreen.barSize / 3, 5, BaseScreen.barSize * 2 / 3, 5, 5);
        // leftValue is labeled at the left end and max at the right end.
        TextRenderer2.drawText(g, "" + leftValue, x, y - 15, 16776960, 20);
        TextRenderer2.drawText(g, "" + max, x + w, y - 15, 16776960, 24);
    }

    /**
     * Empty slots and characters with id -1 are skipped; slots is read at the same index as
     * characters, so it must be at least as long.
     */
    public static void drawPlayers(Graphics g, Character[] characters, Hotspot[] slots, int ownerId) {
        boolean isSelf = false;
        if (NongTraiHoangCungMidlet.m_myPlayerInfo.id == ownerId) {
            isSelf = true;
        }
        for (int i = 0; i < characters.length; ++i) {
            if (characters[i] == null || characters[i].id == -1) continue;
            Character character = characters[i];
            // Anchor 0 puts the bubble above, 10 px higher when the local player owns the table;
            // anchor 1 is left, anchor 2 is below, any other anchor is right.
            if (slots[i].anchor == 0) {
                if (isSelf) {
                    character.paintSpeech(g, slots[i].x, slots[i].y - 35, 3, false);
                    continue;
                }
                character.paintSpeech(g, slots[i].x, slots[i].y - 25, 3, false);
                continue;
            }
            if (slots[i].anchor == 1) {
                character.paintSpeech(g, slots[i].x - 15, slots[i].y - 30, 20, true);
                continue;
            }
            if (slots[i].anchor == 2) {
                character.paintSpeech(g, slots[i].x, slots[i].y + 44, 3, false);
                continue;
            }
            character.paintSpeech(g, slots[i].x + 15, slots[i].y - 30, 24, true);
        }
    }

    static {
        // Six colours, of which this class reads indices 2 to 4 in paintList.
        int[] values = new int[6];
        values[0] = 14830356;
        values[1] = 16485684;
        values[2] = 16773787;
        values[3] = 5711624;
        values[4] = 11096111;
        values[5] = 7042560;
        colors = values;
    }
}
