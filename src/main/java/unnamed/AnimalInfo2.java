package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * A pot: a garden cell, or an inventory card of kind 1. element is the pot's table-1 entry and
 * info the plant growing in it. Each time the plant drops coins (its coinDropped flag rises) a
 * drop is kept in coinDrops until it is collected (clearDrop).
 */
public final class AnimalInfo2 extends BaseCard {
    public GrowingCrop info = new GrowingCrop();
    /** Coin drops waiting to be collected, each where it fell beside the pot. */
    public Vector coinDrops = new Vector();
    private int x;
    private int y;
    private int tick;

    public AnimalInfo2() {
        this.cellWidth = 30;
        this.cellHeight = 30;
    }

    public final void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    /** Moves the pot to its cell and runs one frame of the plant's and the drops' animation. */
    public final void updatePosition(int x, int y) {
        setPosition(x, y);
        this.info.tick();
        ++this.tick;
    }

    /**
     * One second of growth. Each coin drop the plant holds (its coinDropCount, also as the garden
     * reply sent it) shows as a drop beside the pot.
     */
    public final void update() {
        this.info.update();
        while (this.coinDrops.size() < this.info.coinDropCount) {
            this.coinDrops.addElement(new Hotspot(this.x + CoreUtil.randomRange(-10, 10), this.y + CoreUtil.randomRange(-4, 4)));
        }
    }

    public final void plant(Seed seed, short growTime) {
        this.info.plant(seed, growTime);
    }

    /** The plant is gone (uprooted). */
    public final void clearPlant() {
        this.info.reset();
    }

    /** The coin drops were collected. */
    public final void clearDrop() {
        this.info.clearCounters();
        this.coinDrops.removeAllElements();
    }

    /** The crop was harvested: the plant starts again from nothing. */
    public final void clearHarvest() {
        this.info.reset();
        this.coinDrops.removeAllElements();
    }

    /** The pot was upgraded to pot type id. */
    public final void setType(short id) {
        this.id = id;
    }

    /** True while coin drops wait to be collected. */
    public final boolean hasCoinDrops() {
        return this.coinDrops.size() > 0;
    }

    /** The pot, its plant on top and its coin drops around it. An empty cell draws only the cursor. */
    public final void paintBack(Graphics g, int x, int y) {
        if (this.active) {
            GameImages.instance.drawCoinSlot(g, 0, x - 10, y + this.cellHeight / 2, 0);
        }
        if (this.id == -1) {
            return;
        }
        if (this.element != null) {
            this.element.drawIcon(g, x, y);
        }
        this.info.paintBack(g, x, y - this.cellHeight / 2);
        for (int i = 0, drops = this.coinDrops.size(); i < drops; i++) {
            Hotspot drop = (Hotspot) this.coinDrops.elementAt(i);
            GameImages.instance.coinSlot.drawFrame((this.tick >> 2) % 2, drop.x, drop.y, 0, g);
        }
    }

    /** The plant's label (its name and time) over the selected pot; a pot with no plant has none. */
    public final void paintSelection(Graphics g, int x, int y) {
        if (this.id != -1 && this.info.typeId != -1) {
            this.info.paintLabel(g, x, y - this.cellHeight / 2);
        }
    }
}
