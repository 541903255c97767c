package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * Loads the numbered images from /img/&lt;id&gt;.png on the class path. open and close bracket a
 * batch of loads.
 */
public final class ImageLoader {
    private static boolean open;

    public static void open() {
        open = true;
    }

    public static Image load(int id) {
        try {
            return Image.createImage("/img/" + id + ".png");
        } catch (IOException e) {
            throw new RuntimeException("image " + id + " missing");
        }
    }

    public static void close() {
        open = false;
        System.gc();
    }
}
