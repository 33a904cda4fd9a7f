/*
 * Draws an image with its bottom centre at a set position, shifted by a vertical offset. Each
 * update advances a tick count; every period ticks the offset moves one pixel, and it reverses
 * direction on reaching plus or minus the amplitude.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class BouncingSprite {
    private Image image;
    private int posX;
    private int posY;
    private int direction;
    private int amplitude;
    private int period;
    private int tick;
    private int offset;

    public BouncingSprite(String imageName, int startTick) {
        this.image = ImageLoader.loadImage(imageName);
        this.direction = 1;
        this.period = 0;
        this.tick = startTick;
        this.amplitude = 0;
    }

    public final void setPosition(int x, int y) {
        this.posX = x;
        this.posY = y;
    }

    public final void setPeriod(int val) {
        this.period = val;
    }

    public final void setAmplitude(int val) {
        this.amplitude = val;
    }

    public final void update() {
        this.tick++;
        // period starts at 0, so setPeriod must be given a non-zero value before the first update,
        // or the modulo throws ArithmeticException. Example: with period 3 and amplitude 2, the
        // offset goes 0, 1, 2, 1, 0, -1, -2 on every third tick.
        if (this.tick % this.period == 0) {
            this.offset += this.direction;
            if (this.offset >= this.amplitude || this.offset <= -this.amplitude) {
                this.direction = -this.direction;
            }
        }
    }

    public final void paint(Graphics g) {
        // Subtracting half the width and the full height puts the image's bottom centre at the
        // position; a positive offset pushes it down.
        g.drawImage(this.image, 
            this.posX - (this.image.getWidth() >> 1), 
            this.posY - this.image.getHeight() + this.offset, 0);
    }
}
