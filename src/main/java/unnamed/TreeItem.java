package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

/**
 * A garden bird (kind 2, its element the table-2 entry): what it eats (feedId, a food item),
 * the pest it catches (foodId) and what it produces (productId). In the garden it flies over the
 * plant rows; a hungry one walks along a row. position is where it is, target half its size and
 * effect its speed.
 */
public final class TreeItem extends BaseCard {
    /** The y of each garden row, shared with FarmScreen. */
    public static int[] rowY;

    public short feedId;
    public short foodId;
    public byte productId;
    public boolean hungry;
    /** Minutes until the next product, as the server sent it. */
    public int timeLeft;
    /** Products made and not collected yet. */
    public int produceCount;
    public Hotspot position = new Hotspot();
    public Hotspot halfSize = new Hotspot(16, 16);
    public Hotspot velocity = new Hotspot();
    private int frame;

    public TreeItem(int id) {
        this.id = id;
        this.kind = 2;
        this.cellWidth = 32;
        this.cellHeight = 32;
        this.element = GameData.getInstance().getGardenBird(id);
        if (this.element != null) {
            this.name = this.element.name;
        }
        this.velocity.dx = CoreUtil.randomRange(1, 3);
        this.velocity.dy = 1;
        this.position.x = CoreUtil.randomRange(this.halfSize.x, main.Game.screenWidth - this.halfSize.x);
        this.position.y = this.halfSize.y;
    }

    public final void setPosition(int x, int y) {
        this.position.x = x;
        this.position.y = y;
    }

    /**
     * One frame of movement. It turns at the screen edges; a bird in flight also turns above the
     * top row and below the lowest one, a hungry one stays on its row.
     */
    public final void update() {
        ++this.frame;
        this.position.x += this.velocity.dx;
        if (this.position.x < this.halfSize.x || this.position.x > main.Game.screenWidth - this.halfSize.x) {
            this.velocity.dx = -this.velocity.dx;
            this.position.x += this.velocity.dx;
        }
        if (this.hungry || rowY == null || rowY.length == 0) {
            return;
        }
        this.position.y += this.velocity.dy;
        int top = rowY[rowY.length - 1] - this.halfSize.y * 4;
        int bottom = rowY[0] - this.halfSize.y;
        if (this.position.y < top || this.position.y > bottom) {
            this.velocity.dy = -this.velocity.dy;
            this.position.y += this.velocity.dy;
        }
    }

    /** The bird; a hungry one shows what it wants to eat above it. */
    public final void paint(Graphics g) {
        if (this.element != null) {
            this.element.drawIcon(g, this.position.x, this.position.y + ((this.frame >> 2) & 1));
        }
        if (this.hungry) {
            FoodInfo food = GameData.getInstance().getFoodInfo(this.feedId);
            if (food != null) {
                GameImages.instance.mainCanvasSlot.drawFrame(0, this.position.x - 15, this.position.y - this.halfSize.y - 34, Sprite.TRANS_NONE, g);
                food.drawIcon(g, this.position.x, this.position.y - this.halfSize.y - 24);
            }
        }
    }
}
