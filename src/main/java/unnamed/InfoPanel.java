/*
 * Draws a player's details as a bubble over whichever screen was current when show was called, and
 * that screen keeps updating and painting underneath. show must run before the first update or
 * paint, because player and parentScreen stay null until then. The close button becomes the left
 * soft key, and getParent lets the close action reach the screen to go back to.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.Game;

/**
 * Another player's card, over the screen it was opened from: avatar, name, level, Coin, Ruby and
 * status. "Đóng" (CloseTradeAction) goes back.
 */
public final class InfoPanel extends BaseScreen {
    private static InfoPanel instance;
    private Character player;
    private MenuItem2 closeButton;
    private BaseScreen parentScreen;

    public static InfoPanel getInstance() {
        if (instance == null) {
            instance = new InfoPanel();
        }
        return instance;
    }

    public InfoPanel() {
        closeButton = new MenuItem2("Đóng", new CloseTradeAction(this));
        // On screens wider than 160 pixels the panel takes the dialog width, otherwise the full
        // width, and it is centred both ways; with rowHeight 14 the height is 5 × 18 + 50 = 140.
        width = Game.screenWidth > 160 ? Game.dialogWidth : Game.screenWidth;
        x = (Game.screenWidth - width) / 2;
        height = 5 * (rowHeight + 4) + 50;
        y = (Game.screenHeight - height) / 2;
    }

    public final void show(Character character) {
        player = character;
        parentScreen = Game.currentScreen;
        leftKey = closeButton;
        super.onEnter();
    }

    public final void update() {
        parentScreen.update();
    }

    public final void paint(Graphics g) {
        parentScreen.paint(g);
        // Translation and clip are reset after the parent's paint, so the panel is drawn in screen
        // coordinates whatever the parent left set.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, Game.screenWidth, Game.screenHeight);
        ScrollingTextBox.drawBubble(g, x, y, width, height, 0);
        TextRenderer2.drawText(g, "Thông tin", x + width / 2, y + 8, 1394091, 1);
        int rowY = y + 30;
        player.drawIcon(g, x + 10, rowY);
        TextRenderer2.drawText(g, player.name, x + 50, rowY, 20);
        TextRenderer2.drawText(g, "Cấp độ: " + player.getLevel(), x + 50, rowY + rowHeight + 4, 20);
        rowY += 40;
        TextRenderer2.drawText(g, "Coin: " + MenuItem2.formatNumber(player.amounts[0]), x + 10, rowY, 20);
        TextRenderer2.drawText(g, "Ruby: " + MenuItem2.formatNumber(player.amounts[1]), x + 10, rowY + rowHeight + 4, 20);
        rowY += 2 * (rowHeight + 4);
        if (player.description != null && player.description.length() > 0) {
            String[] lines = TextRenderer2.font.wrap(player.description, width - 20);
            // Description lines stop once the next one would pass the bubble's bottom edge (y +
            // height − rowHeight), so extra lines are dropped, not drawn outside.
            for (int i = 0; i < lines.length && rowY < y + height - rowHeight; i++) {
                TextRenderer2.drawText(g, lines[i], x + 10, rowY, 20);
                rowY += rowHeight;
            }
        }
        // The base screen's painting comes last, over the panel's content.
        super.paint(g);
    }

    static BaseScreen getParent(InfoPanel panel) {
        return panel.parentScreen;
    }
}
