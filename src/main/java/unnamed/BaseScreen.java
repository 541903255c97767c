package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.Game;

/**
 * A full screen. onEnter makes it current; each frame the game loop calls handleInput (unless a
 * dialog or the popup menu has the input), then update, then paint. The soft keys and their
 * labels come from SoftKeyScreen.
 */
public class BaseScreen extends SoftKeyScreen {
    public static int rowHeight = TextRenderer2.font.getLineHeight();
    public static int barSize = 20;
    public static Hotspot[] softKeyPositions = {
        new Hotspot(0, Game.screenHeight - 22),
        new Hotspot(Game.centerX - 20, Game.screenHeight - 22),
        new Hotspot(Game.screenWidth - 40, Game.screenHeight - 22) };
    public static int headerY;
    public boolean loaded;
    public int focusIndex;
    public int x;
    public int y;
    public int width;
    public int height;
    /** Widgets (effects) that live on this screen; updateEffects drops the ones no longer visible. */
    public Vector effects = new Vector();
    /** effects under the name that the garden uses. */
    public Vector overlays = effects;
    public int scrollX;
    public int scrollY;
    public int targetScrollX;
    public int targetScrollY;
    public int scrollXStep;
    public int scrollYStep;
    public int scrollXAccum;
    public int scrollYAccum;
    public int worldWidth;
    public int maxScrollY;
    public String tickerText;
    public int tickerX;
    public int tickerWidth;
    public int tickerLoops;

    public void onEnter() {
        Game.currentScreen = this;
        loaded = true;
    }

    public void handleInput() {
        updateSoftKeys();
    }

    public void update() {
    }

    public void layout() {
    }

    public void goBack() {
    }

    public void leave() {
    }

    public void reset() {
    }

    public final void updateSoftKeys() {
        super.update();
    }

    public final void drawSoftKeys(Graphics g) {
        super.paint(g);
    }

    public final void updateEffects() {
        for (int i = effects.size() - 1; i >= 0; i--) {
            Widget widget = (Widget) effects.elementAt(i);
            widget.update();
            if (!widget.visible) {
                effects.removeElementAt(i);
            }
        }
    }

    public final void paintEffects(Graphics g) {
        for (int i = 0; i < effects.size(); i++) {
            ((Widget) effects.elementAt(i)).paint(g);
        }
    }
}
