package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ShopItem extends BaseCard {

    /**
     * Kind 7. With cellHeight 32, the bubble stays at its 50 px minimum, and the count text shifts
     * 32 px right.
     */
    public ShopItem(final short avatarId) {
        this.element = GameData.getInstance().getAvatar(avatarId);
        this.kind = 7;
        this.cellWidth = 32;
        this.cellHeight = 32;
    }

    public final void paintContent(final Graphics graphics, final int x, final int y) {
        super.paintContent(graphics, x, y);
    }
}
