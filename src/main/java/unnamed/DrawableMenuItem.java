package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Menu item that draws custom content
 */
final class DrawableMenuItem extends MenuItem2 {

    private final HintBubble owner;

    DrawableMenuItem(ShopItemMenuAction menu, String label, Action action, HintBubble owner) {
        super(label, action);
        this.owner = owner;
    }

    /**
     * Drawing is handed entirely to the owner bubble at the given position; the label is not drawn
     * here.
     */
    public void draw(Graphics g, int x, int y) {
        // Draw the owner's content
        owner.paintContent(g, x, y);
    }
}
