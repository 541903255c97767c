package unnamed;

import javax.microedition.lcdui.Graphics;

final class ZoneDrawCommand extends MenuItem2 {

    private final PanelView fertilizer;

    ZoneDrawCommand(SeedMenuAction holder, String text, Action action, PanelView fertilizer) {
        super(text, action);
        this.fertilizer = fertilizer;
    }

    /**
     * Drawing is delegated entirely to the fertilizer. The holder argument is not kept.
     */
    public final void draw(Graphics g, int x, int y) {
        this.fertilizer.paintContent(g, x, y);
    }
}
