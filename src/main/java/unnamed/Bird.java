package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A pen animal kind (table 6): what it eats (foodId), what it produces (productId, a table-5
 * item), its life figures, and how it is drawn and moves in the pen. frames hold the body and
 * altFrames the head, each for a grown [0] and a young [1] animal; the motion arrays hold one
 * value per size as well.
 */
public final class Bird extends InfoPopup {
    public short foodId;
    public int age;
    public int speed;
    public short lifespanDays;
    public byte rank;
    public short productId;
    public short productHours;
    public short foodDuration;
    public String youngBodyFrameData;
    public String youngHeadFrameData;
    public String grownBodyFrameData;
    public String grownHeadFrameData;
    public SpriteFrame[] frames = {new SpriteFrame(), new SpriteFrame()};
    public SpriteFrame[] altFrames = {new SpriteFrame(), new SpriteFrame()};
    /** How far x moves when the animal turns, and how high its bubble sits. */
    public short[] turnOffsets = new short[2];
    public short[] bubbleHeights = new short[2];
    /** Walking speed factor. */
    public float[] speedFactors = {1.0f, 1.0f};
    /** Ticks each mood is held. */
    public short[] moodTicks = {10, 10};
    /** The head frames played in turn while the animal stands. */
    public byte[] moodFrames = {0};

    public Bird() {
        this.sprite = new SpriteFrame();
    }

    public final void paint(Graphics g, int x, int y, int width, int height) {
    }

    /**
     * The icon sprite as parseData reads it ("image,x,y,width,height"), optionally followed by
     * the turn offset, the bubble height, the speed factor in percent, the ticks per mood and the
     * mood frames. Missing values keep their defaults; the bubble height defaults to the icon
     * height.
     */
    public final void parseAnimalData(String data) {
        parseData(data);
        String[] parts = TextRenderer2.split(data, ",");
        short bubble = (short) this.sprite.height;
        short turn = 0;
        float scale = 1.0f;
        short ticks = 10;
        if (parts.length > 5) {
            turn = Short.parseShort(parts[5].trim());
        }
        if (parts.length > 6) {
            bubble = Short.parseShort(parts[6].trim());
        }
        if (parts.length > 7) {
            scale = Integer.parseInt(parts[7].trim()) / 100.0f;
        }
        if (parts.length > 8) {
            ticks = Short.parseShort(parts[8].trim());
        }
        if (parts.length > 9) {
            this.moodFrames = new byte[parts.length - 9];
            for (int i = 9; i < parts.length; i++) {
                this.moodFrames[i - 9] = Byte.parseByte(parts[i].trim());
            }
        }
        for (int i = 0; i < 2; i++) {
            this.turnOffsets[i] = turn;
            this.bubbleHeights[i] = bubble;
            this.speedFactors[i] = scale;
            this.moodTicks[i] = ticks;
        }
    }

    /** Reads "image,x,y,width,height" into frame. */
    public static void parseFrameSimple(SpriteFrame frame, String data) {
        String[] parts = TextRenderer2.split(data, ",");
        frame.imageId = Integer.parseInt(parts[0].trim());
        frame.srcX = Integer.parseInt(parts[1].trim());
        frame.srcY = Integer.parseInt(parts[2].trim());
        frame.width = Integer.parseInt(parts[3].trim());
        frame.height = Integer.parseInt(parts[4].trim());
    }

    /**
     * Reads "image,x,y,width,height" and then, when present, the frame count and up to five
     * (x, y) offsets of the parts drawn from it.
     */
    public static void parseFrame(SpriteFrame frame, String data) {
        parseFrameSimple(frame, data);
        String[] parts = TextRenderer2.split(data, ",");
        if (parts.length > 5) {
            frame.frameCount = Integer.parseInt(parts[5].trim());
        }
        for (int part = 0; part < 5 && 7 + part * 2 < parts.length; part++) {
            frame.offsetX[part] = Byte.parseByte(parts[6 + part * 2].trim());
            frame.offsetY[part] = Byte.parseByte(parts[7 + part * 2].trim());
        }
    }

    /** Lifespan and product below the prices. */
    public final void buildLines() {
        super.buildLines();
        this.lines.addElement("Sống " + this.lifespanDays + " ngày");
        ReduceEffectItem product = GameData.getInstance().getEffectItem(this.productId);
        if (product != null) {
            this.lines.addElement("Sinh " + product.name + " " + this.productHours + " giờ");
        }
        this.width = widestLine() + 20;
        this.height = 85;
    }

    public final void drawIcon(Graphics g, int x, int y) {
        super.drawIcon(g, x - 15, y - 15);
    }
}
