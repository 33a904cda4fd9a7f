/*
 * Animates a ship drawn from a two-frame strip image that is loaded once for all instances. Every
 * eighth animate call flips the frame and moves a vertical offset by one pixel, reversing
 * direction at plus or minus range. paint draws the current half of the strip near perY, shifted
 * by that offset.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class ShipBobber {

    private static final Image shipImage;
    private static final int halfWidth;
    private static final int shipHeight;


    private int direction;
    private int tick;
    private int frame;
    private int offset;
    private int range;

    static {
        shipImage = ImageLoader.loadImage("ship");
        halfWidth = shipImage.getWidth() / 2;
        shipHeight = shipImage.getHeight();
    }


    public ShipBobber() {
        frame = 0;
        tick = 0;

        range = 1;
        offset = RandomSource.randomInt(3) - 1; // Random
        // An offset below range starts by stepping +1, and an offset already at range starts by
        // stepping -1.
        direction = offset < range ? 1 : -1;
    }

    public final void animate() {
        tick++;
        if (tick % 8 == 0) {
            frame = (frame + 1) % 2;

            offset += direction;
            // From offset 0 with direction 1 the offset steps to 1, which reaches range and flips
            // direction, then to 0, then to -1, which flips it back.
            if (offset >= range || offset <= -range) {
                direction = -direction;
            }
        }
    }

    public final void paint(Graphics gr, int perX, int perY) {
        // The frame picks the left or right half of the strip; the ship's bottom lands 5 pixels
        // below perY, plus the offset.
        gr.drawRegion(shipImage, frame * halfWidth, 0, halfWidth, shipHeight,
                Sprite.TRANS_NONE, perX, perY - shipHeight + 5 + offset, 0);
    }
}
