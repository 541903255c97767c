package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import main.Game;

/**
 * A timed crop. Its state codes are -52 before half time, -51 after it, -50 ripe, -49 withered,
 * and -1 after reset. timeLeft and witherTicks each drop by one every 60 update calls.
 */
public final class GrowingCrop extends BaseCard {
    public int stateCode = -52;
    public int growTime;
    public int coinDropCount = 0;
    public short coinDropInterval;
    public int maxTime;
    private int cycleCounter = 0;
    public int timeLeft;
    private int witherTicks;
    public boolean ready;
    public boolean needsWater;
    public boolean coinDropped;
    private boolean resetWitherOnRipe;
    private boolean started;
    private int bobOffset;
    private int tickCounter;
    private int secondCounter;
    public short pestId;
    public boolean hasPest;
    public int sellPrice;

    /**
     * elapsed is in timeLeft units. A crop ripens at timeLeft 0 and withers 2880 units later,
     * which the label shows as 48:0. For example, growTime 600 and elapsed 1000 give timeLeft
     * -400, so the crop is ripe with witherTicks 2480 left.
     */
    public final void setElapsed(int elapsed) {
        this.started = true;
        this.timeLeft = this.growTime - elapsed;
        this.witherTicks = this.timeLeft;
        // Only a crop that is still growing arms the one-time reset of witherTicks in update.
        if(this.witherTicks > 0) {
            this.resetWitherOnRipe = true;
        }

        if(this.timeLeft <= 0 && this.timeLeft > -2880) {
            this.resetWitherOnRipe = false;
            this.witherTicks += 2880;
            this.tickCounter = 0;
            this.timeLeft = 0;
            this.stateCode = -50;
        } else if(this.timeLeft <= -2880) {
            this.secondCounter = 0;
            this.witherTicks = 0;
            this.coinDropped = false;
            this.stateCode = -49;
        } else if(this.timeLeft <= this.maxTime / 2) {
            this.tickCounter = 0;
            this.stateCode = -51;
        } else {
            this.tickCounter = 0;
            this.stateCode = -52;
        }

    }

    public GrowingCrop() {
        this.ready = false;
        this.needsWater = true;
        this.bobOffset = 0;
        this.secondCounter = this.tickCounter = 60;
        this.typeId = -1;
        this.pestId = -1;
        this.cellWidth = 33;
        this.cellHeight = 30;
    }

    public final void plant(Seed seed, int growTime) {
        this.stateCode = -52;
        this.typeId = seed.id;
        this.name = seed.name;
        this.growTime = growTime;
        this.pestId = -1;
        this.maxTime = seed.growMinutes;
        this.coinDropInterval = seed.bonus;
        this.coinDropped = false;
        this.tickCounter = 0;
        // setElapsed(0) starts the countdown at growTime and arms the reset that happens at
        // ripening.
        this.setElapsed(0);
    }

    public final void paintContent(Graphics g, int x, int y) {
        if(this.element != null) {
            this.element.drawIcon(g, x, y);
        }

    }

    public final void tick() {
        if(this.typeId != -1) {
            ++this.offset;
            // Toggle the bobbing offset every few frames
            if(this.offset > 10) {
                // 2 - bobOffset alternates the offset between 0 and 2.
                this.bobOffset = 2 - this.bobOffset;
                this.offset = 0;
            }
        }

    }

    public final void paint(Graphics g, int x, int y, int width, int height) {
    }

    public final void reset() {
        this.timeLeft = this.growTime;
        // Setting typeId to -1 makes update, tick and paintBack do nothing.
        this.stateCode = -1;
        this.pestId = -1;
        this.typeId = -1;
        this.cellHeight = 0;
        this.cycleCounter = 0;
        this.coinDropCount = 0;
    }

    public final void clearCounters() {
        this.cycleCounter = 0;
        this.coinDropCount = 0;
    }

    public final void update() {
        if(this.typeId != -1) {
            if(this.tickCounter == 0) {
                // One unit of timeLeft passes every 60 calls.
                this.tickCounter = 60;
                int halfTime = this.growTime / 2;
                if(this.timeLeft <= 0 && this.stateCode != -49) {
                    this.stateCode = -50;
                    this.timeLeft = 0;
                    if(this.resetWitherOnRipe && this.started) {
                        this.witherTicks = 2880;
                        // started is cleared so the withering countdown restarts only once per
                        // setElapsed.
                        this.started = false;
                    }
                } else if(this.timeLeft <= halfTime && this.stateCode != -49) {
                    this.stateCode = -51;
                    // Reaching exactly half time restarts the coin-drop cycle. After that, every
                    // coinDropInterval units set coinDropped for one unit. With coinDropInterval 0
                    // the counter never matches, because it is at least 1 when compared.
                    if(this.timeLeft == halfTime) {
                        this.ready = true;
                        this.cycleCounter = 0;
                    }

                    ++this.cycleCounter;
                    if(this.cycleCounter == this.coinDropInterval) {
                        this.cycleCounter = 0;
                        this.coinDropped = true;
                        ++this.coinDropCount;
                    } else {
                        this.coinDropped = false;
                    }
                }

                --this.timeLeft;
            }

            --this.tickCounter;
            if(this.secondCounter <= 0) {
                this.secondCounter = 60;
                // Time after ripening ran out: the crop withers
                if(this.witherTicks <= 0) {
                    this.coinDropCount = this.cycleCounter = 0;
                    this.hasPest = false;
                    this.coinDropped = false;
                    this.needsWater = false;
                    this.ready = true;
                    this.stateCode = -49;
                }

                // witherTicks also counts down during growth until ripening resets it to 2880.
                --this.witherTicks;
            }

            --this.secondCounter;
        }

    }

    public final void paintBack(Graphics g, int x, int y) {
        if(this.typeId != -1) {
            int contentOffset = 4;
            // The cellHeight recorded in each case lifts the icons that paintLabel draws above the
            // crop.
            switch(this.stateCode) {
            case -52:
                Image image = GameImages.instance.sproutImage;
                // The image is centred on the given point.
                g.drawImage(image, x + 4, y + this.bobOffset + 2, Graphics.HCENTER | Graphics.VCENTER);
                this.cellHeight = image.getHeight();
                break;
            case -51:
                // Button art cycles through seven variants by typeId.
                GameImages.instance.drawButton(g, this.typeId % 7, x - 12, y - 8, 0);
                super.paintContent(g, x + contentOffset, y + this.bobOffset - 24);
                this.cellHeight = 48;
                this.cellWidth = 33;
                break;
            case -50:
                GameImages.instance.drawButton(g, this.typeId % 7, x - 12, y - 8, 0);
                super.paintContent(g, x + contentOffset, y + this.bobOffset - 24);
                this.cellHeight = 48;
                this.cellWidth = 33;
                break;
            case -49:
                GameImages.instance.drawSmallButton(g, 0, x, y + this.bobOffset - 20, 0);
                this.cellHeight = 48;
                this.cellWidth = 33;
                break;
            default:
            }

            boolean pestShown = this.pestId > 0 && this.hasPest && this.stateCode != -52;
            // The slot is drawn for crops with a pest or needing water, but never while ripe.
            if(pestShown || this.needsWater) {
                if(this.stateCode != -50) {
                    GameImages.instance.drawCoinSlot(g, 15, x - GameImages.instance.circleButton.frameWidth / 2, y, 0);
                }
            }

        }
    }

    public final void paintLabel(Graphics g, int x, int y) {
        boolean pestShown = this.pestId > 0 && this.hasPest && this.stateCode != -52;
        int iconOffset = 20;
        int textY = y - 48;
        int minutes;
        int seconds;
        if(this.stateCode == -52) {
            iconOffset = 10;
            textY = y - GameImages.instance.sproutImage.getHeight();
        }

        if(this.needsWater && this.stateCode != -50) {
            g.setColor(255, 255, 255);
            // The icon height comes from cellHeight as last set by paintBack or the constructor.
            g.fillArc(x + iconOffset, y + this.bobOffset - this.cellHeight, 19, 19, 0, 360);
            GameImages.instance.drawCoinSlot(g, 14, x + iconOffset, y + this.bobOffset - this.cellHeight, 0);
        }

        if(pestShown && this.stateCode != -50) {
            g.setColor(255, 255, 255);
            g.fillArc(x - iconOffset, y + this.bobOffset - this.cellHeight, 19, 19, 0, 360);
            GameData.getInstance().getFoodInfo(this.pestId).drawIcon(g, x - iconOffset - 2, y + this.bobOffset - this.cellHeight - 5);
        }

        if(this.stateCode == -50) {
            // On someone else's farm a ripe crop reads "Ăn trộm" (steal).
            if(Game.mainScreen.visitedPlayer != null) {
                TextRenderer2.drawText(g, "Ăn trộm", x, textY - 12, 16776960, 0, 1);
                // The countdown appears only once fewer than 1440 units remain. For example, 1439
                // shows as 23:59 followed by the frame counter.
                if(-this.witherTicks > -1440) {
                    minutes = this.witherTicks / 60;
                    seconds = this.witherTicks - minutes * 60;
                    TextRenderer2.drawText(g, minutes + ":" + seconds + ":" + this.secondCounter, x, textY, 16711680, 0, 1);
                }
            } else {
                TextRenderer2.drawText(g, "Thu hoạch", x, textY - 12, 16776960, 0, 1);
                if(-this.witherTicks > -1440) {
                    minutes = this.witherTicks / 60;
                    seconds = this.witherTicks - minutes * 60;
                    TextRenderer2.drawText(g, minutes + ":" + seconds + ":" + this.secondCounter, x, textY, 16711680, 0, 1);
                }
            }
        } else if(this.stateCode == -49) {
            TextRenderer2.drawText(g, "Cây héo", x, textY + 20, 16776960, 0, 1);
        } else {
            // timeLeft / 60 gives minutes, so 125 shows as 2:5 with no zero padding, followed by
            // the frame counter.
            minutes = this.timeLeft / 60;
            seconds = this.timeLeft - minutes * 60;
            if(this.stateCode == -52) {
                TextRenderer2.drawText(g, this.name, x, textY - 10, 16776960, 0, 1);
            }

            TextRenderer2.drawText(g, minutes + ":" + seconds + ":" + this.tickCounter, x, textY, 16776960, 0, 1);
        }

    }
}
