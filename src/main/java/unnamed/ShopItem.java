package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ShopItem extends BaseCard {

    /**
     * Kind 7. With minHeight 32, the bubble stays at its 50 px minimum, and the count text shifts
     * 32 px right.
     */
    public ShopItem(final short n) {
        this.element = GameData.getInstance().getTooltip(n);
        this.kind = 7;
        this.xOffset = 32;
        this.minHeight = 32;
    }

    public final void paintContent(final Graphics graphics, final int n, final int n2) {
        super.paintContent(graphics, n, n2);
    }
}
