/*
 * A shared spin wheel drawn over the screen that was current on entry. It has 25 cells in a 5x5
 * grid, each a PendingAction whose target holds the cell's position and whose item, text and count
 * describe the prize. startSpin with mode 0 asks for confirmation; any other mode starts the
 * highlight, and mode 1 also charges the cost and chooses the award cell. update counts ticks and
 * laps while paint moves the highlight. Once paint stops the spin, update calls finishSpin to
 * announce the award once.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.Game;
import main.NongTraiHoangCungMidlet;

/**
 * The lucky-spin wheel screen.
 */
public final class LuckySpinScreen extends BaseScreen {

    private static LuckySpinScreen instance;

    /**
     * Set by startSpin; cleared by paint after the landing flashes finish.
     */
    boolean spinning = false;
    private int wheelX;
    private int wheelY;
    private int wheelWidth;
    private int wheelHeight;
    /**
     * The wheel's 25 cells, laid out as a 5x5 grid.
     */
    public PendingAction[] slots;
    public BaseScreen parentScreen;
    private final MenuItem2 spinButton;
    private MenuItem2 closeButton;
    /**
     * Set by mode 1 of startSpin. In the slowing phase the highlight is drawn only while this is
     * set, and paint clears it once stopped.
     */
    private boolean hasResult;
    /**
     * Ticks since the highlight last moved; update raises it and paint resets it on each step.
     */
    private int frameTicks;
    /**
     * Cell the highlight is on, from 0 to 24, wrapped by update.
     */
    private int frame;
    /**
     * Full passes of the highlight round the grid.
     */
    private int laps;
    /**
     * Award cell, or -1 when there is no result yet.
     */
    private int resultSlot;
    /**
     * Number of ticks the highlight must exceed before its next step; it falls while speeding up
     * and rises while slowing.
     */
    private int speed;
    private int lapLimit;
    /**
     * Counts flashes on the landing cell and is reset to 0 when the spin stops.
     */
    private int spinCount;
    /**
     * Lets finishSpin show its message only once per spin.
     */
    private boolean resultShown;

    public static LuckySpinScreen getInstance() {
        if (instance == null) {
            instance = new LuckySpinScreen();
        }
        return instance;
    }

    public LuckySpinScreen() {
        this.slots = new PendingAction[25];

        new PetalBurstEffect();
        this.hasResult = false;



        this.frameTicks = 0;
        this.frame = 0;
        this.laps = 0;
        this.resultSlot = -1;
        this.speed = 5;
        this.lapLimit = 5;
        this.spinCount = 0;
        // Shown once, when the shared instance is built.
        Game.showMessage("Quay là trúng!\n Mỗi ô tương ứng với quà nhận được.\n");

        this.wheelWidth = 172;
        this.wheelHeight = 172;
        // The 172 px square wheel is centred across the screen and ends 20 px above the bottom
        // bar.
        this.wheelY = Game.screenHeight - Game.bottomBarHeight - this.wheelHeight - 20;
        this.wheelX = Game.screenWidth / 2 - this.wheelWidth / 2;

        for (int i = 0; i < this.slots.length; i++) {
            this.slots[i] = new PendingAction();
        }

        for (int index = 0; index < this.slots.length; index++) {
            this.slots[index].target = new Hotspot();
        }

        // Five 32 px cells with 2 px gaps span 168 px, so a 2 px inset on each side fills the 172
        // px wheel.
        int startX = this.wheelX + 2;
        int startY = this.wheelY + 2;
        for (int i = 0; i < this.slots.length; i++) {
            int row = i / 5;
            int column = i % 5;
            // Cells follow a 34 px stride; for example, cell 7 is row 1, column 2, at (startX +
            // 68, startY + 34).
            this.slots[i].target.setPosition(startX + column * 32 + column * 2, startY + row * 32 + row * 2);
        }
        this.closeButton = new MenuItem2("\u0110\u00F3ng",  new ClearStateCommand(this));
        new MenuItem2("D\u1EEBng quay",  new ResetStateCommand(this));
        this.spinButton = new MenuItem2("Quay số", new SelectModeZeroCommand(this));
    }

    /**
     * The screen that was current on entry is saved to be painted and updated beneath the wheel.
     */
    public void onEnter() {
        this.parentScreen = Game.currentScreen;
        super.onEnter();
    }

    public void paint(Graphics g) {
        this.parentScreen.paint(g);
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        ScrollingTextBox.drawBubble(g, this.wheelX, this.wheelY, this.wheelWidth, this.wheelHeight, 0);
        for (int index = 0; index < this.slots.length; index++) {
            g.drawImage(GameImages.instance.spinCellImage, this.slots[index].target.x, this.slots[index].target.y, Graphics.TOP | Graphics.LEFT);
        }
        // The animation is driven from paint, while update counts ticks and laps. Up to lapLimit
        // / 2 laps the highlight speeds up; up to lapLimit laps it slows and is drawn only while
        // hasResult is set; after that it keeps slowing until it lands on resultSlot.
        if (this.spinning) {
            // Speed-up phase: with lapLimit 5 it covers laps 0 to 2, and speed drops by one on
            // each even frame. Once speed is below 1, the highlight steps on every tick.
            if (this.frameTicks > this.speed && this.laps <= this.lapLimit / 2) {
                drawSlot(g, this.frame);
                if (this.frame % 2 == 0) {
                    this.speed--;
                }
                this.frameTicks = 0;
                this.frame++;
            } else if (this.frameTicks > this.speed && this.laps <= this.lapLimit) {
                if (this.hasResult) {
                    drawSlot(g, this.frame);
                    if (this.frame % 2 == 0) {
                        this.speed++;
                    }
                }
                this.frameTicks = 0;
                this.frame++;
            } else if (this.frameTicks > this.speed && this.laps > this.lapLimit) {
                if (this.frame == this.resultSlot) {
                    this.frameTicks = 0;
                    // The landing cell is drawn on passes with spinCount 0 through 10, and the
                    // next pass stops the spin. Starting frameTicks at spinCount + 4 shortens each
                    // later wait.
                    if (this.spinCount <= 10) {
                        this.frameTicks += this.spinCount + 4;
                        drawSlot(g, this.resultSlot);
                        this.spinCount++;
                    } else {
                        this.spinCount = 0;
                        this.spinning = false;
                    }
                } else {
                    drawSlot(g, this.frame);
                    if (this.frame % 2 == 0) {
                        this.speed++;
                    }
                    this.frameTicks = 0;
                    this.frame++;
                }
            }
        } else {
            // Once stopped, the award cell stays highlighted, the close and spin buttons return,
            // and hasResult clears.
            if (this.resultSlot >= 0) {
                drawSlot(g, this.resultSlot);
            }
            this.leftKey = this.closeButton;
            this.rightKey = this.spinButton;
            this.midKey = null;
            this.hasResult = false;
        }
        // Prize icons and texts are drawn after the highlight, so they sit on top of it.
        for (int i = 0, count = this.slots.length; i < count; ++i) {
            if (this.slots[i].item != null) {
                this.slots[i].item.drawIcon(g, this.slots[i].target.x + 16 - 1, this.slots[i].target.y + 16 - 1);
                // Text x is target.x + 26 - 5 per character; a three-character text starts at
                // target.x + 11.
                TextRenderer2.drawText(g, this.slots[i].text, this.slots[i].target.x + 26 - this.slots[i].text.length() * 5, this.slots[i].target.y + 18, 65280, 0, 4);
            }
        }
        // The award name appears only after the wheel stops.
        if (!this.spinning && this.resultSlot >= 0) {
            drawResult(g);
        }
        paintEffects(g);
        super.paint(g);
    }

    /**
     * The saved screen and the effects keep updating beneath the wheel.
     */
    public void update() {
        this.parentScreen.update();
        updateEffects();
        if (this.spinning) {
            ++this.frameTicks;
            // Once frame passes the last slot it wraps to 0 and counts one lap toward lapLimit.
            if (this.frame > this.slots.length - 1) {
                ++this.laps;
                this.frame = 0;
            }
        } else if (this.resultSlot >= 0) {
            finishSpin();
        }



    }
    /**
     * Any open dialog is closed before either path runs.
     */
    public void startSpin(int mode, int cost, int awardId, String name) {
            Game.closeDialog();
            if (mode == 0) {
                Game.showConfirm(
                        "Lệ phí quay: " + cost + " " + "Ruby" + ", bạn có muốn quay?",
                        new SelectModeOneCommand(this));
            } else {
                // Every mode other than 0 restarts the highlight from cell 0 at speed 5 with no
                // laps.
                this.spinning = true;
                this.speed = 5;
                this.laps = 0;
                this.frame = 0;
                if (mode == 1) {
                    // Mode 1 takes cost from stat index 1, picks the award cell and hides all soft
                    // keys for the spin.
                    NongTraiHoangCungMidlet.m_myPlayerInfo.subtractStat(cost, 1);
                    this.resultSlot = findSlot(awardId);
                    this.leftKey = null;
                    this.rightKey = null;
                    this.midKey = null;
                    this.hasResult = true;
                    this.resultShown = false;
                    // The burst is placed at the centre of the award cell, 16 px into its 32 px
                    // square.
                    final PetalBurstEffect burst = new PetalBurstEffect();
                    this.effects.addElement(burst);
                    burst.setPosition(this.slots[this.resultSlot].target.x + 16, this.slots[this.resultSlot].target.y + 16);
                }
            }
    }

    /**
     * Returns the first slot whose count equals awardId, or -1 when none match.
     */
    private int findSlot(final int awardId) {
        // -1 is returned when no cell's count matches.
        int found = -1;
        for (int i = 0; i < this.slots.length; ++i) {
            if (this.slots[i].count == awardId) {
                found = i;
                break;
            }
        }
        return found;
    }

    private void drawSlot(final Graphics g, final int slot) {
        // Anchored at its top left, the highlight covers the cell from its corner.
        g.drawImage(GameImages.instance.spinHighlightImage, this.slots[slot].target.x, this.slots[slot].target.y, Graphics.TOP | Graphics.LEFT);
    }

    /**
     * After the wheel has stopped on the award, tells it once; the cell stays highlighted until
     * the next spin.
     */
    private void finishSpin() {
        // The message joins the item name, when there is one, with the cell's text.
        if (!this.resultShown) {
            this.resultShown = true;
            PendingAction award = this.slots[this.resultSlot];
            Game.showMessage("Chúc mừng bạn đã trúng " + (award.item != null ? award.item.name + " " : "") + award.text);
        }
    }

    /**
     * The award's name above the wheel.
     */
    private void drawResult(Graphics g) {
        // The name is centred at Game.centerX, 4 px above the wheel, in 0xFFFF00.
        TextRenderer2.drawText(g, this.slots[this.resultSlot].text, Game.centerX, this.wheelY - 4, 0xFFFF00, 0, 33);
    }

    static MenuItem2 getSpinButton(LuckySpinScreen screen) {
        return screen.spinButton;
    }

}
