/*
 * Draws a background image centred on the canvas, with a wave strip cut from a five-frame vertical
 * sheet drawn over it. Every 8 updates the wave advances one step and rises 5 pixels. After step 7
 * it goes back to step 0 at its base height, so steps 5 to 7 show only the background.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class WaveBackground {
    private Image background = ImageLoader.loadImage("bg");
    /**
     * The subtraction binds before the shift, so this is (canvasWidth - width) / 2; for example,
     * (176 - 160) >> 1 = 8.
     */
    private int backgroundX = GameCanvas2.canvasWidth - this.background.getWidth() >> 1;
    private int backgroundY = GameCanvas2.canvasHeight - this.background.getHeight() >> 1;
    private Image waveImage = ImageLoader.loadImage("wave");
    private int waveWidth = this.waveImage.getWidth();
    /**
     * The five frames are stacked vertically, so each is one fifth of the image height.
     */
    private int waveFrameHeight = this.waveImage.getHeight() / 5;
    private int waveFrame;
    private int tick = 0;
    private int waveY;
    /**
     * Half the canvas height minus an eighth of it; a 208-pixel canvas gives 104 - 26 = 78.
     */
    private int baseY = (GameCanvas2.canvasHeight >> 1) - (GameCanvas2.canvasHeight >> 3);

    public WaveBackground() {
        this.waveY = this.baseY;
    }

    public final void update() {
        this.tick++;
        if (this.tick % 8 == 0) {
            this.waveFrame++;
            this.waveY -= 5;
            if (this.waveFrame > 8 - 1) {
                this.waveFrame = 0;
                this.waveY = this.baseY;
            }
        }
    }

    public final void paint(Graphics g) {
        g.drawImage(this.background, this.backgroundX, this.backgroundY, 0);
        // Only the first five steps of the eight-step cycle show a wave frame
        if (this.waveFrame < 5) {
            // The frame's bottom edge sits at waveY, so frame 4 is drawn 20 pixels higher than
            // frame 0.
            g.drawRegion(this.waveImage, 
                0, this.waveFrame * this.waveFrameHeight, this.waveWidth, this.waveFrameHeight, 0, 
                this.backgroundX, this.waveY - this.waveFrameHeight, 0);
        }
    }
}
