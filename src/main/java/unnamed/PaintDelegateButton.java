/*
 * Menu entry that keeps its text and action but draws the given animal info's content instead of
 * its label.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class PaintDelegateButton
extends MenuItem2 {
    private final AnimalInfo2 info;

    PaintDelegateButton(AnimalPickAction picker, String text, Action action, AnimalInfo2 info) {
        super(text, action);
        this.info = info;
    }

    @Override
    public final void draw(Graphics graphics, int x, int y) {
        this.info.paintContent(graphics, x, y);
    }
}
