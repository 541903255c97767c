/*
 * Shows a scrollable farm pen: scenery painted once into a map-sized image, three drifting
 * sprites, and a list of animals that chat and are depth-sorted on every update. setAnimals loads
 * the pen. onAnimalFed, onHarvest and showVisitorBubble change animal state, queue floating text
 * effects or show bubbles. update handles drag scrolling, flyer motion, chat timing, sorting and
 * animal ticks. paint eases the offsets toward their targets, draws the world under that offset,
 * then draws effects and the player icon fixed to the screen.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import main.Game;
import main.NongTraiHoangCungMidlet;

public final class VisitorScreen extends BaseScreen {

    private static VisitorScreen instance;
    private MenuItem2 exitButton;    // "Thoát"
    private MenuItem2 selectButton;  // "Chọn"
    private MenuItem2 menuButton;    // "Menu"

    private int ownerId;
    private int penWidth;
    private int penHeight;
    Vector animals = new Vector();
    Vector sayings = new Vector();
    /**
     * Three drifting sprites. Hotspot.anchor picks each one's image and sets its speed to anchor +
     * 1 pixels per update.
     */
    private Hotspot[] flyers;
    private Image background;
    /**
     * Updates left before the next random chat bubble. It is set back to 300 when it runs out and
     * when a visitor bubble is shown.
     */
    private int chatTimer = 300;

    public static VisitorScreen getInstance() {
        if (instance == null) {
            instance = new VisitorScreen();
        }
        return instance;
    }

    public VisitorScreen() {
        penHeight = Game.mapHeight;
        penWidth = Game.mapWidth;
        worldWidth = penWidth;
        // The vertical limit lives in maxScrollY and worldWidth bounds the horizontal offset,
        // matching scrollX being vertical and scrollY horizontal.
        maxScrollY = penHeight - Game.screenHeight;
        // The vertical target starts at the bottom of the map, and paint eases the view toward it.
        targetScrollX = maxScrollY;
        targetScrollY = 0;
        flyers = new Hotspot[3];

        for (int i = 0; i < 3; i++) {
            flyers[i] = new Hotspot(
                CoreUtil.randomInt(Game.mapWidth),
                CoreUtil.randomInt(Game.mapHeight - 270),
                Math.abs(CoreUtil.randomInt(2)) % 3
            );
        }

        exitButton = new MenuItem2("Thoát", new ExitVisitorAction(this));
        selectButton = new MenuItem2("Chọn", new LivestockScreen(this));
        menuButton = new MenuItem2("Menu", new MenuVisitorAction(this));

        // === Build static background image ===
        int panelHeight = 227;
        // The scenery is painted once so that paint only has to copy one image. Later draws cover
        // earlier ones, so the order below is the layering.
        background = Image.createImage(penWidth, penHeight);
        Graphics g = background.getGraphics();
        g.setClip(0, 0, penWidth, penHeight);

        // Sky background
        g.setColor(0x54BBFF);
        g.fillRect(0, 0, penWidth, penHeight);

        // Ground panel
        int panelY = penHeight - panelHeight;
        // The ground panel fills the bottom 227 pixels. With a 480-pixel map it starts at y = 253,
        // and most decorations are placed relative to that line.
        g.setColor(0xB8EC);
        g.fillRect(0, panelY, penWidth, panelHeight);

        // Grass tiling (rotated)
        Image grassImg = GameImages.instance.grassImage;
        int grassW = grassImg.getWidth();
        int grassH = grassImg.getHeight();
        // Tiles repeat from x = 0 until they pass the map width, so the last tile may hang past
        // the right edge and be clipped.
        for (int x = 0; x < penWidth; x += grassW) {
            g.drawRegion(grassImg, 0, 0, grassW, grassH, Sprite.TRANS_ROT180, x, penHeight - 93, 0);
        }
        // Grass tiling (normal)
        for (int x = 0; x < penWidth; x += grassW) {
            g.drawImage(grassImg, x, penHeight - 185, 0);
        }

        // Tree border (top edge of panel)
        Image treeImg = GameImages.instance.treeBorderImage;
        int treeW = treeImg.getWidth();
        for (int x = 0; x < penWidth; x += treeW) {
            g.drawImage(treeImg, x, panelY - treeImg.getHeight(), 0);
        }

        // Fence tiling — alternating flip
        Image fenceImg = GameImages.instance.fenceImage;
        // Fence tiles sit on the same line as the tree border and cover it because they are drawn
        // later. Even-numbered tiles are mirrored, so neighbouring tiles alternate.
        int fenceW = fenceImg.getWidth();
        int fenceCount = 0;
        for (int x = 0; x < penWidth; x += fenceW) {
            if (fenceCount % 2 == 0) {
                g.drawRegion(fenceImg, 0, 0, fenceW, fenceImg.getHeight(), Sprite.TRANS_MIRROR, x, panelY - fenceImg.getHeight(), 0);
            } else {
                g.drawImage(fenceImg, x, panelY - fenceImg.getHeight(), 0);
            }
            fenceCount++;
        }

        // Decorative tiled flowers
        Image flowerImg1 = GameImages.instance.cropImages[1];
        // Each decoration repeats across the map with its own period of 320, 310, 270 or 240
        // pixels, at a fixed offset inside that period. For example, the large tree lands at x =
        // 273, 593, 913 and so on.
        for (int x = 0; x < penWidth; x += 320) {
            g.drawImage(flowerImg1, x + 4, panelY + 4, 0);
        }
        for (int x = 0; x < penWidth; x += 320) {
            g.drawImage(flowerImg1, x + 161, panelY, 0);
        }

        Image flowerImg2 = GameImages.instance.cropImages[5];
        for (int x = 0; x < penWidth; x += 320) {
            g.drawImage(flowerImg2, x + 243, panelY + 23, 0);
        }

        // Trees, shrubs, rocks, mushrooms
        Image treeImg2 = GameImages.instance.largeTreeImage;
        for (int x = 0; x < penWidth; x += 320) {
            g.drawImage(treeImg2, x + 273, panelY - 4, 0);
        }

        Image treeImg3 = GameImages.instance.smallTreeImage;
        for (int x = 0; x < penWidth; x += 310) {
            g.drawImage(treeImg3, x + 38, panelY - 4, 0);
        }

        Image mushroomImg = GameImages.instance.mushroomImage;
        // The mushroom is drawn once, not tiled.
        g.drawImage(mushroomImg, 98, panelY, 0);

        Image shrubImg1 = GameImages.instance.shrubImage;
        for (int x = 0; x < penWidth; x += 270) {
            g.drawImage(shrubImg1, x + 170, panelY - 20, 0);
        }

        Image shrubImg2 = GameImages.instance.bushImage;
        for (int x = 0; x < penWidth; x += 270) {
            g.drawImage(shrubImg2, x + 209, panelY + 40, 0);
        }

        Image rockImg = GameImages.instance.rockImage;
        for (int x = 0; x < penWidth; x += 240) {
            g.drawImage(rockImg, x + 152, panelY + 55, 0);
        }
    }

    /**
     * Binds the exit, select and menu buttons to the left, middle and right soft keys before the
     * base class runs.
     */
    public final void onEnter() {
        Game.closeDialog();
        leftKey = exitButton;
        midKey = selectButton;
        rightKey = menuButton;
        super.onEnter();
    }

    /**
     * When ownerId is the local player's id, the same vector is also stored as GameData's
     * myAnimals, so both share one list. The held vectors are cleared before they are replaced, so
     * callers should pass new vectors rather than the ones this screen already holds. Each new
     * animal then gets initPosition.
     */
    public final void setAnimals(int ownerId, Vector animals, Vector sayings) {
        this.ownerId = ownerId;
        int myId = NongTraiHoangCungMidlet.m_myPlayerInfo.id;
        if (ownerId == myId) {
            CoreUtil.clearVector(this.animals);
            this.animals = animals;
            GameData.getInstance().myAnimals = animals;
        } else {
            CoreUtil.clearVector(this.animals);
            this.animals = animals;
        }
        CoreUtil.clearVector(this.sayings);
        this.sayings = sayings;
        int count = this.animals.size();
        for (int i = 0; i < count; i++) {
            Animal animal = (Animal) this.animals.elementAt(i);
            animal.initPosition();
        }
    }

    public final void paint(Graphics g) {
        // Smooth scroll X
        if (scrollX != targetScrollX) {
            // Eases toward the target by about an eighth of the gap per frame. Twice the gap is
            // added to a 4-bit fixed-point accumulator; the whole part (>> 4) is applied and the
            // remainder (& 0xF) is kept. Going from 0 toward 100, the first frame moves 12 and
            // keeps 8, and the next frame moves 11.
            scrollXStep = targetScrollX - scrollX << 1;
            scrollXAccum += scrollXStep;
            scrollX += scrollXAccum >> 4;
            scrollXAccum &= 0xF;
            // Clamps the vertical offset to 0..maxScrollY and pulls the target to the same value,
            // so easing stops at the edge.
            if (scrollX > maxScrollY) {
                targetScrollX = maxScrollY;
                scrollX = targetScrollX;
            }
            if (scrollX < 0) {
                targetScrollX = 0;
                scrollX = 0;
            }
        }

        // Smooth scroll Y
        if (scrollY != targetScrollY) {
            scrollYStep = targetScrollY - scrollY << 1;
            scrollYAccum += scrollYStep;
            scrollY += scrollYAccum >> 4;
            scrollYAccum &= 0xF;
            // Keeps the horizontal offset between 0 and worldWidth minus the screen width, moving
            // the target with it.
            if (scrollY + Game.screenWidth > worldWidth) {
                targetScrollY = worldWidth - Game.screenWidth;
                scrollY = targetScrollY;
            }
            if (scrollY < 0) {
                targetScrollY = 0;
                scrollY = 0;
            }
        }

        g.fillRect(0, 0, Game.viewWidth, Game.viewHeight);
        g.setClip(0, 0, Game.viewWidth, Game.viewHeight);

        // Apply scroll
        g.translate(-scrollY, -scrollX);

        // Draw background image
        g.drawImage(background, 0, 0, 0);

        // Draw flyers
        {
            // Flyers are drawn centred on their point, in world coordinates under the scroll
            // offset.
            for (int i = 0; i < 3; i++) {
                Hotspot flyer = flyers[i];
                g.drawImage(
                    GameImages.instance.soundOnImages[flyer.anchor],
                    flyer.x,
                    flyer.y,
                    Graphics.HCENTER | Graphics.VCENTER
                );
            }
        }

        // Draw all the pen's animals
        {
            // Animals are drawn in list order, which update keeps sorted by y, so animals further
            // down the screen cover those above them.
            for (int i = 0; i < animals.size(); i++) {
                Animal animal = (Animal) animals.elementAt(i);
                animal.render(g);
            }
        }

        // === End game-world rendering ===

        // Remove scroll translation
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        // The translation is back at the origin here, so effects, the player icon and the base
        // class's drawing stay fixed on screen.
        paintEffects(g);

        // Draw player info panel
        if (Game.mainScreen.visitedPlayer != null) {
            // Shows the icon of the visited player set on the main screen, or the local player's
            // icon when none is set, 20 pixels in from the right edge.
            Game.mainScreen.visitedPlayer.paintIcon(g, Game.screenWidth - 20, 1);
        } else {
            NongTraiHoangCungMidlet.m_myPlayerInfo.paintIcon(g, Game.screenWidth - 20, 1);
        }

        super.paint(g);
    }

    public final void update() {
        // Drag scrolling
        if (Game.canvas.hasPointerEvents()
                && Game.touchPoints.size() > 0
                && !Game.popupMenu.visible
                && Game.activeDialog == null) {
            // scrollX is the vertical offset here and scrollY the horizontal one.
            int dy = Game.pressedY - Game.pointerY;
            // The target moves opposite to the pointer's travel since it was pressed. A press at y
            // 200 dragged up to 150 sets the vertical target 50 below the current offset, and this
            // is recomputed on every update while the touch lasts.
            int dx = Game.pressedX - Game.pointerX;
            targetScrollX = scrollX + dy;
            targetScrollY = scrollY + dx;
        }

        // Update flyers
        for (int i = 0; i < 3; i++) {
            Hotspot flyer = flyers[i];
            int speed = flyer.anchor + 1;
            // Flyers drift left. Once 50 pixels past the left edge, a flyer wraps to the map's
            // right edge with a new height and anchor.
            flyer.x -= speed;
            if (flyer.x < -50) {
                flyer.x = Game.mapWidth;
                flyer.y = CoreUtil.randomInt(Game.mapHeight - 270);
                flyer.anchor = Math.abs(CoreUtil.randomInt(2)) % 2;
            }
        }

        int count = animals.size();
        chat: {
            // Periodically show chat bubble on random animal
            if (count > 0) {
                // With at least one animal, the timer drops below zero every 301 updates. A random
                // animal is then picked and given a random saying.
                chatTimer--;
                if (chatTimer < 0) {
                    int randomIndex = CoreUtil.randomRange(0, animals.size());
                    Animal randomAnimal = (Animal) animals.elementAt(randomIndex);
                    chatTimer = 300;
                    if (sayings.isEmpty()) {
                        // Skips this frame's sorting
                        break chat;
                    }
                    String chatText = (String) sayings.elementAt(
                            CoreUtil.randomRange(0, sayings.size()));
                    randomAnimal.showBubble(chatText);
                }
            }

            // Sort animals by Y position for proper depth
            if (count > 0) {
                // Exchange sort by position.y, so animals lower on screen come later in the list.
                // After a swap, current takes the smaller element so later comparisons use the
                // value now at i. It costs O(n²) comparisons per update.
                int size = animals.size();
                for (int i = 0; i < size - 1; i++) {
                    Animal current = (Animal) animals.elementAt(i);
                    for (int j = i + 1; j < size; j++) {
                        Animal other = (Animal) animals.elementAt(j);
                        if (current.position.y > other.position.y) {
                            animals.setElementAt(current, j);
                            animals.setElementAt(other, i);
                            current = other;
                        }
                    }
                }
            }
        }

        // Update all animals
        {
            int animalCount = animals.size();
            for (int i = 0; i < animalCount; i++) {
                Animal animal = (Animal) animals.elementAt(i);
                animal.update();
                // An animal that comes out of its update with active set has that flag cleared and
                // its tickCount reset to 0.
                if (animal.active) {
                    animal.active = false;
                    animal.tickCount = 0;
                }
            }
        }

        updateEffects();
        NongTraiHoangCungMidlet.m_myPlayerInfo.tick();
    }

    /**
     * Marks the first animal matching both id and uid as not hungry and removes one of its foodId
     * items from GameData. The exp text is queued whether or not a match was found.
     */
    public final void onAnimalFed(short animalId, long animalUid, short expShown) {
        int count = animals.size();
        for (int i = 0; i < count; i++) {
            Animal animal = (Animal) animals.elementAt(i);
            if (animal.id == animalId && animal.uid == animalUid) {
                animal.hungry = false;
                GameData.getInstance().removeItem(0x04, animal.animData.foodId, 1);
                break;
            }
        }
        FloatingTextEffect expText = new FloatingTextEffect();
        expText.show("+" + expShown + "exp", Game.centerX, Game.centerY, 0xff00, 0);
        effects.addElement(expText);
    }

    public final void showVisitorBubble(String visitorName) {
        int count = animals.size();
        // Only runs on the local player's own farm with at least one animal. If the randomly
        // picked animal already shows a bubble, nothing is shown this time. Showing one resets
        // chatTimer so the periodic chat does not replace it at once.
        if (count > 0 && ownerId == NongTraiHoangCungMidlet.m_myPlayerInfo.id) {
            String message = "Có bác " + visitorName + " tới thăm vườn nhé";
            int randomIndex = CoreUtil.randomRange(0, count);
            Animal animal = (Animal) animals.elementAt(randomIndex);
            if (!animal.bubbleVisible) {
                animal.showBubble(message);
                chatTimer = 300;
            }
        }
    }

    public final void handleInput() {
        if (Game.pointerTapped && Math.abs(scrollX - targetScrollX) < 40) {
            int savedY = Game.pointerY;
            Game.pointerY -= scrollX;
            Game.pointerY = savedY;
        }

        // Only one key is handled per call, in the priority 8, 2, 4, 6, and the handled key is
        // cleared so each press moves the view one step. Keys 8 and 2 move the vertical target by
        // half of centerY; keys 4 and 6 move the horizontal target by half the screen width.
        if (Game.keys[8]) {
            targetScrollX = scrollX + Game.centerY / 2;
            Game.keys[8] = false;
        } else if (Game.keys[2]) {
            targetScrollX = scrollX - Game.centerY / 2;
            Game.keys[2] = false;
        } else if (Game.keys[4]) {
            targetScrollY = scrollY - Game.screenWidth / 2;
            Game.keys[4] = false;
        } else if (Game.keys[6]) {
            targetScrollY = scrollY + Game.screenWidth / 2;
            Game.keys[6] = false;
        }

        super.handleInput();
    }

    /**
     * Adds productCount of the kind's product to GameData and resets count on every animal
     * matching both id and uid; the loop does not stop at the first match. expGained is added to
     * the main screen, while expShown is only displayed. The product text sits 10 pixels below
     * centre and the exp text at centre.
     */
    public final void onHarvest(short animalId, long animalUid, int productCount, int expGained, short expShown) {
        Bird animalKind = GameData.getInstance().getPenAnimal(animalId);
        ReduceEffectItem product = GameData.getInstance().getEffectItem(animalKind.productId);
        String productName = product.name;

        GameData.getInstance().addItem(0x05, animalKind.productId, productCount);

        int count = animals.size();
        for (int i = 0; i < count; i++) {
            Animal animal = (Animal) animals.elementAt(i);
            if (animal.id == animalId && animal.uid == animalUid) {
                animal.count = 0;
            }
        }

        Game.mainScreen.addExp(expGained);

        // Show floating text
        FloatingTextEffect harvestText = new FloatingTextEffect();
        harvestText.show("+" + productCount + " " + productName, Game.centerX, Game.centerY + 10, 0xFFFF00, 0);
        effects.addElement(harvestText);

        FloatingTextEffect expText = new FloatingTextEffect();
        expText.show("+" + expShown + "exp", Game.centerX, Game.centerY, 0xff00, 0);
        effects.addElement(expText);
    }
}
