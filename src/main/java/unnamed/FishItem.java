package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

import main.Game;

/**
 * A fish: an inventory card of kind 8 (its element the fish kind, table 8), or a fish swimming in
 * a pond slot. A pond fish grows like a crop (growth counts down to 0, stage -52 young, -51 half
 * grown, -50 grown, -49 too old), has an appetite (foodValue bites) after it is fed, and may fall
 * sick; a sick fish that is not treated in time lands on the bottom.
 */
public final class FishItem extends BaseCard {
    /** Seconds a sick fish lasts before it lands. */
    private static final int SICK_LIMIT = 1200;
    /** Timer counts (one a fish a second) after a fish fell sick until the outbreak is over. */
    private static final int OUTBREAK_LIMIT = 2400;

    /** Pond-wide disease state: how many fell sick, how many may, and whether it stopped. */
    public static boolean diseaseSpread;
    public static int sickCount;
    public static int maxSick = 3;
    public static int sickTick;

    public Hotspot position = new Hotspot();
    public int width;
    public int height;
    /** The pond slot the fish lives in. */
    public int slot;
    public int growTime;
    public int maxTime;
    public int growth;
    public byte stage = -52;
    public int growthTicks;
    public short frameX;
    public short frameY;
    public int bonus;
    /** Bites it still wants after being fed; 0 means full. */
    public short foodValue;
    public boolean feedable = true;
    public short targetIndex = -1;
    public boolean sick;
    public int sickTimer;
    public String statusText = "";
    /** Set when the fish wants a burst of petals drawn at it (it just ate). */
    public boolean spawnPending;
    public boolean landed;
    public boolean moving = true;
    public boolean visible = true;
    public boolean harvestTried;
    public int animTicks;
    private SpriteSheet sprite;

    /** An inventory card; GameData fills element, id and count. */
    public FishItem() {
        this.kind = 8;
        this.cellWidth = 32;
        this.cellHeight = 30;
    }

    /** A pond fish of kind id in a slot; the caller copies the kind's figures in. */
    public FishItem(int id, int slot) {
        this();
        this.id = id;
        this.slot = slot;
        this.sprite = GameImages.instance.fishSheets[id - 1];
        this.width = this.sprite.frameWidth;
        this.height = this.sprite.frameHeight;
    }

    /** A fish just put into a slot: a young fish of the given kind (level is not kept). */
    public FishItem(CropAnimation kind, short level, short slot) {
        this(kind.id, slot);
        this.element = kind;
        this.name = kind.name;
        this.growTime = kind.devTime;
        this.maxTime = kind.devTime;
        this.frameX = kind.frameX;
        this.frameY = kind.frameY;
        this.bonus = kind.bonus;
        setElapsed(0);
        reset();
    }

    /** elapsed minutes of growth have passed since the fish was put in. */
    public final void setElapsed(int elapsed) {
        setGrowth(this.growTime - elapsed);
    }

    /** growth minutes are left until the fish is grown; the stage follows from it. */
    public final void setGrowth(int growth) {
        this.growth = growth;
        if (growth <= -2880) {
            this.stage = -49;
        } else if (growth <= 0) {
            this.stage = -50;
        } else if (growth <= this.maxTime / 2) {
            this.stage = -51;
        } else {
            this.stage = -52;
        }
    }

    /** Puts the fish somewhere in the water, swimming in a random direction. */
    public final void reset() {
        int top = GameImages.instance.grassImage.getHeight() + 20;
        this.position.x = CoreUtil.randomRange(0, Math.max(1, Game.mapWidth - this.width));
        this.position.y = CoreUtil.randomRange(top, Math.max(top + 1, Game.mapHeight - this.height));
        this.position.dx = CoreUtil.randomRange(-3, 3);
        if (this.position.dx == 0) {
            this.position.dx = 1;
        }
        this.position.dy = CoreUtil.randomRange(-1, 1);
        this.landed = false;
        this.moving = true;
        this.visible = true;
    }

    public final boolean isAlive() {
        return !this.landed;
    }

    public final boolean isFull() {
        return this.foodValue <= 0;
    }

    public final boolean isHungry() {
        return this.foodValue > 0;
    }

    /** One bite of food. */
    public final void eat() {
        if (this.foodValue > 0) {
            --this.foodValue;
        }
        this.spawnPending = true;
    }

    /**
     * One second (the pond's timer): the fish grows one minute every 60 calls, and a sick fish
     * lands once it has been sick too long.
     */
    public final void update() {
        if (this.sick) {
            ++this.sickTimer;
            if (this.sickTimer > SICK_LIMIT && !this.landed) {
                this.landed = true;
                this.moving = false;
                this.feedable = false;
            }
        }
        if (diseaseSpread || sickCount > 0) {
            ++sickTick;
            if (sickTick > OUTBREAK_LIMIT) {
                sickTick = 0;
                sickCount = 0;
                diseaseSpread = false;
            }
        }
        if (++this.growthTicks >= 60) {
            this.growthTicks = 0;
            setGrowth(this.growth - 1);
        }
    }

    /** One frame: the fish swims and turns at the pond's edges; a landed fish sinks. */
    public final void tick() {
        ++this.animTicks;
        int top = GameImages.instance.grassImage.getHeight() + 20;
        int bottom = Game.mapHeight - this.height;
        if (this.landed) {
            // A landed fish sinks to the bottom and stays there.
            if (this.position.y < bottom) {
                this.position.y += 1;
            }
            return;
        }
        if (!this.moving) {
            return;
        }
        this.position.x += this.position.dx;
        this.position.y += this.position.dy;
        if (this.position.x < 0 || this.position.x > Game.mapWidth - this.width) {
            this.position.dx = -this.position.dx;
            this.position.x += this.position.dx;
        }
        if (this.position.y < top || this.position.y > bottom) {
            this.position.dy = -this.position.dy;
            this.position.y += this.position.dy;
        }
        // Now and then a fish changes its course by itself.
        if (this.animTicks % 80 == 0 && this.targetIndex == -1) {
            this.position.dy = CoreUtil.randomRange(-1, 1);
        }
    }

    /** The fish facing where it swims; a landed one lies upside down. */
    public final void paint(Graphics g) {
        if (!this.visible || this.sprite == null) {
            return;
        }
        int transform = this.position.dx < 0 ? Sprite.TRANS_MIRROR : Sprite.TRANS_NONE;
        int frame = (this.animTicks >> 2) % 3;
        if (this.landed) {
            transform = Sprite.TRANS_MIRROR_ROT180;
            frame = 0;
        }
        this.sprite.drawFrame(frame, this.position.x, this.position.y, transform, g);
        if (this.sick) {
            TextRenderer2.drawText(g, this.statusText, this.position.x + this.width / 2, this.position.y - 14, 16711680, 0, 1);
        }
    }

    /** The selected fish: its name and the time until it is grown (or "Thu hoạch"), above it. */
    public final void paintSelected(Graphics g) {
        if (!this.visible) {
            return;
        }
        int cx = this.position.x + this.width / 2;
        g.setColor(16776960);
        g.drawRect(this.position.x - 2, this.position.y - 2, this.width + 4, this.height + 4);
        String time = this.growth > 0 ? this.growth / 60 + ":" + this.growth % 60 : "Thu hoạch";
        TextRenderer2.drawText(g, this.name, cx, this.position.y - 28, 16776960, 0, 1);
        TextRenderer2.drawText(g, time, cx, this.position.y - 16, 16776960, 0, 1);
    }
}
