package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ShopItem extends BaseCard {

    /**
     * Kind 7. With minHeight 32, the bubble stays at its 50 px minimum, and the count text shifts
     * 32 px right.
     */
    public ShopItem(final short avatarId) {
        this.element = GameData.getInstance().getAvatar(avatarId);
        this.kind = 7;
        this.xOffset = 32;
        this.minHeight = 32;
    }

    public final void paintContent(final Graphics graphics, final int x, final int y) {
        super.paintContent(graphics, x, y);
    }
}
