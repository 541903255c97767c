package unnamed;

/**
 * An inventory card of kind 5: a fertilizer (its element is the table-5 entry). Drawn by
 * BaseCard, with a 30-pixel content size.
 */
public final class PanelView extends BaseCard {

    public PanelView() {
        this.cellWidth = 30;
        this.cellHeight = 30;
    }
}
