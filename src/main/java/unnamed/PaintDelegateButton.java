package unnamed;

import javax.microedition.lcdui.Graphics;

final class PaintDelegateButton
extends MenuItem2 {
    private final AnimalInfo2 info;

    /**
     * A menu button whose face is the info's icon.
     */
    PaintDelegateButton(AnimalPickAction action, String text, Action action2, AnimalInfo2 route) {
        super(text, action2);
        this.info = route;
    }

    @Override
    public final void draw(Graphics graphics, int width, int height) {
        // The width and height arguments are passed to paintContent as its x and y.
        this.info.paintContent(graphics, width, height);
    }
}
