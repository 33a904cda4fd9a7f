/*
 * Counts down a number of seconds and draws the count centred at the top of the canvas. While the
 * timer is active, the count drops once every 25 ticks until it reaches zero. tick flips a flash
 * flag every second call, active or not, and paint alternates between the two fonts with it once
 * fewer than ten seconds remain.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class CountdownTimer {
    private boolean active = false;
    private boolean flashOn;
    private int elapsed;
    private int count;
    private int frameCounter;

    public final void activate(int seconds) {
        this.active = true;
        this.count = seconds;
        // elapsed is never cleared, here or in reset, so the 25-tick boundaries depend on earlier
        // ticks and activations. The first second after activate can therefore be shorter than 25
        // ticks.
        this.elapsed++;
    }

    public final void reset() {
        this.frameCounter = 0;
        this.count = 0;
        this.active = false;
    }

    public final void start() {
        this.active = true;
    }

    public final void stop() {
        this.active = false;
    }

    public final void tick() {
        this.frameCounter++;
        if (this.frameCounter % 2 == 0) {
            this.flashOn = !this.flashOn;
        }
        if (this.active) {
            this.elapsed++;
            if (this.elapsed % 25 == 0 && this.count > 0) {
                this.count--;
            }
        }
    }

    public final boolean isFinished() {
        // Also true before any activation and after reset, since count is zero then.
        return this.count == 0;
    }

    public final void paint(Graphics g) {
        if (this.count < 10 && this.flashOn) {
            TextRenderer.titleFont.drawText(g, new StringBuffer().append(this.count).toString(), GameCanvas2.canvasWidth >> 1, 2, 1);
        } else {
            TextRenderer.bodyFont.drawText(g, new StringBuffer().append(this.count).toString(), GameCanvas2.canvasWidth >> 1, 2, 1);
        }
    }
}
