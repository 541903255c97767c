/*
 * A shared popup that collects two typed values over whatever screen was current when showCard
 * ran, with a close button on the left soft key and a pay button on the right. showCard rebuilds
 * the layout and fields, saves the screen beneath and enters. update slides the fields into their
 * column, handleInput moves focus by tap or by keys 2 and 8, onKey feeds keys to the focused
 * field, and paint draws the saved screen before the panel. paint and onClose use the saved
 * screen, so showCard must run before either of them.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.Game;

/**
 * 充值卡输入界面。
 * 用户在此输入充值卡的卡号和序列号。
 */
public final class CardRechargeScreen extends BaseScreen {

    // 界面标题
    private String title;
    /**
     * Each label is drawn left of the field with the same index, so the label count fixes the
     * field count at two.
     */
    private String[] labels = { "M\u00E3 s\u1ED1 th\u1EBB", "S\u1ED1 series" };
    private InputField[] items;

    /**
     * Created on the first getInstance call and reused after that.
     */
    private static CardRechargeScreen instance;

    /**
     * Index of the focused field, wrapped into 0..items.length-1 by keys 2 and 8.
     */
    private int selectedIndex = 0;

    private MenuItem2 closeButton;
    private MenuItem2 payButton;
    /**
     * Entry passed to showCard; its text goes into the title and its caption decides whether the
     * second field gets input mode 1.
     */
    WrappedTextItem cardInfo;
    /**
     * Screen under this popup, saved by showCard, painted behind the panel and re-entered by
     * onClose.
     */
    private BaseScreen parentScreen;
    /**
     * Fields are 80 px narrower than the panel and rest 70 px in from its left edge, which leaves
     * room for the labels drawn at x + 10.
     */
    private int itemWidth;
    private int itemX;

    public static CardRechargeScreen getInstance() {
        if (instance == null) instance = new CardRechargeScreen();
        // Each fetch clears the first field, but showCard then replaces the whole array with new
        // fields.
        instance.items[0].setText("");
        return instance;
    }

    public void showCard(WrappedTextItem info) {
        this.title = "N\u1EA1p Ti\u1EC1n " + info.text;
        this.parentScreen = Game.currentScreen;

        this.leftKey = closeButton;
        this.rightKey = payButton;
        this.cardInfo = info;
        this.labels = new String[] { "M\u00E3 s\u1ED1 th\u1EBB", "S\u1ED1 series" };
        // Screens wider than 160 px get a panel of panelWidth, centred both ways; narrower ones
        // get a full-width panel 10 px from the top.
        if (Game.screenWidth > 160) {
            this.width = Game.panelWidth;
            this.x = (Game.screenWidth - this.width) / 2;
            // Two rows plus 40 px; for example, rowHeight 20 gives 2 * 22 + 40 = 84.
            this.height = labels.length * (this.rowHeight + 2) + 20 + 20;
            this.y = (Game.screenHeight - this.height) / 2;
        } else {
            this.width = Game.screenWidth;
            this.x = 0;
            this.height = labels.length * (this.rowHeight + 2) + 20 + 20;
            this.y = 10;
        }
        this.itemWidth = this.width - 80;
        this.itemX = this.x + 70;
        int baseY = this.y + 15;
        // The first field sits half a row below baseY, and each later one is rowHeight + 4 lower.
        // With y 100 and rowHeight 20 that gives 126 and then 150.
        int centerY = baseY + (rowHeight+2) / 2 ;
        // The fields are new on every call and their x is not set here, so update slides each one
        // from its starting x to itemX.
        this.items = new InputField[this.labels.length];
        for (int i = 0; i < this.labels.length; i++) {
            this.items[i] = new InputField();
            this.items[i].y = centerY;
            this.items[i].width = this.itemWidth;
            this.items[i].height = rowHeight+2;
            // The first field always gets input mode 1; the second gets it only when the caption
            // is "0", "2", "3" or "4".
            if (i == 0 || info.caption.equals("0") || info.caption.equals("2")
                    || info.caption.equals("3") || info.caption.equals("4")) {
                this.items[i].setInputMode(1);
            }
            this.items[i].focused = false;
            centerY += this.rowHeight + 4;
        }
        this.items[0].focused = true;
        this.selectedIndex = 0;
        // The middle key takes the first field's command, to match the focus set just above.
        this.midKey = this.items[0].command;
        super.onEnter();
    }

    /**
     * Builds a panel sized for four rows, plus the fields and both buttons; showCard later
     * recomputes the size and rebuilds the fields for two rows.
     */
    public CardRechargeScreen() {
        if (Game.screenWidth > 160) {
            this.width = Game.panelWidth;
            this.x = (Game.screenWidth - this.width) / 2;
            this.height = 4 * (this.rowHeight + 2) + 10 + 30;
            this.y = (Game.screenHeight - this.height) / 2;
        } else {
            this.width = Game.screenWidth;
            this.x = 0;
            this.height = 4 * (this.rowHeight + 2) + 10 + 30;
            this.y = 10;
        }
        this.itemWidth = this.width - 80;
        this.itemX = this.x + 70;
        int baseY = this.y + 15;
        int centerY = baseY + (rowHeight+2) / 2 ;
        this.items = new InputField[this.labels.length];
        for (int i = 0; i < this.labels.length; i++) {
            this.items[i] = new InputField();
            this.items[i].y = centerY;
            this.items[i].width = this.itemWidth;
            this.items[i].height = rowHeight+2;
            if (i == 0)
                this.items[i].setInputMode(1);
            this.items[i].focused = false;
            centerY += this.rowHeight + 4;
        }
        this.items[0].focused = true;
        // Pay runs CardTopUpAction on this screen, and close runs ShopBackAction on it.
        this.payButton = new MenuItem2("N\u1EA1p", new CardTopUpAction(this));
            this.closeButton = new MenuItem2("\u0110\u00F3ng", new ShopBackAction(this));
    }

    /**
     * All three soft keys are cleared before the saved screen is re-entered.
     */
    public void onClose() {
        this.rightKey = null;
        this.midKey = null;
        this.leftKey = null;
        this.parentScreen.onEnter();
    }

    @Override
    public void update() {
        for (int i = 0; i < this.items.length; i++) {
            InputField item = this.items[i];
            // Shift binds looser than +, so each frame adds (1 + itemX - x) >> 1. From x 0 toward
            // 70 the field steps to 35, 53, 62, 66, 68, 69 and then 70.
            if (item.x != this.itemX)
                item.x += 1 + this.itemX - item.x >> 1;
            item.update();
        }
    }

    @Override
    public void handleInput() {
        // A tap focuses the field under the pointer and unfocuses the rest. A tap outside every
        // field leaves none focused and keeps selectedIndex.
        if (Game.pointerTapped) {
            InputField item;
            for (int i = 0, n = this.items.length; i < n; i++) {
                item = this.items[i];
                if (Game.isPointerIn(item.x, item.y,
                        item.width, item.height)) {
                    this.selectedIndex = i;
                    item.focused = true;
                    this.midKey = item.command;
                } else {
                    item.focused = false;
                }
            }
        }
        // 键 2 向上移动选择，键 8 向下移动选择
        if (Game.keys[2]) {
            this.selectedIndex--;
            if (this.selectedIndex < 0)
                this.selectedIndex = this.items.length - 1;
        } else if (Game.keys[8]) {
            this.selectedIndex++;
            if (this.selectedIndex >= this.items.length)
                this.selectedIndex = 0;
        }
        // After a key step, focus and the middle key follow selectedIndex.
        if (Game.keys[2] || Game.keys[8]) {
            Game.clearKeys();
            for (int i = 0, n = this.items.length; i < n; i++) {
                InputField item = this.items[i];
                if (this.selectedIndex == i) {
                    item.focused = true;
                    if (i == 2)
                        this.midKey = null;
                    else
                        this.midKey = item.command;
                }
                item.focused = this.selectedIndex == i;
            }
        }
        super.handleInput();
    }

    @Override
    public void onKey(int action) {
        // Keys reach every field marked focused; when none is focused, only the base screen sees
        // the key.
        for (int i = 0, n = this.items.length; i < n; i++) {
            if (this.items[i].focused) {
                this.items[i].keyPressed(action);
            }
        }
        super.onKey(action);
    }

    @Override
    public void paint(Graphics g) {
        // The saved screen is drawn first so the popup covers it. Resetting the translation makes
        // the panel coordinates absolute.
        this.parentScreen.paint(g);
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(this.x, this.y, this.width, this.height);
        ScrollingTextBox.drawBubble(g, this.x, this.y,
                this.width, this.height, 0);
        TextRenderer2.drawText(g, this.title, this.x + this.width / 2, this.y + 5, 1);
        for (int i = 0, n = this.labels.length; i < n; i++) {
            // Each label is drawn at x + 10, 4 px below the top of its field.
            TextRenderer2.drawText(g, this.labels[i], this.x + 10, this.items[i].y + 4, 4);
        }

        for (int i = 0, n = this.items.length; i < n; i++) {
            this.items[i].paint(g);
        }
        super.paint(g);
    }

    /**
     * Gives code in the package the live field array, not a copy.
     */
    static InputField[] getItems(CardRechargeScreen screen) {
        return screen.items;
    }

}
