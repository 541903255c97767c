package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.Game;

/**
 * The task panel of the garden, drawn over the screen that was current when it opened: the title,
 * one row per task requirement (ProgressItem, "done / needed"), then the reward (Coin, Ruby,
 * experience and the reward items). Up to two task buttons sit on the left and middle soft keys;
 * the right soft key closes the panel.
 */
public final class Panel extends BaseScreen {
    private static Panel instance;
    private BaseScreen background;
    private MenuItem2 closeButton;
    private String title;
    private Vector requirements;
    private String[] rewardLines;
    /** Pixels the content is scrolled up by keys 2 and 8. */
    private int offset;

    public static Panel getInstance() {
        if (instance == null) {
            instance = new Panel();
        }
        return instance;
    }

    private Panel() {
        closeButton = new MenuItem2("Đóng", new ReleaseAction(this));
    }

    /**
     * Opens the panel. requirements holds ProgressItems, rewards the reward cards; either may be
     * null. first and second are the task buttons (null for none).
     */
    public final void show(String title, Vector requirements, Vector rewards, int coin, int ruby, int exp, MenuItem2 first, MenuItem2 second) {
        this.title = title;
        this.requirements = requirements;
        Vector lines = new Vector();
        if (coin > 0) {
            lines.addElement(MenuItem2.formatNumber(coin) + " Coin");
        }
        if (ruby > 0) {
            lines.addElement(ruby + " Ruby");
        }
        if (exp > 0) {
            lines.addElement(exp + " Kinh nghiệm");
        }
        if (rewards != null) {
            for (int i = 0; i < rewards.size(); i++) {
                BaseCard card = (BaseCard) rewards.elementAt(i);
                lines.addElement((card.element != null ? card.element.name : card.name) + " x" + card.count);
            }
        }
        rewardLines = new String[lines.size()];
        lines.copyInto(rewardLines);
        offset = 0;
        leftKey = first;
        midKey = second;
        rightKey = closeButton;
        if (Game.currentScreen != this) {
            background = Game.currentScreen;
        }
        super.onEnter();
    }

    /**
     * Goes back to the screen behind the panel.
     */
    public final void hide() {
        leftKey = null;
        midKey = null;
        rightKey = null;
        if (background != null) {
            background.onEnter();
        }
    }

    /**
     * Shows the panel again from its first row.
     */
    public final void refresh() {
        offset = 0;
        super.onEnter();
    }

    /**
     * The "Đóng" key: drops the task lists and goes back.
     */
    public final void close() {
        requirements = null;
        rewardLines = null;
        hide();
    }

    public final void handleInput() {
        if (Game.keys[2]) {
            Game.keys[2] = false;
            offset = Math.max(0, offset - 40);
        } else if (Game.keys[8]) {
            Game.keys[8] = false;
            offset += 40;
        }
        super.handleInput();
    }

    /**
     * The screen behind keeps running, as under the list popup.
     */
    public final void update() {
        if (background != null) {
            background.update();
        }
    }

    public final void paint(Graphics g) {
        g.setClip(0, 0, Game.screenWidth, Game.screenHeight);
        if (background != null) {
            background.paint(g);
        }
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        // The bubble reaches the bottom edge, so it covers the soft key labels of the screen behind.
        int w = Game.screenWidth > 160 ? Game.screenWidth - 40 : Game.screenWidth;
        int y = Game.screenWidth > 160 ? 20 : 0;
        int h = Game.screenHeight - y;
        int x = Game.centerX - w / 2;
        ScrollingTextBox.drawBubble(g, x, y, w, h, 0);
        TextRenderer2.drawText(g, title, Game.centerX, y + 5, 16711680, 0, 1);
        int top = y + 25;
        g.setClip(x, top, w, h - 50);
        int rowY = top - offset;
        if (requirements != null) {
            for (int i = 0; i < requirements.size(); i++) {
                ((BaseCard) requirements.elementAt(i)).paint(g, x + 5, rowY, w - 10, 36);
                rowY += 40;
            }
        }
        if (rewardLines != null && rewardLines.length > 0) {
            TextRenderer2.drawText(g, "Phần thưởng", x + 10, rowY, 16776960, 0, 4);
            rowY += 15;
            for (int i = 0; i < rewardLines.length; i++) {
                TextRenderer2.drawText(g, rewardLines[i], x + 20, rowY, 4);
                rowY += 15;
            }
        }
        // The content cannot be scrolled past its end.
        if (rowY + offset - top < h - 50) {
            offset = 0;
        } else if (rowY < top + 40) {
            offset -= top + 40 - rowY;
        }
        drawSoftKeys(g);
    }
}
