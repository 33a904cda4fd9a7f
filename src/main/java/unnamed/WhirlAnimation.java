/*
 * Plays a three-frame animation from one shared image with the frames side by side, changing frame
 * every fourth tick, and draws the current frame centred on a given point.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class WhirlAnimation {
    /**
     * Loaded once for all instances when the class is initialised.
     */
    private static Image image = ImageLoader.loadImage("whirl");
    private static int frameWidth = image.getWidth() / 3;
    private static int frameHeight = image.getHeight();
    private int frame = 0;
    private int counter = 0;

    public final void tick() {
        this.counter++;
        // Adding 2 before the modulo makes 0 wrap to 2, so the frames run 0, 2, 1, 0.
        if (this.counter % 4 == 0) {
            // Step backwards through the three frames
            this.frame = (3 - 1 + this.frame) % 3;
        }
    }

    public final void paint(Graphics g, int x, int y) {
        g.drawRegion(image, 
            frame * frameWidth, 0, frameWidth, frameHeight, 0, 
            x - (frameWidth >> 1), y - (frameHeight >> 1), 0);
    }
}
