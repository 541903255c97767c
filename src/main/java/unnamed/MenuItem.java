package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Base of the things that lists and popups show: a name and an id, drawn by the subclass.
 */
public class MenuItem {
    public String name;
    public int id;
    public int typeId;

    public void setName(String name) {
        this.name = name;
    }

    public void paint(Graphics g, int x, int y, int width, int height) {
    }

    public void paintBack(Graphics g, int x, int y) {
    }
}
