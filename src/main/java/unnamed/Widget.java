package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public abstract class Widget {
    public boolean visible;
    public Hotspot position;
    protected int age;
    protected Vector items;

    public Widget() {
        this.items = new Vector();
        this.visible = false;
        this.position = new Hotspot();
    }

    /**
     * Positioning also makes the widget visible and resets index to 0. position.x stores x and
     * position.y stores y.
     */
    public void setPosition(int x, int y) {
        this.visible = true;
        this.position.x = x;
        this.position.y = y;
        this.age = 0;
    }

    public abstract void update();

    public abstract void paint(Graphics graphics);
}
