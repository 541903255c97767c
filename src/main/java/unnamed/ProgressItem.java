/*
 * A card row that shows progress against a target count. parseData reads the target from a
 * comma-separated string whose layout depends on kind, and paint draws a cursor icon, a done
 * marker once progress reaches the target, the progress / count text at the right and the name,
 * wrapped when it does not fit.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ProgressItem
extends BaseCard {
    public int progress;

    public final void parseData(String data) {
        switch (this.kind) {
            default: {
                return;
            }
            case 1: 
            case 3: 
            case 4: {
                // Kinds 1, 3 and 4 take the second field, e.g. 7,20 gives count 20; the first
                // field is parsed and discarded, so a non-number there still throws.
                String[] parts = TextRenderer2.split(data, ",");
                Integer.parseInt(parts[0]);
                this.count = Integer.parseInt(parts[1]);
                return;
            }
            case 2: {
                // Kind 2 takes the third field, e.g. 1,2,30 gives count 30.
                String[] parts = TextRenderer2.split(data, ",");
                Integer.parseInt(parts[0]);
                Integer.parseInt(parts[1]);
                this.count = Integer.parseInt(parts[2]);
                return;
            }
            // Kinds 5 to 7 fall through and parse the whole string as the count; any other kind
            // returns without changing it.
            case 5: 
            case 6: 
            case 7: 
        }
        this.count = Integer.parseInt(data);
    }

    @Override
    public final void paintIcon(Graphics graphics, int x, int y) {
    }

    @Override
    public final void paintContent(Graphics graphics, int x, int y) {
    }

    @Override
    public final void paint(Graphics graphics, int x, int y, int width, int height) {
        y += 18;
        Image image = GameImages.instance.cursorImage;
        graphics.drawImage(image, x + 5, y, Graphics.VCENTER | Graphics.LEFT);
        // Progress is clamped to count while painting, so the stored value changes, e.g. 25 of 20
        // becomes 20 / 20.
        if (this.progress >= this.count) {
            GameImages.instance.drawItemSlot(graphics, 1, x + 8, y - 8, 0);
            this.progress = this.count;
        }
        String text = this.progress + " / " + this.count;
        TextRenderer2.drawString(graphics, text, x + width - 5, y - 10, 8);
        // The name gets the width left after the counter text, a 20 pixel margin and the icon; two
        // or more wrapped lines start 7 pixels higher and sit 15 pixels apart.
        int labelWidth = width - TextRenderer2.font.stringWidth(text) - 20 - image.getWidth();
        String[] lines = TextRenderer2.font.wrap(this.name, labelWidth);
        if (lines.length >= 2) {
            y -= 7;
            for (String line : lines) {
                TextRenderer2.drawString(graphics, line, x + 10 + image.getWidth(), y, 6);
                y += 15;
            }
            return;
        }
        TextRenderer2.drawText(graphics, this.name, x + 10 + image.getWidth(), y, 6);
    }
}
