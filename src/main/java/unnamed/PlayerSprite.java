/*
 * Animated player figure that steps left or right between 11 slots, 16 pixels apart, on a board
 * centred in a 176-pixel area, with an optional melon drawn above it. setState starts a move and
 * fixes its target x. update, called once per frame, advances the walk on every second tick, snaps
 * the figure onto the new slot on arrival and returns to idle state 0. draw paints whatever frame
 * and position update left.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class PlayerSprite {
    private static Image manImage;
    /**
     * The man sheet holds five frames side by side: frames 0 to 3 form the walk cycle and frame 4
     * is used by state 3.
     */
    private static int frameWidth = (manImage = ImageLoader.loadImage("man")).getWidth()/5;
    private static int frameHeight;
    private static Image melonImage = ImageLoader.loadImage("watermelon");

    private int state;
    private int ticks;
    private int slot;
    private int posY;
    private int frame;
    private int targetX;
    private int speed;
    private int posX;
    private int baseX;
    private boolean showMelon;

    public PlayerSprite()
    {
        this.slot = 0;
        // Shifts bind looser than + and -, so with a 240-pixel canvas this is (240 - 176 + 16) >>
        // 1 = 40, and slot 0 is drawn at x 40.
        this.baseX = GameCanvas2.canvasWidth - 176 + 16 >> 1;
        this.posX = this.baseX + (this.slot << 4);
        this.posY = ((GameCanvas2.canvasHeight - 176 >> 1) + 15);
        this.state = 0;
        this.frame = 0;
        this.showMelon = true;
        this.speed = 4;
    }

    /**
     * Any state change restarts the frame and tick counters. State 1 at slot 0 and state 2 at slot
     * 10 fall straight back to idle, which keeps the slot in the range 0 to 10.
     */
    public final void setState(int state) {
        this.state = state;
        this.frame = 0;
        this.ticks = 0;

        switch (state) {
            case 0:
                break;
            case 1:
                if (this.slot == 0) {
                    setState(0);
                    break;
                }
                // The target is one slot width away from the current x.
                this.targetX = (this.posX - 16);
                break;
            case 2:
                if (this.slot >= 10) {
                    setState(0);
                    break;
                }
                this.targetX = (this.posX + 16);
                break;
        }
    }

    public final void update() {
        this.ticks += 1;
        // Movement runs only on even ticks, so at speed 4 a 16-pixel step takes four moves, which
        // is eight update calls.
        if (this.ticks % 2 == 0) {
            switch (this.state) {
            case 0:
                break;
            case 1:
                // Adding 4 before the modulo keeps the reversed frame in 0 to 3 instead of letting
                // it go to -1.
                this.frame = ((this.frame - 1 + 4) % 4);
                this.posX -= this.speed;
                if (this.posX <= this.targetX) {
                    this.slot -= 1;
                    // Recomputing x from the slot removes any overshoot left by the step size.
                    this.posX = (this.baseX + (this.slot << 4));
                    setState(0);
                }
                break;
            case 2:
                this.frame = ((this.frame + 1) % 4);
                this.posX += this.speed;
                if (this.posX >= this.targetX) {
                    this.slot += 1;
                    this.posX = (this.baseX + (this.slot << 4));
                    setState(0);
                }
                break;
            case 3:
                // State 3 sets frame 4 on its first move tick and returns to idle on the next, so
                // the pose lasts two update calls.
                if (this.frame > 0) setState(0);
                else this.frame = 4;
                break;
            }
        }
    }

    public final void setShowMelon(boolean showMelon) {
        this.showMelon = showMelon;
    }

    public final int getPosY() {
        return this.posY;
    }

    public final int getState() {
        return this.state;
    }

    public final int getSlot() {
        return this.slot;
    }

    public final void draw(Graphics g) {
        // The figure is centred on posX and stands with its bottom edge on posY.
        g.drawRegion(manImage, this.frame * frameWidth, 0, frameWidth, frameHeight, 0, this.posX - (frameWidth >> 1), this.posY - frameHeight, 0);
        if (this.showMelon) {
            // The melon is centred on the same x, with its bottom 5 pixels above the figure's top
            // edge.
            g.drawImage(melonImage, this.posX - (melonImage.getWidth() >> 1), this.posY - melonImage.getHeight() - 5, 0);
        }
    }

    static {
        // This block runs after the field initialisers above, so manImage is already loaded when
        // it is read here.
        frameHeight = manImage.getHeight();
    }
}
