/*
 * Draws and drives the farm view: a grid of plots six to a row, a parallel grid of decoration
 * slots and a set of birds over a prerendered ground image. setFarmData must run before update,
 * paint or handleInput, because it supplies the plots, decorations and birds and lays out rowY,
 * colX, contentHeight and maxScrollY, which all three read. update advances animation state, paint
 * draws it with eased vertical scrolling, and handleInput moves the selectedIndex cursor for the
 * current mode (0 plots, 1 decorations), relocates a carried item while moving is set, or opens
 * popups of menu items whose actions reach back into the screen through the static accessors at
 * the end. The remaining public methods apply results for a given slot to the plots, decorations,
 * inventory and player stats and queue floating effects, while addPlotRow grows the grid by one
 * row that paint animates in.
 */
package unnamed;

import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.Game;
import main.NongTraiHoangCungMidlet;

/**
 * The constructor is public, but getInstance keeps a single shared instance. scrollY,
 * targetScrollY, maxScrollY, scrollYStep, scrollYAccum, leftKey, rightKey, midKey, overlays and
 * effects are not declared here and are inherited from the BaseScreen side of the hierarchy.
 */
public final class FarmScreen extends BaseScreen{
	  private Timer updateTimer;
	    /**
	     * Static scenery the size of the screen, painted once in the constructor and blitted
	     * bottom-aligned at the start of every paint call.
	     */
	    private Image backgroundImage;
	    /**
	     * Height in pixels of the soil band at the bottom of backgroundImage; the constructor
	     * tiles soil over it and lays the fence row directly above it, so changing it moves every
	     * piece of scenery placed relative to groundY.
	     */
	    private int groundHeight = 120;
	    /**
	     * Full height of the scrollable content, set by setFarmData and enlarged by addPlotRow;
	     * maxScrollY is contentHeight minus screenHeight (or 0), and the recentering in
	     * handleInput and addPlotRow caps its target at contentHeight - centerY.
	     */
	    private int contentHeight;                 

	    /**
	     * Number of plot rows that paint draws in full. After setFarmData it equals
	     * ceil(plots.length / 6); during the expand animation started by addPlotRow it stays one
	     * less than rowY.length until paint increments it.
	     */
	    private int rowCount = 1;                   
	    /**
	     * Row-major, six per row: index i sits in column i % 6 and row i / 6, and row 0 is the
	     * lowest on screen. An id of -1 marks a slot without a pot.
	     */
	    private AnimalInfo2[] plots;  //du lieu ve o trong nong trai
	    /**
	     * Decoration slots, six per row, where id -1 marks an empty slot; slot i is drawn and
	     * hit-tested on rowY[i / 6 + 1], one plot row higher than its index row, so only (rowCount
	     * - 1) * 6 of them are drawn.
	     */
	    private HintBubble[] decorations;

	    /**
	     * Two cursors kept side by side: [0] indexes plots and [1] indexes decorations, so code
	     * can write selectedIndex[mode]. Actions get the array itself through getSelectedArray, so
	     * their writes change the live cursor.
	     */
	    private int[] selectedIndex;              
	    /**
	     * 0 selects plots and 1 selects decorations for cursor movement, hit tests and fire
	     * handling; only those two values have branches here, and selectedIndex has just two
	     * entries.
	     */
	    private int mode;                           
	    /**
	     * Y of each plot row, with rowY[0] the bottom row and values shrinking upward by two
	     * rowBandImages[0] heights per row. TreeItem.rowY is set to this same array.
	     */
	    private int[] rowY;
	    /**
	     * X of the six column centres, rebuilt in setFarmData and shared by every row; plot i uses
	     * colX[i % 6].
	     */
	    private int[] colX;

	    /**
	     * How far the two flash bars have opened, in pixels; paint adds 15 per frame and resets it
	     * to 0 once it reaches centerY.
	     */
	    private int flashOffset = 0;                
	    /**
	     * Slot the carried item was picked up from. On a fire press while moving, a difference
	     * from the current cursor triggers a move request; clearSelection stores the drop slot
	     * here.
	     */
	    private int lastSelected;                  

	    /**
	     * Set by addPlotRow and cleared by paint once the new row's fence has grown past the
	     * screen width.
	     */
	    private boolean addRowPending = false;
	    /**
	     * Current drawn width of the growing fence; it starts at 20 and paint adds 3 each frame,
	     * so on a 240-pixel screen the animation takes 74 frames.
	     */
	    private int expandWidth = 20;
	    /**
	     * Vertical shift added to rowY when decorations are drawn and hit-tested, which keeps the
	     * two in step.
	     */
	    private int rowOffset = 20; 

	    /**
	     * True while an item is carried. Arrow keys and taps then relocate it through
	     * swapSelection instead of moving a bare cursor, and fire either sends the move or sets it
	     * back down.
	     */
	    private boolean moving = false;             
	    /**
	     * TreeItem objects updated and painted each frame; on the player's own farm this is the
	     * same Vector that GameData.farmBirds holds.
	     */
	    private Vector birds = new Vector();
	    /**
	     * Short-lived SparkleEffects spawned by update in the sky band and removed once they
	     * report invisible.
	     */
	    private Vector skyParticles = new Vector();

	    /**
	     * Soft-key commands and popup entries, each built once in the constructor around an action
	     * object given this screen; handleInput either shows them in a popup or calls
	     * action.execute() on them directly.
	     */
	    private MenuItem2 menuCommand;
	    private MenuItem2 functionButton;
	    private MenuItem2 gardenButton;
	    private MenuItem2 actionButton;
	    private MenuItem2 shopButton;
	    private MenuItem2 storageButton;
	    private MenuItem2 backCommand;
	    private MenuItem2 selectCommand;
	    private MenuItem2 closeCommand;
	    private MenuItem2 waterButton;
	    private MenuItem2 tillButton;
	    private MenuItem2 pestButton;
	    private MenuItem2 fertilizeCommand;
	    private MenuItem2 decorateButton;
	    private MenuItem2 moveButton;
	    private MenuItem2 storeButton;
	    private MenuItem2 movePotButton;
	    private MenuItem2 upgradeButton;
	    private MenuItem2 storePotButton;
	    private MenuItem2 flowerButton;
	    private MenuItem2 potButton;
	    private MenuItem2 collectButton;
	    private MenuItem2 rescueButton;
	    private MenuItem2 harvestAllButton;
	    private MenuItem2 waterAllButton;
	    private MenuItem2 collectAllButton;

	    private boolean flowerChosen;
	    private boolean fertilizerChosen;
	    private boolean pestChosen;
	    private boolean collectChosen;

	    /**
	     * Ids that go with the remembered-choice flags; clearSelection sets them to -1 and actions
	     * read or write them through the static accessors below.
	     */
	    private int chosenFertilizerId;
	    private int chosenSeedId;                      
	    private boolean potChosen;
	    private int chosenPotId;                      
	    private boolean waterChosen;
	    private boolean decorationChosen;                   
	    private int chosenDecorationId;

	    /**
	     * Lazily created by getInstance.
	     */
	    private static FarmScreen instance = null;

	    /**
	     * When true, fire runs the action of functionButton instead of acting on the selected
	     * slot. Set in the constructor and by resetState; actions switch it through
	     * setFireOpensMenu.
	     */
	    private boolean fireOpensMenu;
	    /**
	     * Counts update calls from 0 to 1000 and wraps, pacing the moves of the sky points.
	     */
	    private int tickCounter = 0;
	    /**
	     * Counts update calls toward the next sky particle; reset to 0 every tenth call.
	     */
	    private short spawnCounter = 0;
	    /**
	     * Five Hotspot points whose x and y are moved by update; anchor gets a fresh random value
	     * whenever a point respawns.
	     */
	    private Hotspot[] clouds;
	    /**
	     * Nothing in this class sets it true; once it is set, paint covers the screen with two
	     * bars and widens a gap between them from the middle until the flag clears itself.
	     */
	    boolean flashing;

	    /**
	     * Swaps in a new farm layout and resets cursors and scrolling. newPlots.length must be a
	     * multiple of 6, since the placement loop reads every index below rowCount * 6, and
	     * newDecorations needs at least (rowCount - 1) * 6 entries for paint. rowY, contentHeight
	     * and maxScrollY are rebuilt from scratch, while colX is refilled in place.
	     */
	    public final void setFarmData(AnimalInfo2[] newPlots, Vector birdList, HintBubble[] newDecorations) {
	        selectedIndex[0] = selectedIndex[1] = 0;
	        // Only the target is zeroed; paint then eases scrollY back toward the bottom over the
	        // following frames.
	        targetScrollY = 0;
	        // For example, 12 plots give 2 rows and 18 give 3.
	        rowCount = (int) Math.ceil(newPlots.length / 6.0);
	        // The old plot objects are emptied before being dropped, so anything else still
	        // holding one sees null coinDrops and info afterwards.
	        if (plots != null) {
	            int length = plots.length;
	            for (int i = 0; i < length; i++) {
	                plots[i].coinDrops.removeAllElements();
	                plots[i].coinDrops = null;
	                plots[i].info = null;
	                plots[i] = null;
	            }
	            plots = null;
	        }
	        plots = newPlots;
	        if (decorations != null) {
	            int length = decorations.length;
	            for (int i = 0; i < length; i++) {
	                decorations[i] = null;
	            }
	            decorations = null;
	        }
	        decorations = newDecorations;
	        rowY = null;
	        rowY = new int[rowCount];
	        // Rows are stacked upward from the bottom tile, two tile heights apart. For example,
	        // with screenHeight 320 and a 30-pixel tile, y starts at 290, row 0 gets 230 + 20 =
	        // 250 and row 1 gets 170 + 20 = 190.
	        Image img = GameImages.instance.rowBandImages[0];
	        int y = Game.screenHeight - img.getHeight();
	        // contentHeight starts with the bottom tile plus topMargin and gains two tile heights
	        // per row in the loop below.
	        contentHeight = img.getHeight() + Game.topMargin;
	        int step = GameImages.instance.rowBandImages[0].getHeight();
	        for (int i = 0; i < rowCount; i++) {
	            y -= step << 1;
	            contentHeight += step << 1;
	            rowY[i] = y + 20;
	        }
	        // Total scrollable height is the bottom tile + topMargin + 2 tiles per row + the top
	        // border + 100px of headroom. maxScrollY at the end of this method comes from this
	        // value.
	        int border = GameImages.instance.rowBandImages[2].getHeight();
	        contentHeight += border;
	        contentHeight += 100;
	        // Columns span the width to the right of the rowBandImages[1] overlay, leaving a
	        // 10-pixel right gap. For example, with screenWidth 240 and a 40-pixel overlay, startX
	        // is 190, stepX 31, and colX runs 50, 81, 112, 143, 174, 205.
	        int gap = 10;
	        int startX = (Game.screenWidth - gap) - GameImages.instance.rowBandImages[1].getWidth();
	        int stepX = startX / 6;
	        for (int i = 0; i < rowCount; i++) {
	            for (int j = 0; j < 6; j++) {
	                // colX is rewritten with the same six values on every row pass; only the
	                // setPosition calls differ per row.
	                colX[j] = (Game.screenWidth - startX) + j * stepX;
	                int idx = i * 6 + j;
	                // Only plots whose info.cellWidth is positive get an explicit position here. update()
	                // repositions every plot each tick anyway.
	                if (plots[idx].info.cellWidth > 0) {
	                    plots[idx].setPosition(colX[j], rowY[i]);
	                }
	            }
	        }
	        // TreeItem.rowY is a shared static reference to this array. Any code that replaces rowY
	        // must reassign it, as addPlotRow does.
	        TreeItem.rowY = rowY;
	        // On the player's own farm, the bird vector is shared with GameData.farmBirds. On
	        // another player's farm, the current vector is emptied first. If that vector came from
	        // an earlier own-farm load, it is the same object GameData.farmBirds holds.
	        if (Game.mainScreen.farmOwnerId == NongTraiHoangCungMidlet.m_myPlayerInfo.id) {
	            birds = birdList;
	            GameData.getInstance().farmBirds = birdList;
	        } else {
	            birds.removeAllElements();
	            birds = birdList;
	        }
	        // sign starts at -1, so the first bird is the one flipped.
	        int sign = -1;
	        int count = birds.size();
	        for (int i = 0; i < count; i++) {
	            TreeItem bird = (TreeItem) birds.elementAt(i);
	            // Hungry birds, which walk along a row, are dropped at a random x between tx and
	            // screenWidth - tx on a random row. For example, with rowY.length 3 the row is 0..2.
	            if (bird.hungry) {
	                int tx = bird.halfSize.x;
	                int wx = CoreUtil.randomRange(tx, Game.screenWidth - tx);
	                int rowNum = CoreUtil.randomRange(0, rowY.length - 1);
	                // The bird's y is its half height above the row line, pushed 10 pixels back
	                // down.
	                int wy = rowY[rowNum] - bird.halfSize.y + 10;
	                bird.setPosition(wx, wy);
	            }
	            // Directions alternate between birds: the first is flipped, the second kept, the
	            // third flipped, and so on, so neighbours start out heading opposite ways.
	            bird.velocity.dx *= sign;
	            bird.velocity.dy *= sign;
	            sign = -sign;
	        }
	        // A farm no taller than the screen cannot scroll at all.
	        if (contentHeight > Game.screenHeight) {
	            maxScrollY = contentHeight - Game.screenHeight;
	        } else {
	            maxScrollY = 0;
	        }
	        Game.refreshLayout();
	        // The old plots, decorations and rowY were nulled above so this collection can reclaim
	        // them.
	        System.gc();
	    }

	    /**
	     * The first call builds the screen, whose constructor reads GameImages.instance and the
	     * screen size from Game and starts the update timer, so those must be ready by then.
	     */
	    public static FarmScreen getInstance() {
	        if (instance == null) {
	            instance = new FarmScreen();
	        }
	        return instance;
	    }

	    /**
	     * Paints the static scenery once, builds every menu item, seeds the sky points and starts
	     * the timer; plots, decorations and rowY stay null until setFarmData.
	     */
	    public FarmScreen() {
	        selectedIndex = new int[2];
	        selectedIndex[0] = selectedIndex[1] = 0;
	        mode = 0;
	        // A mutable image the size of the screen holds everything that never moves, so paint
	        // can draw it in one call.
	        backgroundImage = Image.createImage(Game.screenWidth, Game.screenHeight);
	        Graphics g = backgroundImage.getGraphics();
	        g.setClip(0, 0, Game.screenWidth, Game.screenHeight);
	        // The same fill colour paint clears with, so any part of the image left bare blends
	        // with the frame background.
	        g.setColor(4831231);
	        g.fillRect(0, 0, Game.screenWidth, Game.screenHeight);
	        Image fenceImg = GameImages.instance.fenceTile;
	        // groundY is the top edge of the soil band; the fence sits on it and most decorations
	        // below are placed relative to it.
	        int groundY = Game.screenHeight - groundHeight;
	        int fenceW = fenceImg.getWidth();
	        // The fence repeats from x 0 until it covers the width; the last tile may run past the
	        // edge and is clipped by the image bounds.
	        for (int x = 0; x < Game.screenWidth; x += fenceW) {
	            g.drawImage(fenceImg, x, groundY - fenceImg.getHeight(), 0);
	        }
	        Image soil = GameImages.instance.soilTile;
	        int soilW = soil.getWidth();
	        int soilH = soil.getHeight();
	        // Soil fills the band in a grid starting at groundY, so partial tiles at the right and
	        // bottom edges are cut off by the image size.
	        for (int x = 0; x < Game.screenWidth; x += soilW) {
	            for (int y = 0; y < groundHeight; y += soilH) {
	                g.drawImage(soil, x, y + groundY, 0);
	            }
	        }
	        // The images below sit at fixed offsets from centerX, groundY and the screen edges, so
	        // only their positions follow the screen size, never their scale.
	        Image sign = GameImages.instance.signImage;
	        int signH = sign.getHeight();
	        g.drawImage(sign, Game.centerX / 2 - 10, groundY + (groundHeight - signH) / 2, 0);
	        g.drawImage(GameImages.instance.groundDecorImage, Game.centerX / 2 + 10, groundY + groundHeight / 2 + 5, 0);
	        Image horizonDecor = GameImages.instance.horizonDecorImage;
	        int horizonDecorH = horizonDecor.getHeight();
	        g.drawImage(horizonDecor, Game.centerX / 2 + 5, groundY - horizonDecorH / 2, 0);
	        Image edgeDecor = GameImages.instance.edgeDecorImage;
	        int edgeDecorW = edgeDecor.getWidth();
	        g.drawImage(edgeDecor, Game.centerX - edgeDecorW, groundY + 2, 0);
	        Image rightHorizon = GameImages.instance.rightHorizonImage;
	        int rightHorizonW = rightHorizon.getWidth();
	        int rightHorizonH = rightHorizon.getHeight();
	        g.drawImage(rightHorizon, Game.screenWidth - rightHorizonW, groundY - rightHorizonH - 3, 0);
	        Image rightGround = GameImages.instance.rightGroundImage;
	        int rightGroundW = rightGround.getWidth();
	        g.drawImage(rightGround, Game.screenWidth - rightGroundW * 2, groundY + groundHeight / 2 + rightHorizonH, 0);
	        Image cornerDecor = GameImages.instance.cornerDecorImage;
	        int cornerDecorH = cornerDecor.getHeight();
	        g.drawImage(cornerDecor, 40, Game.screenHeight - cornerDecorH, 0);
	        Image backdrop = GameImages.instance.backdropImage;
	        int backdropW = backdrop.getWidth();
	        g.drawImage(backdrop, Game.screenWidth - backdropW - 10, groundY - 30, 0);
	        Image centerDecor = GameImages.instance.centerDecorImage;
	        int centerDecorH = centerDecor.getHeight();
	        g.drawImage(centerDecor, Game.centerX + 10, groundY + (groundHeight - centerDecorH) / 2, 0);
	        // Fire starts out running the action of functionButton.
	        fireOpensMenu = true;
	        // The label is what a popup shows; handleInput also calls action.execute() on several
	        // of these directly when a choice has been remembered.
	        functionButton = new MenuItem2("Chức năng", new PlayerMenuAction(this));
	        gardenButton = new IconMenuItem(this, "Làm vườn", new ShopMenuAction(this));
	        actionButton = new MenuItem2("Thao tác", new NoOpAction(this));
	        shopButton = new FertilizeButton(this, "Cửa hàng", new ClearAction(this));
	        storageButton = new PlantButton(this, "Kho", new DigAction(this));
	        waterButton = new WaterButton(this, "Tưới nước", new PlantAction(this));
	        fertilizeCommand = new SeedButton(this, "Phân bón", new SeedMenuAction(this));
	        tillButton = new HarvestButton(this, "Làm đất", new UprootAction(this));
	        harvestAllButton = new ForumIconButton(this, "Thu hoạch", new HarvestSkillAction(this));
	        collectAllButton = new DigButton(this, "Lượm tiền", new BorrowMoneyAction(this));
	        waterAllButton = new CropButton(this, "Tưới nước", new WaterAction(this));
	        pestButton = new PestButton(this, "Bắt sâu", new FishingAction(this));
	        decorateButton = new ToolIconButton(this, "Trang trí", new ShopItemMenuAction(this));
	        moveButton = new FriendIconButton(this, "Di chuyển", new ChooseSlotOneAction(this));
	        storeButton = new MailIconButton(this, "Cất vào kho", new ClearSlotOneAction(this));
	        movePotButton = new ChatIconButton(this, "Di chuyển", new ChooseSlotZeroAction(this));
	        upgradeButton = new MapIconButton(this, "Nâng cấp", new PlaceSlotZeroAction(this));
	        storePotButton = new GiftIconButton(this, "Cất vào kho", new ClearSlotZeroAction(this));
	        flowerButton = new IconMenuItem8(this, "Hoa", new CropPickAction(this));
	        potButton = new IconMenuItem11(this, "Chậu", new AnimalPickAction(this));
	        collectButton = new IconMenuItem2(this, "Lượm tiền", new HarvestAction2(this));
	        // Six column slots, filled in by setFarmData.
	        colX = new int[6];
	        menuCommand = new MenuItem2("Menu", new MainMenuAction(this));
	        backCommand = new MenuItem2("Quay lại", new RefreshStateAction(this));
	        closeCommand = new MenuItem2("Đóng", new ResetStateAction(this));
	        selectCommand = new MenuItem2("Chọn", new ClearStateAction(this));
	        // The same three soft keys that resetState restores.
	        leftKey = menuCommand;
	        rightKey = selectCommand;
	        midKey = functionButton;
	        // Points start at a random x across the width and a y in the same band used when a
	        // point respawns and when sky particles spawn.
	        clouds = new Hotspot[5];
	        for (int i = 0; i < 5; i++) {
	            clouds[i] = new Hotspot(CoreUtil.randomInt(Game.screenWidth), CoreUtil.randomRange(Game.screenHeight - 198, Game.screenHeight - 110), Math.abs(CoreUtil.randomInt(3)));
	        }
	        // AnimationTask runs at once and then every 1000 ms on the Timer's own thread,
	        // separate from the update and paint calls.
	        updateTimer = new Timer();
	        updateTimer.schedule(new AnimationTask(this), 0L, 1000L);
	    }


	    
	 
	    /**
	     * Indexes, as decimal strings, of plots whose info.stateCode is -50, the state in which a
	     * fire press in handleInput sends a harvest request without a menu. The string format is
	     * the same as getDryPlotIndexes.
	     */
	    public static Vector getRipePlotIndexes(AnimalInfo2[] plotArray) {
	        Vector indexes = new Vector();
	        for (int i = 0; i < plotArray.length; i++) {
	            if (plotArray[i].info.stateCode == -50) {
	                indexes.addElement("" + i);
	            }
	        }
	        return indexes;
	    }

	    /**
	     * Returns plot indexes as decimal strings for plots that need water (info.needsWater) and hold a
	     * pot and a plant (info.typeId other than -1). showWaterAll parses them back with
	     * Integer.parseInt.
	     */
	    private static Vector getDryPlotIndexes(AnimalInfo2[] plotArray) {
	        Vector indexes = new Vector();
	        for (int i = 0; i < plotArray.length; i++) {
	            // Skips plots not marked dry, plots without a pot (id -1) and pots without a plant
	            // (typeId -1).
	            if (!plotArray[i].info.needsWater || plotArray[i].id == -1 || plotArray[i].info.typeId == -1) {
	                continue;
	            }
	            indexes.addElement("" + i);
	        }
	        return indexes;
	    }

	    /**
	     * Forgets every remembered choice and, if an item is being carried, sets it down where the
	     * cursor now is. The carried flag is cleared only in the array of the current mode, and
	     * lastSelected records that slot.
	     */
	    private void clearSelection() {
	        flowerChosen = false;
	        chosenSeedId = -1;
	        fertilizerChosen = false;
	        chosenFertilizerId = -1;
	        potChosen = false;
	        waterChosen = false;
	        decorationChosen = false;
	        chosenDecorationId = -1;
	        pestChosen = false;
	        collectChosen = false;
	        // With nothing carried, the arrays and lastSelected are left untouched.
	        if (!moving) {
	            return;
	        }
	        moving = false;
	        if (mode == 1) {
	            decorations[selectedIndex[1]].carried = false;
	            lastSelected = selectedIndex[1];
	        } else if (mode == 0) {
	            plots[selectedIndex[0]].carried = false;
	            lastSelected = selectedIndex[0];
	        }
	    }

	    /**
	     * Returns the screen to its idle state: default soft keys, no remembered choices, fire
	     * opening the function menu, and no popup or dialog. The three GameData vectors are
	     * emptied and nulled before Game.mainScreen.onEnter() runs, so onEnter sees them as null.
	     */
	    public final void resetState() {
	        rightKey = selectCommand;
	        leftKey = menuCommand;
	        midKey = functionButton;
	        clearSelection();
	        fireOpensMenu = true;
	        Game.popupMenu.visible = false;
	        Game.activeDialog = null;
	        CoreUtil.clearVector(GameData.getInstance().listCache);
	        CoreUtil.clearVector(GameData.getInstance().logEntries);
	        CoreUtil.clearVector(GameData.getInstance().extraCache);
	        GameData.getInstance().listCache = null;
	        GameData.getInstance().logEntries = null;
	        GameData.getInstance().extraCache = null;
	        Game.mainScreen.onEnter();
	    }

	    /**
	     * One animation step: wraps tickCounter, drifts the sky points, repositions and highlights
	     * plots and decorations, updates birds, effects and sky particles, ticks the player's info
	     * and turns a drag into a new targetScrollY. plots, decorations and rowY must already be
	     * set by setFarmData.
	     */
	    public final void update() {
	        tickCounter++;
	        // Wrapping sets the counter to 0, which is a multiple of 3, 100 and 150, so all three
	        // sky moves also fire on that tick.
	        if (tickCounter > 1000) {
	            tickCounter = 0;
	        }
	        // Every 3rd tick each of the five sky sprites moves 1px left. Past -50 it re-enters at
	        // the right edge at a random height between screenHeight-198 and screenHeight-110.
	        if (tickCounter % 3 == 0) {
	            for (int i = 0; i < 5; i++) {
	                clouds[i].x -= 1;
	                if (clouds[i].x < -50) {
	                    clouds[i].x = Game.screenWidth + 20;
	                    clouds[i].y = CoreUtil.randomRange(Game.screenHeight - 198, Game.screenHeight - 110);
	                    clouds[i].anchor = Math.abs(CoreUtil.randomInt(3));
	                }
	            }
	        }
	        // Every 100 ticks the first three sprites go down 1px and every 150 ticks all five go
	        // up 1px.
	        if (tickCounter % 100 == 0) {
	            for (int i = 0; i < 3; i++) {
	                clouds[i].y += 1;
	            }
	        }
	        if (tickCounter % 150 == 0) {
	            for (int i = 0; i < 5; i++) {
	                clouds[i].y -= 1;
	            }
	        }
	        // Every plot takes its position from colX and rowY on each tick, which also places the
	        // plots that addPlotRow creates.
	        boolean showSelection = mode == 0;
	        int i = 0;
	        for (int len = plots.length; i < len; i++) {
	            int px = colX[i % 6];
	            int py = rowY[i / 6];
	            plots[i].updatePosition(px, py);
	            // Plots show selection only in mode 0 and decorations only in mode 1. The
	            // non-short-circuit & has no side effect here.
	            plots[i].setActive(i == selectedIndex[0] & showSelection);
	            // A coinDropped flag spawns a single sparkle 5 pixels left of and 20 above the
	            // plot and is cleared so it plays only once.
	            if (plots[i].info.coinDropped) {
	                SparkleEffect sparkle = new SparkleEffect();
	                overlays.addElement(sparkle);
	                sparkle.setPosition(px - 5, py - 20);
	                plots[i].info.coinDropped = false;
	            }
	        }
	        showSelection = mode == 1;
	        i = 0;
	        for (int len = decorations.length; i < len; i++) {
	            decorations[i].tick();
	            decorations[i].setActive(i == selectedIndex[1] & showSelection);
	        }
	        i = 0;
	        for (int len = birds.size(); i < len; i++) {
	            ((TreeItem) birds.elementAt(i)).update();
	        }
	        updateEffects();
	        // spawnCounter is zeroed when it reaches 10, so one sky particle appears per ten
	        // updates.
	        spawnCounter++;
	        if (spawnCounter % 10 == 0) {
	            spawnCounter = 0;
	            SparkleEffect particle = new SparkleEffect();
	            particle.setPosition(CoreUtil.randomInt(Game.screenWidth), CoreUtil.randomRange(Game.screenHeight - 198, Game.screenHeight - 110));
	            skyParticles.addElement(particle);
	        }
	        // Removing an element shifts the rest left, so i-- rechecks the same index and no
	        // particle is skipped.
	        for (i = 0; i < skyParticles.size(); i++) {
	            Widget particle = (Widget) skyParticles.elementAt(i);
	            particle.update();
	            if (!particle.visible) {
	                skyParticles.removeElement(particle);
	                i--;
	            }
	        }
	        NongTraiHoangCungMidlet.m_myPlayerInfo.tick();
	        // Dragging scrolls only when no popup or active dialog is open. The target follows the
	        // pointer's distance from the drag origin.
	        if (Game.canvas.hasPointerEvents() && Game.touchPoints.size() > 0 && !Game.popupMenu.visible && Game.activeDialog == null) {
	            // dy is how far the pointer has moved since the press. For example, pressed at 200
	            // and now at 230 gives dy 30, so targetScrollY becomes scrollY + 30 and higher
	            // rows come into view.
	            int dy = -Game.pressedY + Game.pointerY;
	            targetScrollY = scrollY + dy;
	        }
	    }

	    /**
	     * Draws the background, then translates by scrollY and draws the field bottom-up: base
	     * tile, each row's fence and number, any row being added, the top border, decorations,
	     * plots, the selection, birds and effects. Translation is then reset for the owner icon,
	     * the flash bars and the superclass paint.
	     */
	    public final void paint(Graphics g) {
	        g.setClip(0, 0, Game.screenWidth, Game.screenHeight);
	        g.setColor(4831231);
	        g.fillRect(0, 0, Game.screenWidth, Game.screenHeight);
	        // The scenery image is bottom-aligned, so it stays put while the field scrolls.
	        g.drawImage(backgroundImage, 0, Game.screenHeight - backgroundImage.getHeight(), 0);
	        // Eased scrolling. scrollYStep is twice the remaining distance, and scrollY moves by
	        // scrollYAccum/16, so each frame covers about 1/8 of the gap. For example, with a
	        // gap of 80 the delta is 160 and the position moves 10. The &= 0xF keeps only the
	        // sub-pixel remainder for the next frame. With negative gaps, >> 4 rounds down and the
	        // mask still leaves 0..15, so the carry stays consistent.
	        if (scrollY != targetScrollY) {
	            scrollYStep = (targetScrollY - scrollY) << 1;
	            scrollYAccum += scrollYStep;
	            scrollY += scrollYAccum >> 4;
	            scrollYAccum &= 0xF;
	            // Clamping sets both scrollY and targetScrollY to the limit, so the easing stops
	            // instead of pushing against the edge every frame.
	            if (scrollY > maxScrollY) {
	                targetScrollY = scrollY = maxScrollY;
	            }
	            if (scrollY < 0) {
	                targetScrollY = scrollY = 0;
	            }
	        }
	        // Content is shifted down by scrollY, so a positive scroll reveals rows drawn above
	        // the screen top.
	        g.translate(0, scrollY);
	        // startY tracks the top of the last band drawn and moves up as rows are added, using
	        // the same two-tiles-per-row spacing as rowY in setFarmData.
	        Image tileImg = GameImages.instance.rowBandImages[0];
	        int startY = Game.screenHeight - tileImg.getHeight();
	        g.drawImage(tileImg, 5, startY + 13, 0);
	        g.drawImage(GameImages.instance.baseImage, 0, Game.screenHeight - GameImages.instance.baseImage.getHeight() / 2, 0);
	        // Row numbers start at 1 for the bottom row.
	        String[] labels = new String[rowCount];
	        int i = 0;
	        for (int len = labels.length; i < len; i++) {
	            labels[i] = String.valueOf(i + 1);
	        }
	        i = 0;
	        // Each row is two band tiles high; the upper one carries the rowBandImages[1] overlay
	        // and the row number at x 39, with spikes running to its right.
	        for (int len = labels.length; i < len; i++) {
	            startY -= GameImages.instance.rowBandImages[0].getHeight();
	            g.drawImage(GameImages.instance.rowBandImages[0], 5, startY + 13, 0);
	            startY -= GameImages.instance.rowBandImages[0].getHeight();
	            g.drawImage(GameImages.instance.rowBandImages[0], 5, startY + 13, 0);
	            g.drawImage(GameImages.instance.rowBandImages[1], 5, startY + 13, 0);
	            Image spike = GameImages.instance.rowTileImage;
	            Image cap = GameImages.instance.rowEndImage;
	            TextRenderer2.drawText(g, labels[i], 39, startY + 20, 16776960, 0, 24);
	            // Spikes start 7 pixels inside the right edge of the overlay and repeat while the
	            // cap plus a 5-pixel margin still fits. For example, with screenWidth 240 and a
	            // 10-pixel cap, spikes are drawn while sx < 225, and the cap goes at the first sx
	            // that fails.
	            int sx = 5 + GameImages.instance.rowBandImages[1].getWidth() - 7;
	            int sy = startY + 30 - (spike.getHeight() >> 1);
	            while (sx + cap.getWidth() + 5 < Game.screenWidth) {
	                g.drawImage(spike, sx, sy, 0);
	                sx += spike.getWidth();
	            }
	            g.drawImage(cap, sx, sy, 0);
	        }
	        // Expand animation for a row added by addPlotRow. The fence is drawn 3px wider each
	        // frame. Once it passes the screen width, rowCount grows and the row takes part in the
	        // normal drawing above.
	        if (addRowPending) {
	            startY -= GameImages.instance.rowBandImages[0].getHeight();
	            g.drawImage(GameImages.instance.rowBandImages[0], 5, startY + 13, 0);
	            startY -= GameImages.instance.rowBandImages[0].getHeight();
	            g.drawImage(GameImages.instance.rowBandImages[0], 5, startY + 13, 0);
	            g.drawImage(GameImages.instance.rowBandImages[1], 5, startY + 13, 0);
	            Image spike = GameImages.instance.rowTileImage;
	            Image cap = GameImages.instance.rowEndImage;
	            int sx = 5 + GameImages.instance.rowBandImages[1].getWidth() - 7;
	            int sy = startY + 30 - spike.getHeight() / 2;
	            // Same as a normal row, except the fence stops at expandWidth instead of the
	            // screen width.
	            while (sx + cap.getWidth() + 5 < expandWidth) {
	                g.drawImage(spike, sx, sy, 0);
	                sx += spike.getWidth();
	            }
	            g.drawImage(cap, sx, sy, 0);
	            expandWidth += 3;
	            if (expandWidth > Game.screenWidth) {
	                expandWidth = 20;
	                addRowPending = false;
	                rowCount++;
	            }
	        }
	        // The top border closes off the stack above the last row drawn, including a pending
	        // one.
	        startY -= GameImages.instance.rowBandImages[2].getHeight();
	        g.drawImage(GameImages.instance.rowBandImages[2], 5, startY + 13, 0);
	        i = 0;
	        // Decorations are drawn on rows 1..rowCount-1, one plot row above their own index row, so
	        // there are rowCount-1 rows of 6 decorations.
	        for (int len = rowCount - 1; i < len; i++) {
	            for (int j = 0; j < 6; j++) {
	                int idx = i * 6 + j;
	                decorations[idx].paintBack(g, colX[j], rowY[i + 1] + rowOffset);
	            }
	        }
	        i = 0;
	        // Plots are painted from the highest index down, so lower rows and left columns, drawn
	        // last, overlap their neighbours above and to the right.
	        for (int len = plots.length; i < len; i++) {
	            int j = len - 1 - i;
	            plots[j].paintBack(g, colX[j % 6], rowY[j / 6]);
	        }
	        // The selected plot's paintSelection runs after all plots so nothing covers it; it is
	        // called in both modes.
	        int selIdx = selectedIndex[0];
	        plots[selIdx].paintSelection(g, colX[selIdx % 6], rowY[selIdx / 6]);
	        i = 0;
	        for (int len = birds.size(); i < len; i++) {
	            TreeItem bird = (TreeItem) birds.elementAt(i);
	            bird.paint(g);
	        }
	        paintEffects(g);
	        // Subtracting the current translation returns the origin to 0,0 whatever paintEffects
	        // left behind.
	        g.translate(-g.getTranslateX(), -g.getTranslateY());
	        // A visited player's icon replaces the player's own at the top right.
	        if (Game.mainScreen.visitedPlayer != null) {
	            Game.mainScreen.visitedPlayer.paintIcon(g, Game.screenWidth - 20, 1);
	        } else {
	            NongTraiHoangCungMidlet.m_myPlayerInfo.paintIcon(g, Game.screenWidth - 20, 1);
	        }
	        // The gap between the bars widens by 15 pixels per frame. For example, with centerY
	        // 160, offsets 0, 15, ..., 150 are drawn over 11 frames and 165 ends the flash.
	        if (flashing) {
	            g.setColor(1);
	            int halfH = Game.centerY - flashOffset;
	            g.fillRect(0, 0, Game.screenWidth, halfH);
	            g.fillRect(0, Game.centerY + flashOffset, Game.screenWidth, Game.centerY - flashOffset);
	            flashOffset += 15;
	            if (flashOffset >= Game.centerY) {
	                flashOffset = 0;
	                flashing = false;
	            }
	        }
	        // super.paint runs with the translation reset, so it draws in screen coordinates over
	        // everything above.
	        super.paint(g);
	    }

	    /**
	     * Moves the carried item from slot from to slot to: ids are swapped, to takes the element
	     * of from, and the carried flag moves to the target while from keeps its old element
	     * object. Every caller passes an empty target (id -1), so from ends up with id -1. The
	     * return value is the new cursor index.
	     */
	    private static int swapSelection(BaseCard[] cards, int from, int to) {
	        int temp = cards[to].id;
	        cards[to].id = cards[from].id;
	        cards[from].id = temp;
	        cards[to].element = cards[from].element;
	        cards[to].carried = true;
	        cards[from].carried = false;
	        return to;
	    }

	    /**
	     * Handles one pointer tap and at most one key per call. In mode 0 or 1 a tap on a slot
	     * selects it, confirms it by raising keys[5] when already selected, or, while moving,
	     * drops the carried item there if empty. Keys 8 and 2 move by a row, 4 and 6 by one slot,
	     * and 5 is fire; when the cursor moves the view is recentred, and super.handleInput runs
	     * last.
	     */
	    public final void handleInput() {
	        boolean selectionMoved = false;
	        // Taps are ignored while the view is still 40 pixels or more from its target, so the
	        // end of a drag is not read as a tap.
	        if (Game.pointerTapped && Math.abs(scrollY - targetScrollY) < 40) {
	            int savedPointerY = Game.pointerY;
	            // pointerY is moved into content coordinates for the hit tests, then restored
	            // before the keys are handled.
	            Game.pointerY -= scrollY;
	            int row;
	            int col;
	            int i;
	            if (mode == 1) {
	                i = 0;
	                for (int len = decorations.length; i < len; i++) {
	                    HintBubble decoration = decorations[i];
	                    col = i % 6;
	                    row = i / 6;
	                    // Decoration hit boxes are centred on the column and sit on rowY[row + 1] +
	                    // rowOffset, matching where paint() draws them, with 10px of extra height
	                    // above.
	                    if (Game.isPointerIn(colX[col] - decoration.cellWidth / 2, rowY[row + 1] + rowOffset - 10, decoration.cellWidth, decoration.cellHeight + 10)) {
	                        if (moving) {
	                            if (selectedIndex[1] == i) {
	                                // Raising keys[5] lets the fire branch below handle the tap
	                                // within this same call.
	                                Game.keys[5] = true;
	                            } else if (decorations[i].id == -1) {
	                                selectedIndex[1] = swapSelection(decorations, selectedIndex[1], i);
	                                selectionMoved = true;
	                            } else {
	                                Game.showBanner("Không di chuyển được đến vị trí này");
	                            }
	                        } else if (selectedIndex[1] == i) {
	                            Game.keys[5] = true;
	                        } else {
	                            selectedIndex[1] = i;
	                            selectionMoved = true;
	                        }
	                        // The first slot whose box holds the pointer wins.
	                        break;
	                    }
	                }
	            } else if (mode == 0) {
	                i = 0;
	                for (int len = plots.length; i < len; i++) {
	                    AnimalInfo2 plot = plots[i];
	                    col = i % 6;
	                    row = i / 6;
	                    // Plot hit boxes are centred on the column and raised 10 pixels above the
	                    // plot's centre on rowY.
	                    if (Game.isPointerIn(colX[col] - plot.cellWidth / 2, rowY[row] - plot.cellHeight / 2 - 10, plot.cellWidth, plot.cellHeight)) {
	                        if (moving) {
	                            if (selectedIndex[0] == i) {
	                                Game.keys[5] = true;
	                            } else if (plots[i].id == -1) {
	                                selectedIndex[0] = swapSelection(plots, selectedIndex[0], i);
	                                selectionMoved = true;
	                            } else {
	                                Game.showBanner("Không di chuyển được đến vị trí này");
	                            }
	                        } else if (selectedIndex[0] == i) {
	                            Game.keys[5] = true;
	                        } else {
	                            selectedIndex[0] = i;
	                            selectionMoved = true;
	                        }
	                        break;
	                    }
	                }
	            }
	            Game.pointerY = savedPointerY;
	        }
	        // Every key branch below works on this array, so mode also decides which cursor moves.
	        BaseCard[] slots = mode == 0 ? plots : decorations;
	        // keys[8] moves one row toward index 0, which is the bottom row on screen; each key
	        // flag is cleared at the end of its branch so a press acts only once.
	        if (Game.keys[8]) {
	            if (moving) {
	                int cur = selectedIndex[mode];
	                int target = -1;
	                // For example, with cur 14 (row 2) the scan checks indexes 6 to 11 and then 0
	                // to 5, and the carried item jumps to the first empty one; the cursor's own
	                // row is never searched.
	                int row = cur / 6;
	                // first free slot in the rows above, nearest row first
	                if (row > 0) {
	                    search:
	                    for (row--; row >= 0; row--) {
	                        for (int col = 0; col < 6; col++) {
	                            int idx = row * 6 + col;
	                            if (slots[idx].id == -1) {
	                                target = idx;
	                                break search;
	                            }
	                        }
	                    }
	                }
	                if (target != -1) {
	                    selectedIndex[mode] = swapSelection(slots, selectedIndex[mode], target);
	                    selectionMoved = true;
	                }
	            } else if (selectedIndex[mode] >= 6) {
	                selectedIndex[mode] -= 6;
	                selectionMoved = true;
	            }
	            Game.keys[8] = false;
	        } else if (Game.keys[2]) {
	            if (moving) {
	                int cur = selectedIndex[mode];
	                int target = -1;
	                int row = cur / 6;
	                // maxRow is the number of rows in slots, so the scan stops after the last full
	                // row.
	                int maxRow = slots.length / 6;
	                // first free slot in the rows below, nearest row first
	                if (row < maxRow) {
	                    search:
	                    for (row++; row < maxRow; row++) {
	                        for (int col = 0; col < 6; col++) {
	                            int idx = row * 6 + col;
	                            if (slots[idx].id == -1) {
	                                target = idx;
	                                break search;
	                            }
	                        }
	                    }
	                }
	                if (target != -1) {
	                    selectedIndex[mode] = swapSelection(slots, selectedIndex[mode], target);
	                    selectionMoved = true;
	                }
	            } else if (selectedIndex[mode] + 6 < slots.length) {
	                // The cursor moves only when the slot six ahead exists.
	                selectedIndex[mode] += 6;
	                selectionMoved = true;
	            }
	            Game.keys[2] = false;
	        } else if (Game.keys[4]) {
	            if (moving) {
	                int cur = selectedIndex[mode];
	                int target = -1;
	                // Scans from the cursor toward index 0 for an empty slot, then wraps to search
	                // from the end back down to cur + 1.
	                for (int i = cur; i >= 0; i--) {
	                    if (slots[i].id == -1) {
	                        target = i;
	                        break;
	                    }
	                }
	                if (target == -1) {
	                    for (int i = slots.length - 1; i > cur; i--) {
	                        if (slots[i].id == -1) {
	                            target = i;
	                            break;
	                        }
	                    }
	                }
	                if (target != -1) {
	                    selectedIndex[mode] = swapSelection(slots, selectedIndex[mode], target);
	                    selectionMoved = true;
	                }
	            } else {
	                // Without a carried item the cursor steps back one, stopping at 0;
	                // selectionMoved is set even when it was already 0, which only recentres the
	                // view.
	                selectedIndex[mode]--;
	                if (selectedIndex[mode] < 0) {
	                    selectedIndex[mode] = 0;
	                }
	                selectionMoved = true;
	            }
	            Game.keys[4] = false;
	        } else if (Game.keys[6]) {
	            if (moving) {
	                int cur = selectedIndex[mode];
	                int target = -1;
	                int len = slots.length;
	                // Mirror of the left key: scans from the cursor to the end, then wraps to
	                // search 0 up to cur - 1.
	                for (int i = cur; i < len; i++) {
	                    if (slots[i].id == -1) {
	                        target = i;
	                        break;
	                    }
	                }
	                if (target == -1) {
	                    for (int i = 0; i < cur; i++) {
	                        if (slots[i].id == -1) {
	                            target = i;
	                            break;
	                        }
	                    }
	                }
	                if (target != -1) {
	                    selectedIndex[mode] = swapSelection(slots, selectedIndex[mode], target);
	                    selectionMoved = true;
	                }
	            } else {
	                // Steps forward one, stopping at the last slot.
	                selectedIndex[mode]++;
	                if (selectedIndex[mode] >= slots.length) {
	                    selectedIndex[mode] = slots.length - 1;
	                }
	                selectionMoved = true;
	            }
	            Game.keys[6] = false;
	        } else if (Game.keys[5]) {
	            // While fireOpensMenu is set, fire never reaches the slot logic below.
	            if (fireOpensMenu) {
	                functionButton.action.execute();
	            } else if (mode == 1) {
	                if (moving) {
	                    // If the item was carried away from the slot it was picked up from, a move
	                    // request is sent and moving stays set on this path; otherwise the item is
	                    // set down where it started.
	                    if (lastSelected != selectedIndex[1]) {
	                        PacketSender.getInstance().sendMoveDecoration(lastSelected, selectedIndex[1]);
	                    } else {
	                        moving = false;
	                        decorations[selectedIndex[1]].carried = false;
	                    }
	                    selectionMoved = true;
	                } else {
	                    // An empty decoration slot offers decorating; an occupied one offers
	                    // storing or moving it.
	                    HintBubble selected = decorations[selectedIndex[1]];
	                    if (selected.id == -1) {
	                        // decorationChosen, potChosen, flowerChosen, waterChosen, fertilizerChosen,
	                        // pestChosen and collectChosen remember an action chosen earlier. When
	                        // one is set, a repeat press runs that action directly and skips the
	                        // popup. clearSelection resets all of them.
	                        if (decorationChosen) {
	                            decorateButton.action.execute();
	                        } else {
	                            Vector menu = new Vector();
	                            menu.addElement(decorateButton);
	                            Game.popupMenu.show(menu, Game.centerX, Game.screenHeight - 65, 32);
	                        }
	                    } else {
	                        Vector menu = new Vector();
	                        menu.addElement(storeButton);
	                        menu.addElement(moveButton);
	                        Game.popupMenu.show(menu, Game.centerX, Game.screenHeight - 65, 32);
	                    }
	                }
	            } else if (mode == 0) {
	                if (moving) {
	                    if (lastSelected != selectedIndex[0]) {
	                        // Same as the decoration case, sending the old and new plot indexes.
	                        PacketSender.getInstance().sendMovePot(lastSelected, selectedIndex[0]);
	                    } else {
	                        moving = false;
	                        plots[selectedIndex[0]].carried = false;
	                    }
	                    selectionMoved = true;
	                } else {
	                    AnimalInfo2 selected = plots[selectedIndex[0]];
	                    // On the player's own farm, an empty slot offers a pot and a pot without a
	                    // plant offers flower, move, upgrade and store. A slot with a plant is
	                    // handled by stateCode below on either farm.
	                    if (selected.id == -1 && Game.mainScreen.farmOwnerId == NongTraiHoangCungMidlet.m_myPlayerInfo.id) {
	                        if (!potChosen) {
	                            Vector menu = new Vector();
	                            menu.addElement(potButton);
	                            Game.popupMenu.show(menu, Game.centerX, Game.screenHeight - 65, 32);
	                        } else {
	                            potButton.action.execute();
	                        }
	                    } else if (selected.info.typeId == -1 && Game.mainScreen.farmOwnerId == NongTraiHoangCungMidlet.m_myPlayerInfo.id) {
	                        if (flowerChosen) {
	                            flowerButton.action.execute();
	                        } else {
	                            Vector menu = new Vector();
	                            menu.addElement(flowerButton);
	                            menu.addElement(movePotButton);
	                            menu.addElement(upgradeButton);
	                            menu.addElement(storePotButton);
	                            Game.popupMenu.show(menu, Game.centerX, Game.screenHeight - 65, 32);
	                        }
	                    } else if (selected.info.typeId >= 0) {
	                        Vector menu = new Vector();
	                        if (Game.mainScreen.farmOwnerId == NongTraiHoangCungMidlet.m_myPlayerInfo.id) {
	                            boolean needsWater = selected.info.needsWater;
	                            // On the player's own farm each stateCode either builds a menu or
	                            // runs a remembered or fixed action; codes other than -52, -51,
	                            // -50 and -49 do nothing.
	                            switch (selected.info.stateCode) {
	                                case -52:
	                                    // A remembered water choice is checked before the growth
	                                    // threshold.
	                                    if (needsWater) {
	                                        if (waterChosen) {
	                                            waterButton.action.execute();
	                                            break;
	                                        }
	                                        // The threshold is two thirds of maxTime, using
	                                        // integer division. For example, maxTime 9 gives 6.
	                                        // With timeLeft at or below it, the menu is water plus
	                                        // till.
	                                        if (selected.info.timeLeft <= (selected.info.maxTime << 1) / 3) {
	                                            menu.addElement(waterButton);
	                                            menu.addElement(tillButton);
	                                            break;
	                                        }
	                                        if (fertilizerChosen) {
	                                            fertilizeCommand.action.execute();
	                                            break;
	                                        }
	                                        // When it needs water, is above the threshold and has no
	                                        // fertilizer chosen, the menu is water, fertilize and till,
	                                        // because this falls through to the lines after the
	                                        // else.
	                                        menu.addElement(waterButton);
	                                    } else {
	                                        if (selected.info.timeLeft <= (selected.info.maxTime << 1) / 3) {
	                                            menu.addElement(waterButton);
	                                            menu.addElement(tillButton);
	                                            break;
	                                        }
	                                        if (fertilizerChosen) {
	                                            fertilizeCommand.action.execute();
	                                            break;
	                                        }
	                                    }
	                                    menu.addElement(fertilizeCommand);
	                                    menu.addElement(tillButton);
	                                    break;
	                                // A remembered water choice counts only when the plot needs
	                                // water; pest and then collect are checked next, in that
	                                // order.
	                                case -51:
	                                    if (needsWater) {
	                                        if (waterChosen) {
	                                            waterButton.action.execute();
	                                        } else if (pestChosen) {
	                                            pestButton.action.execute();
	                                        } else if (collectChosen) {
	                                            collectButton.action.execute();
	                                        } else {
	                                            menu.addElement(waterButton);
	                                            menu.addElement(collectButton);
	                                            menu.addElement(pestButton);
	                                            menu.addElement(tillButton);
	                                        }
	                                    } else if (pestChosen) {
	                                        pestButton.action.execute();
	                                    } else if (collectChosen) {
	                                        collectButton.action.execute();
	                                    } else {
	                                        menu.addElement(collectButton);
	                                        menu.addElement(pestButton);
	                                        menu.addElement(tillButton);
	                                    }
	                                    break;
	                                // No menu: the harvest request for the selected slot is sent
	                                // at once.
	                                case -50:
	                                    PacketSender.getInstance().sendHarvestPlot(selectedIndex[0]);
	                                    break;
	                                // Runs the till action without showing a menu.
	                                case -49:
	                                    tillButton.action.execute();
	                                    break;
	                                default:
	                                    break;
	                            }
	                        } else if (selected.info.stateCode != -52) {
	                            menu.addElement(collectButton);
	                            menu.addElement(pestButton);
	                        }
	                        // Paths that ran an action or sent a request leave the menu empty, so
	                        // no popup appears.
	                        if (menu.size() > 0) {
	                            Game.popupMenu.show(menu, Game.centerX, Game.screenHeight - 65, 32);
	                        }
	                    }
	                }
	            }
	            Game.keys[5] = false;
	        }
	        if (selectionMoved) {
	            // Re-centre on the selected row. Decorations sit one row above their index row
	            // (rowY[row + 1]), so mode is added to the row index. This relies on mode being 0
	            // or 1. The screen y is clamped to [centerY, contentHeight - centerY] and then
	            // shifted by centerY. For example, with screenHeight 320, centerY 160 and rowY
	            // 190: 130 clamps to 160, giving a targetScrollY of 0.
	            int vt = selectedIndex[mode] / 6;
	            int itemTop = Game.screenHeight - rowY[vt + mode];
	            int itemBottom = contentHeight - Game.centerY;
	            targetScrollY = Math.min(Math.max(itemTop, Game.centerY), itemBottom) - Game.centerY;
	        }
	        // The superclass input handling runs after the farm's own, on every call.
	        super.handleInput();
	    }

	    /**
	     * potId -1 returns the slot's item to inventory category 1 before clearing the slot.
	     * Otherwise one item is taken from inventory and placed. The addItem call must read the
	     * slot's id before it is overwritten.
	     */
	    public final void setPlantItem(short plotId, short potId) {
	        if (potId == -1) {
	            GameData.getInstance().addItem(1, plots[plotId].id, 1);
	            plots[plotId].id = -1;
	        } else {
	            GameData.getInstance().removeItem(1, potId, 1);
	            // A freshly placed pot has no plant, so the next fire press on it offers the
	            // flower menu.
	            plots[plotId].info.typeId = -1;
	            plots[plotId].element = GameData.getInstance().getPot(potId);
	            plots[plotId].id = potId;
	        }
	    }

	    /**
	     * The same pattern for decoration slots, using inventory category 3.
	     */
	    public final void setDecorationItem(short slot, short itemId) {
	        if (itemId == -1) {
	            GameData.getInstance().addItem(3, decorations[slot].id, 1);
	            decorations[slot].id = -1;
	        } else {
	            decorations[slot].id = itemId;
	            decorations[slot].element = GameData.getInstance().getDecoration(itemId);
	            GameData.getInstance().removeItem(3, itemId, 1);
	        }
	    }

	    /**
	     * seedId -1 removes the plant and any drop, with an effect. Otherwise one seed is
	     * consumed from inventory category 0 and planted.
	     */
	    public final void plantSeed(short slot, short seedId, short growTime) {
	        // The effect starts 10 pixels left of and 40 above the plot centre, then the plant and
	        // any drop are cleared.
	        if (seedId == -1) {
	            int col = slot % 6;
	            int row = slot / 6;
	            EffectSprite eff = new EffectSprite();
	            eff.start(0, colX[col] - 10, rowY[row] - 40);
	            overlays.addElement(eff);
	            plots[slot].clearPlant();
	            plots[slot].clearDrop();
	            return;
	        }
	        // The seed is consumed before it is looked up, then stored on info.element and passed
	        // to plant along with growTime.
	        GameData.getInstance().removeItem(0, seedId, 1);
	        Seed seed = GameData.getInstance().getSeed(seedId);
	        plots[slot].info.element = seed;
	        plots[slot].plant(seed, growTime);
	    }

	    /**
	     * Asks whether to top up money; ResetAndWaitAction receives this screen.
	     */
	    public final void showNotEnoughMoney() {
	        Game.showConfirm("Không đủ tiền.Bạn có muốn nạp thêm tiền?", new ResetAndWaitAction(this));
	    }

	    /**
	     * The type codes match the inventory categories used above: 1 for plots and 3 for decorations.
	     * Any other type only clears moving.
	     */
	    public final void clearCarry(int type, short idx) {
	        if (type == 1) {
	            plots[idx].carried = false;
	        } else if (type == 3) {
	            decorations[idx].carried = false;
	        }
	        moving = false;
	    }

	    /**
	     * Applies a fertilizer result to slot: growTime and elapsed are set on the plot's info,
	     * one fertilizerId is taken from inventory category 5, and an effect plus ten particles
	     * play 50 pixels above the plot.
	     */
	    public final void applyBoost(short slot, short growTime, short elapsed, short fertilizerId) {
	        AnimalInfo2 plot = plots[slot];
	        plot.info.growTime = growTime;
	        plot.info.setElapsed(elapsed);
	        GameData.getInstance().removeItem(5, fertilizerId, 1);
	        int col = slot % 6;
	        int row = slot / 6;
	        EffectSprite eff = new EffectSprite();
	        eff.start(2, colX[col] + 8, rowY[row] - 50);
	        ParticleEffect part = new ParticleEffect();
	        part.count = 10;
	        part.initAt(colX[col], rowY[row] - 50, 0, 3);
	        overlays.addElement(eff);
	        overlays.addElement(part);
	    }

	    public final void harvestSold(short slot, int coins, int expGained, int expShown) {
	        // A negative coin amount is treated as 0, so nothing is subtracted and the text reads
	        // +0. expGained is what is added to the player; expShown is only displayed.
	        if (coins < 0) {
	            coins = 0;
	        } 
	        NongTraiHoangCungMidlet.m_myPlayerInfo.addStat(coins, 0);
	        Game.mainScreen.addExp(expGained);
	        plots[slot].clearHarvest();
	        int col = slot % 6;
	        int row = slot / 6;
	        FloatingTextEffect coinTxt = new FloatingTextEffect();
	        coinTxt.show("+" + coins, colX[col], rowY[row] - 20, 16776960, 0);
	        overlays.addElement(coinTxt);
	        FloatingTextEffect xpTxt = new FloatingTextEffect();
	        xpTxt.show("+" + expShown, colX[col] + 10, rowY[row] - 10, 65280, 0);
	        overlays.addElement(xpTxt);
	    }

	    /**
	     * Positive coins are credited with text and particles and the slot's drop is cleared; 0
	     * shows a message instead of an amount; a negative amount does nothing at all.
	     */
	    public final void collectCoins(short slot, int coins) {
	        int col = slot % 6;
	        int row = slot / 6;
	        if (coins > 0) {
	            NongTraiHoangCungMidlet.m_myPlayerInfo.addStat(coins, 0);
	            FloatingTextEffect coinTxt = new FloatingTextEffect();
	            coinTxt.show("+" + coins, colX[col], rowY[row] - 20, 16776960, 0);
	            ParticleEffect part = new ParticleEffect();
	            part.initAt(colX[col], rowY[row] - 50, 2, 3);
	            overlays.addElement(coinTxt);
	            overlays.addElement(part);
	            plots[slot].clearDrop();
	            NongTraiHoangCungMidlet.m_myPlayerInfo.updateExpRatio();
	        } else if (coins == 0) {
	            FloatingTextEffect emptyTxt = new FloatingTextEffect();
	            emptyTxt.show("Hết rồi", colX[col] - 20, rowY[row] - 20, 16711680, 0);
	            overlays.addElement(emptyTxt);
	        }
	    }

	    /**
	     * result 0 asks for confirmation, showing the cost. Result 1 applies the upgrade: it
	     * spends coinCost, sets the new type and removes materialCount units of material
	     * materialId. Any other result shows an error banner.
	     */
	    public final void upgradePlot(byte result, short plotIdx, short newPotType, int coinCost, short materialId, short materialCount) {
	        // The pot definition is looked up for every result, including the error case.
	        BoostInfo newPot = GameData.getInstance().getPot(newPotType);
	        if (result == 0) {
	            FoodInfo material = GameData.getInstance().getFoodInfo(materialId);
	            // SendItemIndexAction is given plotIdx along with this screen.
	            Game.showConfirm("Nâng cấp " + newPot.name + " cần " + MenuItem2.formatNumber(coinCost) + " Coin" + " và " + materialCount + " " + material.name, new SendItemIndexAction(this, plotIdx));
	        } else if (result == 1) {
	            // Coins are deducted, the plot's type and element switch to the new pot, and
	            // materialCount of materialId leave inventory category 4 before the sparkle is
	            // added.
	            NongTraiHoangCungMidlet.m_myPlayerInfo.subtractStat(coinCost, 0);
	            AnimalInfo2 plot = plots[plotIdx];
	            plot.setType(newPotType);
	            plot.element = newPot;
	            GameData.getInstance().removeItem(4, materialId, materialCount);
	            int col = plotIdx % 6;
	            int row = plotIdx / 6;
	            SparkleEffect sparkle = new SparkleEffect();
	            sparkle.setPosition(colX[col], rowY[row]);
	            overlays.addElement(sparkle);
	        } else {
	            Game.showBanner("Có lỗi xảy ra");
	        }
	    }

	    /**
	     * The plot's pestId goes back to -1 and the caught pest is added to inventory category 4.
	     */
	    public final void onPestCaught(short slot, short pestId) {
	        plots[slot].info.pestId = -1;
	        GameData.getInstance().addItem(4, pestId, 1);
	    }

	    public final void onBirdFed(short birdId, short kind, int expGained, short expShown) {
	        // For kind 2 (a garden bird), only the first bird with a matching id stops being hungry
	        // and has its feed taken from the inventory.
	        if (kind == 2) {
	            int i = 0;
	            for (int len = birds.size(); i < len; i++) {
	                TreeItem bird = (TreeItem) birds.elementAt(i);
	                if (bird.id == birdId) {
	                    bird.hungry = false;
	                    GameData.getInstance().removeItem(4, bird.feedId, 1);
	                    break;
	                }
	            }
	        }
	        // Exp is granted for every kind; the text goes into effects at screen centre and shows
	        // expShown rather than expGained.
	        Game.mainScreen.addExp(expGained);
	        FloatingTextEffect rewardTxt = new FloatingTextEffect();
	        rewardTxt.show("+" + expShown + "exp", Game.centerX, Game.centerY, 65280, 0);
	        effects.addElement(rewardTxt);
	    }

	    public final void onHarvestReward(short birdId, short kind, int productCount, int expGained, short expShown) {
	        // For kinds other than 2, itemName stays empty and no product is added, so the text is
	        // just the plus sign, the count and a trailing space.
	        String itemName = "";
	        // Every bird with a matching id has its produceCount reset, since the loop does not
	        // stop at the first match.
	        if (kind == 2) {
	            AnimalInfo birdKind = GameData.getInstance().getGardenBird(birdId);
	            itemName = GameData.getInstance().getEffectItem(birdKind.productId).name;
	            GameData.getInstance().addItem(5, birdKind.productId, productCount);
	            int i = 0;
	            for (int len = birds.size(); i < len; i++) {
	                TreeItem bird = (TreeItem) birds.elementAt(i);
	                if (bird.id == birdId) {
	                    bird.produceCount = 0;
	                }
	            }
	        }
	        Game.mainScreen.addExp(expGained);
	        FloatingTextEffect rewardTxt = new FloatingTextEffect();
	        rewardTxt.show("+" + productCount + " " + itemName, Game.centerX, Game.centerY + 10, 16776960, 0);
	        effects.addElement(rewardTxt);
	        FloatingTextEffect xpTxt = new FloatingTextEffect();
	        xpTxt.show("+" + expShown + "exp", Game.centerX, Game.centerY, 65280, 0);
	        effects.addElement(xpTxt);
	    }

	    /**
	     * confirmed 0 shows the price and asks first; any other value deducts cost and reports
	     * success.
	     */
	    public final void buyGem(int confirmed, int cost) {
	        if (confirmed == 0) {
	            Game.showConfirm("Giá của viên ngọc là " + MenuItem2.formatNumber(cost) + " " + "Coin" + " Bạn có muốn mua ", new RequestOneAction(this));
	        } else {
	            NongTraiHoangCungMidlet.m_myPlayerInfo.subtractStat(cost, 0);
	            Game.showConfirm("Bạn đã mở thành công tầng mây mới", new ClearAndRefreshAction(this));
	        }
	    }

	    /**
	     * Shows a task panel with no action buttons (both passed as null) and refreshes the
	     * layout.
	     */
	    public static void showTask(short taskId, Vector requirements, short coin, short ruby, short exp, Vector rewards) {
	        Panel.getInstance().show("Nhiệm vụ " + taskId, requirements, rewards, coin, ruby, exp, null, null);
	        Game.refreshLayout();
	    }

	    /**
	     * Every reward card is added to inventory by its kind, id and count before the dialog
	     * opens, so the rewards are granted even if OK is never pressed.
	     */
	    public final void showTaskDialog(short taskId, short coin, short ruby, short exp, Vector rewards, int level) {
	        int size = rewards.size();
	        for (int i = 0; i < size; i++) {
	            BaseCard card = (BaseCard) rewards.elementAt(i);
	            GameData.getInstance().addItem(card.kind, card.id, card.count);
	        }
	        Game.showTask(taskId, coin, ruby, exp, rewards, new MenuItem2("OK", new LevelUpAction(this, coin, ruby, level)));
	    }

	    /**
	     * Replaces GameData.logEntries with entries, emptying the previous vector first, then
	     * fills the shared list popup with them and shows it.
	     */
	    public static void showLog(Vector entries) {
	        Game.refreshLayout();
	        if (GameData.getInstance().logEntries != null) {
	            GameData.getInstance().logEntries.removeAllElements();
	            GameData.getInstance().logEntries = null;
	        }
	        GameData.getInstance().logEntries = entries;
	        ItemListPopup.getInstance().setItems(entries);
	        ItemListPopup.getInstance().show("Nhật ký", null, null);
	    }

	    /**
	     * taskIndex -1 means no tasks remain. Otherwise exactly one of the accept command and the
	     * rescue button is created; rescueButton is reset to null on each such call, so
	     * getRescueButton reflects only the latest panel.
	     */
	    public final void showDailyTasks(byte taskIndex, int coin, int ruby, int exp, int taskType, int taskId, Vector rewards, boolean rescueAvailable, Vector requirements, int rescueId) {
	        Game.refreshLayout();
	        if (taskIndex == -1) {
	            Game.showBanner("Bạn đã hoàn thành hết nhiệm vụ trong ngày!");
	        } else {
	            MenuItem2 acceptCommand = null;
	            rescueButton = null;
	            if (!rescueAvailable) {
	                // Screens 160 pixels wide or narrower get the shorter label.
	                acceptCommand = new MenuItem2(Game.screenWidth > 160 ? "Nhận nhiệm vụ" : "Nhận NV", new TaskRewardMenuAction(this, taskType, taskId));
	            } else {
	                rescueButton = new MenuItem2("Cứu trợ", new HelpTaskAction(this, rescueId));
	            }
	            Panel.getInstance().show("Nhiệm vụ mỗi ngày " + taskIndex, requirements, rewards, coin, ruby, exp, rescueButton, acceptCommand);
	        }
	    }

	    public final void onTaskAccepted(int taskType, int taskId) {
	        Game.showMessage("Nhận nhiệm vụ thành công", new TaskAcceptAction(this, taskType, taskId));
	    }

	    /**
	     * Waters each plot that needs water, with the watering effect. Clearing info.needsWater means the
	     * same plot is not marked again on the next call.
	     */
	    public final void showWaterAll() {
	        Vector dryPlots = getDryPlotIndexes(plots);
	        int count = dryPlots.size();
	        for (int i = 0; i < count; i++) {
	            int idx = Integer.parseInt(dryPlots.elementAt(i).toString());
	            plots[idx].info.needsWater = false;
	            int cx = colX[idx % 6];
	            int cy = rowY[idx / 6];
	            EffectSprite sparkle = new EffectSprite();
	            sparkle.start(1, cx + 10, cy - 50);
	            overlays.addElement(sparkle);
	            ParticleEffect smoke = new ParticleEffect();
	            smoke.count = 10;
	            smoke.lifetime = 60;
	            smoke.setPosition(cx, cy - 50);
	            overlays.addElement(smoke);
	        }
	    }

	    /**
	     * Static accessors that give action classes in this package reach into private state; each
	     * setter returns the value it stored.
	     */
	    static boolean setFireOpensMenu(FarmScreen farm, boolean fireOpensMenu) {
	        return farm.fireOpensMenu = fireOpensMenu;
	    }

	    static void resetSelection(FarmScreen farm) {
	        farm.clearSelection();
	    }

	    static int setChosenPotId(FarmScreen farm, int chosenPotId) {
	        farm.chosenPotId = chosenPotId;
	        return chosenPotId;
	    }

	    static MenuItem2 getFunctionButton(FarmScreen farm) {
	        return farm.functionButton;
	    }

	    static MenuItem2 getSelectCommand(FarmScreen farm) {
	        return farm.selectCommand;
	    }

	    static MenuItem2 getMenuCommand(FarmScreen farm) {
	        return farm.menuCommand;
	    }

	    static boolean setDecorationChosen(FarmScreen farm, boolean decorationChosen) {
	        return farm.decorationChosen = decorationChosen;
	    }

	    static int setChosenDecorationId(FarmScreen farm, int chosenDecorationId) {
	        farm.chosenDecorationId = chosenDecorationId;
	        return chosenDecorationId;
	    }

	    static int setMode(FarmScreen farm, int mode) {
	        farm.mode = mode;
	        return mode;
	    }

	    static boolean setMoving(FarmScreen farm, boolean moving) {
	        farm.moving = moving;
	        return moving;
	    }

	    static MenuItem2 getHarvestAllButton(FarmScreen farm) {
	        return farm.harvestAllButton;
	    }

	    static MenuItem2 getWaterAllButton(FarmScreen farm) {
	        return farm.waterAllButton;
	    }

	    static MenuItem2 getCollectAllButton(FarmScreen farm) {
	        return farm.collectAllButton;
	    }

	    static int getRowCount(FarmScreen farm) {
	        return farm.rowCount;
	    }

	    static MenuItem2 getCloseCommand(FarmScreen farm) {
	        return farm.closeCommand;
	    }

	    static Vector getBirds(FarmScreen farm) {
	        return farm.birds;
	    }

	    static AnimalInfo2[] getPlots(FarmScreen farm) {
	        return farm.plots;
	    }

	    static MenuItem2 getGardenButton(FarmScreen farm) {
	        return farm.gardenButton;
	    }

	    static MenuItem2 getShopButton(FarmScreen farm) {
	        return farm.shopButton;
	    }

	    static MenuItem2 getStorageButton(FarmScreen farm) {
	        return farm.storageButton;
	    }

	    static MenuItem2 getCollectButton(FarmScreen farm) {
	        return farm.collectButton;
	    }

	    static MenuItem2 getPestButton(FarmScreen farm) {
	        return farm.pestButton;
	    }

	    static MenuItem2 getActionButton(FarmScreen farm) {
	        return farm.actionButton;
	    }

	    static MenuItem2 getBackCommand(FarmScreen farm) {
	        return farm.backCommand;
	    }

	    static int[] getSelectedArray(FarmScreen farm) {
	        return farm.selectedIndex;
	    }

	    static int[] getColX(FarmScreen farm) {
	        return farm.colX;
	    }

	    static int[] getRowY(FarmScreen farm) {
	        return farm.rowY;
	    }

	    /**
	     * Stores and returns true whatever value is passed; setFertilizerChosen, setPestChosen,
	     * setPotChosen and setCollectChosen behave the same way, and only clearSelection sets
	     * these flags back to false.
	     */
	    static boolean setWaterChosen(FarmScreen farm, boolean waterChosen) {
	        farm.waterChosen = true;
	        return true;
	    }

	    static boolean isFertilizerChosen(FarmScreen farm) {
	        return farm.fertilizerChosen;
	    }

	    static int getChosenFertilizerId(FarmScreen farm) {
	        return farm.chosenFertilizerId;
	    }

	    static boolean setFertilizerChosen(FarmScreen farm, boolean fertilizerChosen) {
	        farm.fertilizerChosen = true;
	        return true;
	    }

	    static int setChosenFertilizerId(FarmScreen farm, int chosenFertilizerId) {
	        farm.chosenFertilizerId = chosenFertilizerId;
	        return chosenFertilizerId;
	    }

	    static boolean setFlowerChosen(FarmScreen farm, boolean flowerChosen) {
	        farm.flowerChosen = flowerChosen;
	        return flowerChosen;
	    }

	    static int setChosenSeedId(FarmScreen farm, int chosenSeedId) {
	        farm.chosenSeedId = chosenSeedId;
	        return chosenSeedId;
	    }

	    /**
	     * Indexes, as decimal strings, of plots with at least one pending coin drop; each plot's
	     * coinDrops must be non-null.
	     */
	    static Vector getPlotsWithCoinDrops(FarmScreen farm, AnimalInfo2[] plotArray) {
	        Vector indexes = new Vector();
	        for (int i = 0; i < plotArray.length; i++) {
	            if (plotArray[i].coinDrops.size() > 0) {
	                indexes.addElement("" + i);
	            }
	        }
	        return indexes;
	    }

	    /**
	     * Package-visible route to the private dry-plot query.
	     */
	    static Vector getDryPlotIndexes(FarmScreen farm, AnimalInfo2[] plotArray) {
	        return getDryPlotIndexes(plotArray);
	    }

	    static boolean setPestChosen(FarmScreen farm, boolean pestChosen) {
	        farm.pestChosen = true;
	        return true;
	    }

	    static boolean isDecorationChosen(FarmScreen farm) {
	        return farm.decorationChosen;
	    }

	    static int getChosenDecorationId(FarmScreen farm) {
	        return farm.chosenDecorationId;
	    }

	    static HintBubble[] getDecorationArray(FarmScreen farm) {
	        return farm.decorations;
	    }

	    /**
	     * Records the slot a carried item came from, for the fire-press comparison in handleInput.
	     */
	    static int setLastSelected(FarmScreen farm, int index) {
	        farm.lastSelected = index;
	        return index;
	    }

	    static boolean isFlowerChosen(FarmScreen farm) {
	        return farm.flowerChosen;
	    }

	    static int getChosenSeedId(FarmScreen farm) {
	        return farm.chosenSeedId;
	    }

	    static boolean isPotChosen(FarmScreen farm) {
	        return farm.potChosen;
	    }

	    static int getChosenPotId(FarmScreen farm) {
	        return farm.chosenPotId;
	    }

	    static boolean setPotChosen(FarmScreen farm, boolean potChosen) {
	        farm.potChosen = true;
	        return true;
	    }

	    static boolean setCollectChosen(FarmScreen farm, boolean collectChosen) {
	        farm.collectChosen = true;
	        return true;
	    }

	    /**
	     * Adds one row of plots. rowCount itself is incremented by paint() only after the expand
	     * animation finishes. Until then, rowY and plots already hold one row more than rowCount,
	     * and decorations hold rowCount*6 entries. For example, with rowCount 2: rowY goes to 3
	     * entries, plots from 12 to 18, and decorations from 6 to 12. rowCount must be at least 1.
	     */
	    static void addPlotRow(FarmScreen farm) {
	        // First recentres on the current top row with the same clamp handleInput uses,
	        // computed before contentHeight grows. For example, with screenHeight 320, centerY
	        // 160, a top row at 130 and contentHeight 500: 190 stays under the 340 cap, so
	        // targetScrollY is 30.
	        int targetY = Math.max(Game.screenHeight - farm.rowY[farm.rowCount - 1], Game.centerY);
	        farm.targetScrollY = Math.min(targetY, farm.contentHeight - Game.centerY) - Game.centerY;
	        int step = GameImages.instance.rowBandImages[0].getHeight();
	        int[] newRowY = new int[farm.rowCount + 1];
	        for (int i = 0; i < farm.rowCount; i++) {
	            newRowY[i] = farm.rowY[i];
	        }
	        // The new row sits two tile heights above the current top, the same spacing
	        // setFarmData uses.
	        newRowY[farm.rowCount] = newRowY[farm.rowCount - 1] - (step << 1);
	        farm.rowY = null;
	        farm.rowY = newRowY;
	        // contentHeight grows by that same amount and maxScrollY is recomputed from it.
	        farm.contentHeight += step << 1;
	        if (farm.contentHeight > Game.screenHeight) {
	            farm.maxScrollY = farm.contentHeight - Game.screenHeight;
	        } else {
	            farm.maxScrollY = 0;
	        }
	        // Existing plots keep their indexes; the six new ones are appended at the end.
	        AnimalInfo2[] newPlots = new AnimalInfo2[(farm.rowCount + 1) * 6];
	        int oldLen = farm.rowCount * 6;
	        int i = 0;
	        for (; i < oldLen; i++) {
	            newPlots[i] = farm.plots[i];
	        }
	        for (int end = (farm.rowCount + 1) * 6; i < end; i++) {
	            // New cells start empty (id -1).
	            newPlots[i] = new AnimalInfo2();
	            newPlots[i].id = -1;
	        }
	        farm.plots = null;
	        farm.plots = newPlots;
	        // The decoration array is sized to the old plot count: existing entries are copied and
	        // six empty ones are added.
	        HintBubble[] newDecorations = new HintBubble[oldLen];
	        int oldDecorationLen = (farm.rowCount - 1) * 6;
	        i = 0;
	        for (; i < oldDecorationLen; i++) {
	            newDecorations[i] = farm.decorations[i];
	        }
	        for (; i < oldLen; i++) {
	            newDecorations[i] = new HintBubble();
	            newDecorations[i].id = -1;
	        }
	        farm.decorations = null;
	        farm.decorations = newDecorations;
	        farm.addRowPending = true;
	        farm.expandWidth = 20;
	        // TreeItem.rowY must point at the new array, or birds keep using the old row
	        // positions.
	        TreeItem.rowY = null;
	        TreeItem.rowY = farm.rowY;
	    }

	    static MenuItem2 getRescueButton(FarmScreen farm) {
	        return farm.rescueButton;
	    }
	}
