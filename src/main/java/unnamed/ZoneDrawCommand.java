package unnamed;

import javax.microedition.lcdui.Graphics;

final class ZoneDrawCommand extends MenuItem2 {

    private final PanelView panel;

    ZoneDrawCommand(SeedMenuAction holder, String text, Action action, PanelView panel) {
        super(text, action);
        this.panel = panel;
    }

    /**
     * Drawing is delegated entirely to the panel. The holder argument is not kept.
     */
    public final void draw(Graphics g, int x, int y) {
        this.panel.paintContent(g, x, y);
    }
}
