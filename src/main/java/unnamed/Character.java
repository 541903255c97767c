package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

// =============================================================================
// Character — mục trong danh sách nhân vật
// =============================================================================

public final class Character extends InfoPopup {

    public String title;
    public String detail;
    public int playerLevel;
    public int exp;
    public int screenWidth;
    public int value;
    public boolean hidden;
    public boolean enabled;
    public String hint;
    public boolean selected;
    private int drawX;
    private int drawY;
    public Tooltip image;
    private int frame;
    private int blink;
    private String speech;
    private int speechTimer;
    private int messageTimer;
    public String title2;
    public String info = "";
    public String subtitle = "";
    public String description = "";
    public String text = "";
    private int barWidth;
    private int padding;
    private int cellSize;
    public int count;
    public boolean hasBubble;
    public boolean hasTopBubble;
    private Vector messages;
    private int statStep;
    private int[] pendingStats;
    private float expRatio;
    /** Profile (-3, -53): full name, mobile number and gender (1 = female). */
    public String fullName = "";
    public String mobile = "";
    public byte gender;
    /** Hash of the password (-3), which the change-password form checks the old one against. */
    public String password = "";
    /** The web link (-3): its address and the key the login data is encrypted with. */
    public String linkUrl = "";
    public String linkKey = "";
    /** Ranking row (-6, -52). */
    public int rank;
    public int score;

    public Character() {
        speech = "";
        speechTimer = 0;
        messageTimer = 0;
        barWidth = 66;
        padding = 2;
        cellSize = 36;
        messages = new Vector();
        value = 0;
        pendingStats = new int[2];
        pendingStats[0] = 0;
        pendingStats[1] = 0;
    }

    /** One player is one id, whichever reply the object came from (KingdomInviteAction's friends check). */
    public boolean equals(Object o) {
        return o instanceof Character && ((Character) o).id == id;
    }

    /**
     * Sets expRatio, the percent of the current level already earned, on a 0..100 scale. Reaching
     * level L takes 50*L*(L-1) exp in total, and level L spans 100*L. Example: level 3 with 400
     * exp gives (400-300)/300*100 = 33.3. Level 1 or below is fixed at 1.0.
     */
    public final void updateExpRatio() {
        if (this.playerLevel <= 1) {
            this.expRatio = 1.0f;
            return;
        }
        this.expRatio = (float)(this.exp - this.playerLevel * (this.playerLevel - 1) * 50) / (this.playerLevel * 100) * 100.0f;
    }

    public final int getLevel() {
        return this.playerLevel;
    }

    /**
     * Adds amount exp and raises the level while the total reaches the next one (level L needs
     * 50*L*(L-1) in total). Returns true when the level went up.
     */
    public final boolean addExp(final int amount) {
        this.exp += amount;
        boolean levelUp = false;
        while (this.exp >= 50 * (this.playerLevel + 1) * this.playerLevel) {
            ++this.playerLevel;
            levelUp = true;
        }
        return levelUp;
    }

    /**
     * Queues amount into pending counter counter, which must be 0 or 1. tick then moves it into
     * amounts[counter] over about five ticks. Example: 23 pending gives a step of 23/5 = 4.
     * statStep is shared by both counters, so the last call sets its size for both; tick gives it
     * each counter's sign.
     */
    public final void addStat(final int amount, final int counter) {
        if (amount == 0) {
            return;
        }
        pendingStats[counter] += amount;
        statStep = pendingStats[counter] / 5;
        if (statStep == 0) {
            statStep = 1;
        }
    }

    /**
     * Same as addStat with the sign reversed. Java division truncates toward zero, so -23 pending
     * gives a step of -4. A zero result becomes -1 so the counter still drains.
     */
    public final void subtractStat(final int amount, final int counter) {
        if (amount == 0) {
            return;
        }
        pendingStats[counter] -= amount;
        statStep = pendingStats[counter] / 5;
        if (statStep == 0) {
            statStep = -1;
        }
    }

    /**
     * Returns true only when newLevel is higher than the current level. An equal or lower newLevel
     * is stored without reporting a level-up.
     */
    public final boolean setLevel(final int newLevel) {
        boolean levelUp = false;
        if (this.playerLevel < newLevel) {
            levelUp = true;
        }
        this.playerLevel = newLevel;
        return levelUp;
    }

    /**
     * Tooltip 1 is used when the id has no tooltip, so image is only null if that one is missing
     * too.
     */
    public final void loadImage(final int imageId) {
        this.image = GameData.getInstance().getAvatar(imageId);
        if (this.image == null) {
            this.image = GameData.getInstance().getAvatar(1);
        }
    }

    /**
     * Tooltip.drawIcon subtracts 15 again, so the icon ends up drawn at exactly (x, y).
     */
    public final void drawIcon(final Graphics graphics, final int x, final int y) {
        if (this.image != null) {
            this.image.drawIcon(graphics, x + 15, y + 15);
        }
    }

    /**
     * Each call moves one step from each pending counter into amounts. When the remainder is no
     * larger than the step, it moves all of it and clears the counter, so amounts lands exactly on
     * the target.
     */
    public final void tick() {
        for (int i = 0; i < 2; ++i) {
            if (pendingStats[i] != 0) {
                final int step = pendingStats[i] < 0 ? -Math.abs(statStep) : Math.abs(statStep);
                if (Math.abs(pendingStats[i]) > Math.abs(step)) {
                    pendingStats[i] -= step;
                    amounts[i] += step;
                }
                else {
                    amounts[i] += pendingStats[i];
                    pendingStats[i] = 0;
                }
            }
        }
        ++frame;
        // blink flips between 0 and 1 every 10 ticks.
        if (frame % 10 == 0) {
            blink = 1 - blink;
        }
        // The frame counter wraps long before it could overflow an int.
        if (frame > 999999) {
            frame = 0;
        }
    }

    /**
     * Draws the header card at (padding, padding). The x and y arguments are not used. Names
     * longer than 6 characters are cut to 6 plus "...".
     */
    public final void paintIcon(final Graphics graphics, final int x, final int y) {
        this.drawX = padding;
        this.drawY = padding;
        String shownName = this.name;
        if (shownName.length() > 6) {
            shownName = shownName.substring(0, 6) + "...";
        }
        graphics.setColor(16777215);
        graphics.fillRect(drawX, drawY, cellSize, cellSize);
        graphics.setColor(5777416);
        graphics.drawRect(drawX, drawY, cellSize, cellSize);
        graphics.setColor(15769696);
        graphics.drawRect(drawX + 1, drawY + 1, cellSize - 2, cellSize - 2);
        if (this.image != null) {
            this.image.drawIcon(graphics, this.drawX + 15, this.drawY + 17);
        }
        if (this.selected) {
            graphics.drawImage(GameImages.instance.selectedIcon, this.drawX + this.cellSize / 2, this.drawY + 24, 0);
        }
        TextRenderer2.drawText(graphics, shownName, 6 + this.cellSize, 5, 16777215, 0, 6);
        TextRenderer2.drawText(graphics, "Lv: " + this.playerLevel, 6 + this.cellSize, 17, 16777215, 0, 6);
        final int barY = padding + 22;
        graphics.setColor(5777416);
        // The exp bar sits at x = 2*padding + cellSize = 40 and y = 24.
        graphics.drawRect((padding << 1) + cellSize, barY, barWidth, 7);
        graphics.setColor(16777215);
        graphics.fillRect((padding << 1) + cellSize + 1, barY + 1, barWidth - 1, 6);
        graphics.setColor(65280);
        // expRatio is truncated to a whole percent before scaling. Example: 33.3 becomes 33, which
        // fills 66*33/100 = 21 px.
        graphics.fillRect((padding << 1) + cellSize + 2, barY + 2, barWidth * (int) this.expRatio / 100, 5);
        final String coinText = MenuItem2.formatNumber(this.amounts[0]);
        final String rubyText = MenuItem2.formatNumber(this.amounts[1]);
        TextRenderer2.drawText(graphics, coinText, main.Game.screenWidth - padding, 5, 16777215, 0, 10);
        TextRenderer2.drawText(graphics, rubyText, main.Game.screenWidth - padding, 17, 16777215, 0, 10);
    }

    /**
     * Draws one list row, with On/Off placed 40 px from the row's right edge x + rowWidth. The
     * main screen's mode picks the second line. In modes 0 to 4 that line is read from the item at
     * ItemListPopup's paintingRow (this row itself while that list paints), not from this object.
     * It is skipped when that list is null or the mode is any other value.
     */
    public final void paint(final Graphics graphics, final int x, final int y, final int rowWidth, final int rowHeight) {
        graphics.setColor(16777215);
        graphics.fillRect(x, y, 36, 36);
        graphics.setColor(5777416);
        graphics.drawRect(x, y, 36, 36);
        graphics.setColor(15769696);
        graphics.drawRect(x + 1, y + 1, 34, 34);
        if (this.image != null) {
            this.image.drawIcon(graphics, x + 15, y + 17);
        }
        if (this.selected) {
            graphics.drawImage(GameImages.instance.selectedIcon, x + 18, y + 24, 0);
        }
        if (this.enabled) {
            TextRenderer2.drawText(graphics, "On", x + rowWidth - 40, y + 18, 65280, 0, 6);
        }
        else {
            TextRenderer2.drawText(graphics, "Off", x + rowWidth - 40, y + 18, 16711680, 0, 6);
        }
        final int textX = x + 54;
        if (main.Game.mainScreen.rankingMode == -1) {
            TextRenderer2.drawText(graphics, this.name, textX - 15, y + 18 - 12, 6);
            TextRenderer2.drawText(graphics, "Cấp độ:", textX - 15, y + 18 + 5, 6);
            TextRenderer2.drawText(graphics, " " + this.playerLevel, textX + 27, y + 18 + 5, 6);
            return;
        }
        if (main.Game.mainScreen.rankingMode == 0 && ItemListPopup.getInstance().items != null) {
            final Character rowEntry = (Character) ItemListPopup.getInstance().items.elementAt(ItemListPopup.getInstance().paintingRow);
            TextRenderer2.drawText(graphics, this.name, textX - 15, y + 18 - 12, 6);
            TextRenderer2.drawText(graphics, "Cấp độ:", textX - 15, y + 18 + 5, 6);
            TextRenderer2.drawText(graphics, "  " + rowEntry.playerLevel, textX + 27, y + 18 + 5, 6);
            return;
        }
        if (main.Game.mainScreen.rankingMode == 1 && ItemListPopup.getInstance().items != null) {
            final Character rowEntry = (Character) ItemListPopup.getInstance().items.elementAt(ItemListPopup.getInstance().paintingRow);
            TextRenderer2.drawText(graphics, this.name, textX - 15, y + 18 - 12, 6);
            TextRenderer2.drawText(graphics, "Coin:", textX - 15, y + 18 + 5, 6);
            TextRenderer2.drawText(graphics, " " + MenuItem2.formatNumber(rowEntry.amounts[0]), textX + 27, y + 18 + 5, 6);
            return;
        }
        if (main.Game.mainScreen.rankingMode == 2 && ItemListPopup.getInstance().items != null) {
            final Character rowEntry = (Character) ItemListPopup.getInstance().items.elementAt(ItemListPopup.getInstance().paintingRow);
            TextRenderer2.drawText(graphics, this.name, textX - 15, y + 18 - 12, 6);
            TextRenderer2.drawText(graphics, "Ruby:", textX - 15, y + 18 + 5, 6);
            TextRenderer2.drawText(graphics, " " + MenuItem2.formatNumber(rowEntry.amounts[1]), textX + 27, y + 18 + 5, 6);
            return;
        }
        if (main.Game.mainScreen.rankingMode == 3 && ItemListPopup.getInstance().items != null) {
            final Character rowEntry = (Character) ItemListPopup.getInstance().items.elementAt(ItemListPopup.getInstance().paintingRow);
            TextRenderer2.drawText(graphics, this.name, textX - 15, y + 18 - 12, 6);
            TextRenderer2.drawText(graphics, rowEntry.text, textX - 15, y + 18 + 5, 6);
            return;
        }
        if (main.Game.mainScreen.rankingMode == 4 && ItemListPopup.getInstance().items != null) {
            final Character rowEntry = (Character) ItemListPopup.getInstance().items.elementAt(ItemListPopup.getInstance().paintingRow);
            TextRenderer2.drawText(graphics, this.name, textX - 15, y + 18 - 12, 6);
            TextRenderer2.drawText(graphics, "Cá: " + rowEntry.count, textX - 15, y + 18 + 5, 6);
        }
    }

    @Override
    public final void setName(final String name) {
        // Names longer than 5 characters are stored as their first 5 characters plus "...".
        if (name.length() > 5) {
            this.name = name.substring(0, 5) + "...";
            return;
        }
        this.name = name;
    }

    /**
     * The argument order is value then index, the reverse of getValue. Index 0 is shown as Coin
     * and index 1 as Ruby. This write skips the gradual transfer done in tick.
     */
    public final void setValue(final int amount, final int amountIndex) {
        this.amounts[amountIndex] = amount;
    }

    public final int getValue(final int amountIndex) {
        return this.amounts[amountIndex];
    }

    /**
     * Replaces any earlier bubble text and restarts its timer. Wrapped lines are kept one per
     * element.
     */
    public final void setMessage(final String message) {
        this.messages.removeAllElements();
        this.messageTimer = 0;
        final String[] lines = TextRenderer2.font.wrap(message, 60);
        for (int i = 0; i < lines.length; ++i) {
            this.messages.addElement(lines[i]);
        }
    }

    /**
     * Lines sit 15 px apart in a box 80 px wide. The box goes above y, or beside the image when
     * anchor is 2. messageTimer counts calls to this method, and the lines are cleared after 51 of
     * them.
     */
    public final void paintBubble(final Graphics graphics, int x, final int y, final int anchor) {
        if (this.image != null) {
            graphics.setColor(16777215);
            graphics.fillRect(x, y, this.image.sprite.width + 12, this.image.sprite.height + 4);
            graphics.setColor(7846894);
            graphics.fillRect(x, y + this.image.sprite.height + 4, this.image.sprite.width + 12, 20);
            graphics.setColor(2254472);
            graphics.drawRect(x, y, this.image.sprite.width + 12, this.image.sprite.height + 24);
            graphics.drawLine(x, y + this.image.sprite.height + 4, x + this.image.sprite.width + 12, y + this.image.sprite.height + 4);
            this.image.drawIcon(graphics, x + 6 + 15, y + 17);
            final int nameX = x + this.image.sprite.width / 2 + 6;
            TextRenderer2.drawText(graphics, this.name, nameX, y + this.image.sprite.height + 2, 3801118, 1);
            TextRenderer2.drawPlainText(graphics, MenuItem2.formatNumber(this.amounts[0]), nameX, y + this.image.sprite.height + 12, 1);
            if (this.hasTopBubble) {
                GameImages.instance.itemSlot.drawFrame(1, x + 7, y - 20, 0, graphics);
            }
            else if (this.hasBubble && !this.hidden) {
                GameImages.instance.itemSlot.drawFrame(2, x + 7, y - 20, 0, graphics);
            }
        }
        if (this.messages.size() > 0) {
            int boxHeight = this.messages.size() * 15;
            int boxY = y - boxHeight;
            if (anchor == 2) {
                boxY = y;
                x += (this.image == null ? 0 : this.image.sprite.width) + 4;
            }
            ScrollingTextBox.drawBorderBox(graphics, x, boxY, 80, boxHeight, 1, 16777215, 7519981);
            for (int line = 0, lineCount = this.messages.size(); line < lineCount; ++line) {
                TextRenderer2.drawPlainText(graphics, (String) this.messages.elementAt(line), x + 5, boxY + line * 15, 0, 20);
            }
            ++this.messageTimer;
            if (this.messageTimer > 50) {
                this.messages.removeAllElements();
            }
        }
    }

    /**
     * paintSpeech takes 10 per call, so the speech stays on screen for 30 paints.
     */
    public final void showSpeech(final String speech) {
        this.speech = speech;
        this.speechTimer = 300;
    }

    /**
     * When raised is true, the text is raised by one small-font line height.
     */
    public final void paintSpeech(final Graphics graphics, final int x, final int y, final int anchor, final boolean raised) {
        if (this.speechTimer > 0) {
            if (raised) {
                TextRenderer2.drawText(graphics, this.speech, x, y - TextRenderer2.smallFont.getLineHeight(), 225, 255, 0, anchor);
            }
            else {
                TextRenderer2.drawText(graphics, this.speech, x, y, 255, 255, 0, anchor);
            }
            this.speechTimer -= 10;
            if (this.speechTimer <= 0) {
                this.speechTimer = 0;
            }
        }
    }
}
