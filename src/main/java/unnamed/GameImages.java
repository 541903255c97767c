/*
 * Loads the game's image resources once and hands them out through a shared instance. The static
 * initialiser reads the provider_id property, then builds the singleton, whose constructor opens
 * ImageLoader, loads numbered resources into public fields, cuts several into SpriteSheet grids of
 * fixed or derived cell sizes, scales the two narrow card images, and closes the loader. Each draw
 * helper forwards a frame to one sheet, so callers pick a sheet by helper rather than by field.
 */
package unnamed;

import java.util.Calendar;
import java.util.Date;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.NongTraiHoangCungMidlet;

/**
 * Class for all image resources used by the game
 */
public final class GameImages {

    /**
     * Parsed from the provider_id application property during class initialisation; a missing or
     * empty value gives 0.
     */
    public static int providerId;


    /**
     * Created by the static initialiser, so the first static access to GameImages loads every
     * image before returning.
     */
    public static GameImages instance;

	public Image spinCellImage;
	public Image spinHighlightImage;
	public Image[] soundOnImages;
	public Image[] rowBandImages;
	public Image bgImage;
	public Image frameImage;
	
	/**
	 * Six entries; slots 1 and 3 are loaded from the same resource id, as are slots 2 and 4, each
	 * by its own load call.
	 */
	public Image[] cropImages;

	public Image coinImage;

	public Image sproutImage;
	public Image frameTilesImage;
	public Image[] animalImages;
	public Image buttonImage;

	public Image cursorImage;
	public Image toolImage;
	public Image panelImage;
	public Image iconImage;
	public Image menuImage;

	public Image arrowImage;
	public Image cardBackImage;
	public Image cardFaceImage;
	public Image cardGlyphsImage;
	public Image bannerImage;
	public Image narrowCardBack; // Scaled to 2/3 width
	/**
	 * Derived from cardFaceImage by scaleImage rather than loaded, at two thirds of its width and
	 * the same height.
	 */
	public Image narrowCardFace;
	public Image cornerImage;
	public Image frameEdgeImage;
	public Image tabImage;
	public Image panelBorderImage;
	public Image checkImage;
	public Image headerImage;
	public Image headerLeftImage;
	public Image headerRightImage;
	public Image headerMidImage;
	public Image headerEndImage;
	public Image closeImage;
	public Image helpImage;
	public Image coinIconImage;

	public Image tagImage;
	public Image moneyImage;
	public Image starImage;
	public Image ribbonImage;
	public Image dialogImage;
	public Image pointerImage;
	public Image lockImage;
	public Image infoImage;
	public Image warnImage;
	public Image dotImage;
	public Image shadowImage;
	public Image highlightImage;
	public Image focusImage;
	public Image rankImage;
	public Image friendImage;
	public Image digit0Image;
	public Image digit1Image;
	public Image digit2Image;
	public Image digit3Image;
	public Image digit4Image;
	public Image pinkImage;
	public Image ribbonLeftImage;
	public Image ribbonRightImage;
	public Image levelImage;
	public Image levelFillImage;
	public Image levelEmptyImage;
	public Image progressImage;
	public Image progressEndImage;
	public Image progressBarImage;
	public Image headerSmallImage;
	public Image exitImage;
	public Image helpIconImage;
	/**
	 * These three public sheets use fixed cells of 24 by 24, 17 by 11 and 20 by 20 pixels.
	 */
	public SpriteSheet itemSlot;
	public SpriteSheet coinSlot;
	public SpriteSheet iconSlot;

	public Image gridImage;
	public Image[] arrowImages;

	public Image tickImage;

	/**
	 * Cut into 31 by 33 pixel cells.
	 */
	public SpriteSheet mainCanvasSlot;

	public SpriteSheet shopBanner; // 7 frames stacked vertically
	
	/**
	 * Static header texts for a four-column table; final fixes the array reference, not its
	 * entries.
	 */
	public static final String[] tableColumnLabels = { "Hạng", "Tên", "Tiền", "KQ" };
	/**
	 * Entry i is built from cropIds[i] for i below cropIds.length; the last entry is the extra
	 * sheet.
	 */
	public SpriteSheet[] fishSheets;
    /**
     * Each private sheet is reached only through one helper: buttonSprite by drawButton,
     * roundIconSprite by drawSmallButton, smallButtonSprite by drawItemSlot, slotSprite by
     * drawIcon, iconSlotSprite by drawIconSlot, smallSlotSprite by drawSlot.
     */
    private SpriteSheet buttonSprite;
    private SpriteSheet roundIconSprite;
    private SpriteSheet smallButtonSprite;
    private SpriteSheet slotSprite;
    private SpriteSheet iconSlotSprite;
    private SpriteSheet smallSlotSprite;
    public Image barImage;
    public Image signImage;
    public Image boardImage;
    public Image cloudImage;
    public Image sparkImage;
    /**
     * Public 21 by 21 sheet that no draw helper in this class reads.
     */
    public SpriteSheet smallButton;
    /**
     * Drawn by drawCoinSlot, which also passes a transform.
     */
    public SpriteSheet circleButton;
    /**
     * 8 by 8 cells, drawn by drawCircleButton rather than circleButton.
     */
    private SpriteSheet dotSprite;
	// the hub map (FarmScreen2); the login scene draws several of them too
	public Image skyImage;
	public Image hillImage;
	public Image treeImage;
	public Image bushImage;
	public Image tuftImage;
	public Image flowerImage;
	public Image fenceImage;
	public Image barrelImage;
	public Image cartImage;
	public Image wellImage;
	public Image hutImage;
	public Image rockImage;
	public Image stumpImage;
	public Image boulderImage;
	public Image shrubImage;
	public Image shrubTwoImage;
	public Image mailboxImage;
	public Image pillarImage;
	public Image groundImage;
	public Image stoneImage;
	public Image hayImage;
	public Image lowFenceImage;
	public Image lowBushImage;
	public Image tileImage;
	public Image plankImage;
	public Image frontImage;
	// the pond and the pen
	public Image grassImage;
	// the pen (VisitorScreen)
	public Image treeBorderImage;
	public Image largeTreeImage;
	public Image smallTreeImage;
	public Image mushroomImage;
	// the login scene
	public Image topTileImage;
	public Image rightHillImage;
	public Image leftHillImage;
	public Image horizonTileImage;
	public Image leftSceneryImage;
	public Image rightSceneryImage;
	public Image farLeftImage;
	public Image leftEdgeImage;
	public Image middleImage;
	public Image middleLeftImage;
	public Image centerImage;
	public Image leftImage;
	public Image rightImage;
	// the garden (FarmScreen)
	public Image fenceTile;
	public Image soilTile;
	public Image groundDecorImage;
	public Image horizonDecorImage;
	public Image edgeDecorImage;
	public Image rightHorizonImage;
	public Image rightGroundImage;
	public Image cornerDecorImage;
	public Image backdropImage;
	public Image centerDecorImage;
	public Image baseImage;
	public Image rowTileImage;
	public Image rowEndImage;
	// the fishing game (FarmScene, ScrollButton)
	public Image bobberImage;
	public Image background;
	public Image arrowUpImage;
	// the card room
	public Image chatButtonImage;
	// the player card
	public Image selectedIcon;
	// pen animals
	public Image atlas;
	/**
	 * Two images loaded last, just before the loader closes.
	 */
	public Image[] shadowImages;
	/**
	 * Each id is loaded as three frames stacked vertically. fishSheets holds one extra sheet after
	 * these, from resource 43.
	 */
	public final int[] cropIds = { 40, 39, 38, 37, 105, 48, 41 };

	static {
		// getAppProperty returns null when the property is not defined in the application
		// descriptor or manifest.
		String providerIdText = NongTraiHoangCungMidlet.instance.getAppProperty("provider_id");
		// Missing or empty text falls back to 0; any other non-numeric text makes parseInt throw,
		// which fails class initialisation.
		if (providerIdText == null || providerIdText.equals(""))
			providerIdText = "0";
		providerId = Integer.parseInt(providerIdText);
		instance = new GameImages();
	}
	
	/**
	 * Both int arguments besides x and y are ignored; frame 0 of the 33 by 30 roundIconSprite is
	 * always drawn with no transform.
	 */
	public final void drawSmallButton(Graphics g, int unusedFrame, int x, int y, int unused) {
	    roundIconSprite.drawFrame(0, x, y, 0, g);
	}
	
	/**
	 * Draws the given frame of the 30 by 20 button sheet untransformed; the last argument is
	 * ignored.
	 */
	public final void drawButton(Graphics g, int frame, int x, int y, int unused) {
	    buttonSprite.drawFrame(frame, x, y, 0, g);
	}

	/**
	 * Fills then outlines the same 10 by 10 box with arc size 10, giving a circle, and leaves the
	 * Graphics colour set to black.
	 */
	public static void drawRoundIcon(Graphics g, int x, int y) {
		// Tạo hình tròn màu xanh lá với viền đen
		g.setColor(0x00ff00); // Màu xanh lá (0, 255, 0)
		g.fillRoundRect(x, y, 10, 10, 10, 10);
		g.setColor(0x000000); // Màu đen (0, 0, 0)
		g.drawRoundRect(x, y, 10, 10, 10, 10);
	}
	
	/**
	 * Uses the 8 by 8 dotSprite, not circleButton; the last argument is ignored.
	 */
	public final void drawCircleButton(Graphics g, int frame, int x, int y, int unused) {
	    dotSprite.drawFrame(frame, x, y, 0, g);
	}
	
	/**
	 * Draws from the 25 by 25 smallSlotSprite with no transform.
	 */
	public final void drawSlot(Graphics g, int frame, int x, int y) {
	    smallSlotSprite.drawFrame(frame, x, y, 0, g);
	}
	
	/**
	 * Draws from the 17 by 17 smallButtonSprite; the last argument is ignored.
	 */
	public final void drawItemSlot(Graphics g, int frame, int x, int y, int unused) {
	    smallButtonSprite.drawFrame(frame, x, y, 0, g);
	}
	
	/**
	 * One of two helpers that pass the caller's transform through to the sheet, here the 21 by 21
	 * circleButton.
	 */
	public final void drawCoinSlot(Graphics g, int frame, int x, int y, int transform) {
	    circleButton.drawFrame(frame, x, y, transform, g);
	}
	
	/**
	 * Draws from the 21 by 21 slotSprite with no transform.
	 */
	public final void drawIcon(Graphics g, int frame, int x, int y) {
	    slotSprite.drawFrame(frame, x, y, 0, g);
	}
	
	/**
	 * Passes the caller's transform to the 25 by 16 iconSlotSprite.
	 */
	public final void drawIconSlot(Graphics g, int frame, int x, int y, int transform) {
	    iconSlotSprite.drawFrame(frame, x, y, transform, g);
	}
	
	public GameImages() {
		Date nowDate = new Date();
		Calendar cal = Calendar.getInstance();
		cal.setTime(nowDate);
		// Every load below happens between this open and the close at the end of the constructor.
		ImageLoader.open();
		cal.get(Calendar.HOUR_OF_DAY);

		spinCellImage = ImageLoader.load(93);
		spinHighlightImage = ImageLoader.load(94);

		buttonImage = ImageLoader.load(83);
		frameTilesImage = ImageLoader.load(99);
		arrowImage = ImageLoader.load(0);
		cardBackImage = ImageLoader.load(4);
		cardFaceImage = ImageLoader.load(3);
		cardGlyphsImage = ImageLoader.load(16);
		// Must follow the card loads above; the target width is twice the source width divided by
		// 3 in integer maths, so 31 pixels become 62 / 3 = 20.
		narrowCardFace = scaleImage(cardFaceImage,
				(cardFaceImage.getWidth() << 1) / 3, cardFaceImage.getHeight());
		narrowCardBack = scaleImage(cardBackImage,
				(cardBackImage.getWidth() << 1) / 3, cardBackImage.getHeight());
		bannerImage = ImageLoader.load(28);
		cornerImage = ImageLoader.load(89);
		frameEdgeImage = ImageLoader.load(91);
		tabImage = ImageLoader.load(34);
		panelBorderImage = ImageLoader.load(29);
		checkImage = ImageLoader.load(56);
		headerImage = ImageLoader.load(66);
		headerLeftImage = ImageLoader.load(67);
		headerRightImage = ImageLoader.load(68);
		headerMidImage = ImageLoader.load(69);
		headerEndImage = ImageLoader.load(70);
		closeImage = ImageLoader.load(46);
		helpImage = ImageLoader.load(47);
		coinIconImage = ImageLoader.load(36);
		tagImage = ImageLoader.load(106);
		moneyImage = ImageLoader.load(60);
		starImage = ImageLoader.load(74);
		ribbonImage = ImageLoader.load(73);
		dialogImage = ImageLoader.load(82);
		pointerImage = ImageLoader.load(57);
		lockImage = ImageLoader.load(62);
		infoImage = ImageLoader.load(44);
		warnImage = ImageLoader.load(45);
		dotImage = ImageLoader.load(92);
		shadowImage = ImageLoader.load(96);
		highlightImage = ImageLoader.load(97);
		focusImage = ImageLoader.load(98);
		rankImage = ImageLoader.load(100);
		friendImage = ImageLoader.load(102);
		digit0Image = ImageLoader.load(51);
		digit1Image = ImageLoader.load(52);
		digit2Image = ImageLoader.load(53);
		digit3Image = ImageLoader.load(54);
		digit4Image = ImageLoader.load(55);
		pinkImage = ImageLoader.load(49);
		ribbonLeftImage = ImageLoader.load(107);
		ribbonRightImage = ImageLoader.load(108);
		levelImage = ImageLoader.load(75);
		levelFillImage = ImageLoader.load(76);
		levelEmptyImage = ImageLoader.load(77);
		progressImage = ImageLoader.load(78);
		progressEndImage = ImageLoader.load(79);
		progressBarImage = ImageLoader.load(80);
		headerSmallImage = ImageLoader.load(50);
		exitImage = ImageLoader.load(58);
		helpIconImage = ImageLoader.load(59);
		itemSlot = new SpriteSheet(ImageLoader.load(81), 24, 24);
		coinSlot = new SpriteSheet(ImageLoader.load(42), 17, 11);
		iconSlot = new SpriteSheet(ImageLoader.load(9), 20, 20);

		soundOnImages = new Image[3];
		soundOnImages[0] = ImageLoader.load(86);
		soundOnImages[1] = ImageLoader.load(87);
		soundOnImages[2] = ImageLoader.load(88);
		// Three entries filled from non-consecutive resource ids, in index order.
		rowBandImages = new Image[3];
		rowBandImages[0] = ImageLoader.load(64);
		rowBandImages[1] = ImageLoader.load(101);
		rowBandImages[2] = ImageLoader.load(90);
		bgImage = ImageLoader.load(85);
		frameImage = ImageLoader.load(84);


		cropImages = new Image[6];
		cropImages[0] = ImageLoader.load(30);
		cropImages[1] = ImageLoader.load(31);
		cropImages[2] = ImageLoader.load(33);
		cropImages[3] = ImageLoader.load(31);
		cropImages[4] = ImageLoader.load(33);
		cropImages[5] = ImageLoader.load(32);

		ImageLoader.load(18);

		coinImage = ImageLoader.load(20);

		sproutImage = ImageLoader.load(10);
		barImage = ImageLoader.load(35);
		signImage = ImageLoader.load(104);
		boardImage = ImageLoader.load(95);
		cloudImage = ImageLoader.load(109);
		sparkImage = ImageLoader.load(65);

		animalImages = new Image[4];
		animalImages[0] = ImageLoader.load(12);
		animalImages[1] = ImageLoader.load(13);
		animalImages[2] = ImageLoader.load(14);
		animalImages[3] = ImageLoader.load(15);
		panelImage = ImageLoader.load(21);
		iconImage = ImageLoader.load(63);
		cursorImage = ImageLoader.load(1);
		toolImage = ImageLoader.load(7);
		menuImage = ImageLoader.load(2);

		Image smallButtonImage = ImageLoader.load(27);
		smallButtonSprite = new SpriteSheet(smallButtonImage, 17, 17);

		Image buttonSpriteImage = ImageLoader.load(23);
		smallButton = new SpriteSheet(buttonSpriteImage, 21, 21);

		// This 33 by 30 sheet is the one drawSmallButton draws.
		Image iconListImage = ImageLoader.load(5);
		roundIconSprite = new SpriteSheet(iconListImage, 33, 30);

		Image buttonBackgroundImage = ImageLoader.load(17);
		buttonSprite = new SpriteSheet(buttonBackgroundImage, 30, 20);

		// Becomes the public circleButton used by drawCoinSlot.
		Image coinHoleImage = ImageLoader.load(8);
		circleButton = new SpriteSheet(coinHoleImage, 21, 21);

		Image slotSpriteImage = ImageLoader.load(11);
		slotSprite = new SpriteSheet(slotSpriteImage, 21, 21);

		// Cut into 25 by 16 cells for drawIconSlot.
		Image itemImage = ImageLoader.load(24);
		iconSlotSprite = new SpriteSheet(itemImage, 25, 16);

		gridImage = ImageLoader.load(19);

		arrowImages = new Image[2];
		arrowImages[0] = ImageLoader.load(26);
		arrowImages[1] = ImageLoader.load(25);

		tickImage = ImageLoader.load(6);

		Image mainCanvasImage = ImageLoader.load(22);
		mainCanvasSlot = new SpriteSheet(mainCanvasImage, 31, 33);

		Image shopBannerImage = ImageLoader.load(72);
		// Frame height is the image height divided by 7, so a 140 pixel tall image gives seven 20
		// pixel frames of full width.
		shopBanner = new SpriteSheet(shopBannerImage, shopBannerImage.getWidth(), shopBannerImage.getHeight() / 7);

		// Length is cropIds.length + 1, 8 here, leaving room for the sheet built after the loop.
		fishSheets = new SpriteSheet[cropIds.length + 1];
		// Declared outside the loop so that afterwards it equals cropIds.length and indexes the
		// extra slot.
		int i = 0;
		for (; i < cropIds.length; i++) {
			Image img = ImageLoader.load(cropIds[i]);
			fishSheets[i] = new SpriteSheet(img, img.getWidth(),
					img.getHeight() / 3);
		}
		Image img = ImageLoader.load(43);
		fishSheets[i] = new SpriteSheet(img, img.getWidth(), img.getHeight() / 3);

		Image dotSpriteImage = ImageLoader.load(103);
		dotSprite = new SpriteSheet(dotSpriteImage, 8, 8);

		Image slotImage = ImageLoader.load(61);
		smallSlotSprite = new SpriteSheet(slotImage, 25, 25);

		// the hub map (FarmScreen2); the login scene draws several of them too
		skyImage = ImageLoader.load(110);
		hillImage = ImageLoader.load(111);
		treeImage = ImageLoader.load(112);
		bushImage = ImageLoader.load(113);
		tuftImage = ImageLoader.load(114);
		flowerImage = ImageLoader.load(115);
		fenceImage = ImageLoader.load(116);
		barrelImage = ImageLoader.load(117);
		cartImage = ImageLoader.load(118);
		wellImage = ImageLoader.load(119);
		hutImage = ImageLoader.load(120);
		rockImage = ImageLoader.load(121);
		stumpImage = ImageLoader.load(122);
		boulderImage = ImageLoader.load(123);
		shrubImage = ImageLoader.load(124);
		shrubTwoImage = ImageLoader.load(125);
		mailboxImage = ImageLoader.load(126);
		pillarImage = ImageLoader.load(127);
		groundImage = ImageLoader.load(128);
		stoneImage = ImageLoader.load(129);
		hayImage = ImageLoader.load(130);
		lowFenceImage = ImageLoader.load(131);
		lowBushImage = ImageLoader.load(132);
		tileImage = ImageLoader.load(133);
		plankImage = ImageLoader.load(134);
		frontImage = ImageLoader.load(135);
		// the pond and the pen
		grassImage = ImageLoader.load(136);
		// the pen (VisitorScreen)
		treeBorderImage = ImageLoader.load(137);
		largeTreeImage = ImageLoader.load(138);
		smallTreeImage = ImageLoader.load(139);
		mushroomImage = ImageLoader.load(140);
		// the login scene
		topTileImage = ImageLoader.load(141);
		rightHillImage = ImageLoader.load(142);
		leftHillImage = ImageLoader.load(143);
		horizonTileImage = ImageLoader.load(144);
		leftSceneryImage = ImageLoader.load(145);
		rightSceneryImage = ImageLoader.load(146);
		farLeftImage = ImageLoader.load(147);
		leftEdgeImage = ImageLoader.load(148);
		middleImage = ImageLoader.load(149);
		middleLeftImage = ImageLoader.load(150);
		centerImage = ImageLoader.load(151);
		leftImage = ImageLoader.load(152);
		rightImage = ImageLoader.load(153);
		// the garden (FarmScreen)
		fenceTile = ImageLoader.load(154);
		soilTile = ImageLoader.load(155);
		groundDecorImage = ImageLoader.load(156);
		horizonDecorImage = ImageLoader.load(157);
		edgeDecorImage = ImageLoader.load(158);
		rightHorizonImage = ImageLoader.load(159);
		rightGroundImage = ImageLoader.load(160);
		cornerDecorImage = ImageLoader.load(161);
		backdropImage = ImageLoader.load(162);
		centerDecorImage = ImageLoader.load(163);
		baseImage = ImageLoader.load(164);
		rowTileImage = ImageLoader.load(165);
		rowEndImage = ImageLoader.load(166);
		// the fishing game (FarmScene, ScrollButton)
		bobberImage = ImageLoader.load(167);
		background = ImageLoader.load(168);
		arrowUpImage = ImageLoader.load(169);
		// the card room
		chatButtonImage = ImageLoader.load(170);
		// the player card
		selectedIcon = ImageLoader.load(171);
		// pen animals
		atlas = ImageLoader.load(172);
		shadowImages = new Image[2];
		shadowImages[0] = ImageLoader.load(173);
		shadowImages[1] = ImageLoader.load(174);

		// Closed after the last load; scaleImage works on already loaded images and needs no
		// loader.
		ImageLoader.close();
	}
	
	/**
	 * Reads the Refcode application property; null becomes the empty string and surrounding
	 * whitespace is trimmed, so the result is never null.
	 */
	public static String getRefCode() {
		String refcode = NongTraiHoangCungMidlet.instance.getAppProperty("Refcode");
		if (refcode == null)
			refcode = "";
		return refcode.trim();
	}

	// Nearest-neighbour scaling by drawing one clipped pixel at a time
	private static Image scaleImage(Image src, int newWidth, int newHeight) {
		// Each target pixel is clipped alone, and the source is offset so source pixel x *
		// srcWidth / newWidth lands on it. With srcWidth 30, newWidth 20 and x 5, source 7 is
		// drawn at dX -2. This costs one drawImage per target pixel.
		int srcWidth = src.getWidth();
		// Read once up front; the loops use these sizes to map every target pixel back to its
		// source position.
		int srcHeight = src.getHeight();
		// A mutable image, which MIDP fills white; a width or height of 0 or less makes
		// createImage throw IllegalArgumentException.
		Image tmpImg = Image.createImage(newWidth, newHeight);
		Graphics g = tmpImg.getGraphics();

		for (int y = 0; y < newHeight; y++) {
			for (int x = 0; x < newWidth; x++) {
				// The one-pixel clip makes the following drawImage change only pixel (x, y).
				g.setClip(x, y, 1, 1);
				int dX = x - (x * srcWidth / newWidth);
				// With equal heights, as for both card images, dY is y - y = 0 for every row.
				int dY = y - (y * srcHeight / newHeight);
				g.drawImage(src, dX, dY, Graphics.TOP | Graphics.LEFT);
			}
		}

		// createImage(Image) yields an immutable image, so the scaled result cannot be drawn on.
		return Image.createImage(tmpImg);
	}
}
