package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * Loads PNG images from the jar root by bare name.
 */
public final class ImageLoader {

    private static ImageLoader instance;

    private ImageLoader() {
        instance = this;
    }

    private static Image loadPngImage(String path) {
        // "logo" becomes "/logo.png".
        path = "/" + path + ".png";

        try {
            return Image.createImage(path);
        } catch (IOException e) {
            System.out.println("Can not found: " + path);
            // A missing file yields a blank 1 x 1 image rather than an exception, so callers always
            // get an image.
            return Image.createImage(1, 1);
        }
    }

    public static Image loadImage(String name) {
        if (instance == null) {
            new ImageLoader();
        }

        return loadPngImage(name);
    }
}
