/*
 * Full-screen logo splash that animates on its own thread, then starts the game. The constructor
 * loads the logo and starts run. Every 50 ms run redraws the white background and logo, overlays
 * white bands that uncover the logo outward from its centre in 10-pixel steps, and copies the
 * canvas size into GameCanvas2. The loop ends after 61 frames or on any key press or pointer
 * release. A final clean frame is drawn, then GameMIDlet.onSplashFinished and GameCanvas2.init are
 * called, in that order.
 */
package unnamed;

import com.asao.smsgame.main.GameMIDlet;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

public final class SplashScreen extends GameCanvas
        implements Runnable {

    private int counter = 0;
    private Graphics g;
    private int screenW;
    private int screenH;
    private int offsetY;
    private int effectIndex = 0;
    private int effectStep = 1;
    private int bounceCount = 0;
    private int direction = 1;
    private int effectSpacing = 10;
    private int centerY;
    /**
     * Overwritten in the constructor with one band per 10 pixels of half the logo height, plus
     * one. A logo 100 pixels high gives 100/2/10 + 1 = 6 bands.
     */
    private int maxEffects = 160 / effectSpacing;
    private boolean running;
    private boolean waiting = false;
    private Image img;

    public SplashScreen() {
        super(false);
        setFullScreenMode(true);
        g = getGraphics();
        img = ImageLoader.loadImage("asao");
        running = true;
        screenW = getWidth();
        screenH = getHeight();
        // The logo sits a fifth of its height above the screen centre; run places centerY with the
        // same offset.
        offsetY = img.getHeight() / 5;
        maxEffects = img.getHeight() / 2 / effectSpacing + 1;
        new Thread(this).start();
    }

    public final void run() {
        while (running) {
            drawFrame();
            // white bands that open step by step around the logo
            if (effectIndex < maxEffects) {
                centerY = screenH / 2 - offsetY;
                g.setColor(0xFFFFFF);
                // Everything above and below the open strip is painted white. The strip's
                // half-height grows by 10 pixels per band index, so band 0 leaves centerY-5 to
                // centerY+5 uncovered.
                g.fillRect(0, 0, screenW, centerY - (effectSpacing / 2) - effectIndex * effectSpacing);
                g.fillRect(0, centerY + (effectSpacing / 2) + effectIndex * effectSpacing, screenW, screenH - centerY + (effectSpacing / 2) + effectIndex * effectSpacing);
                int y = 0;
                y = centerY - (effectSpacing / 2) - effectIndex * effectSpacing;
                // At each edge, two bars of height 5 - effectStep shrink by one pixel per frame.
                // Band 0 draws heights 4, 3, 2 and 1; later bands start from step 0 and draw 5
                // down to 1.
                g.fillRect(0, y, screenW, (effectSpacing / 2) - effectStep);
                y += (effectSpacing) - ((effectSpacing / 2) - effectStep);
                g.fillRect(0, y, screenW, (effectSpacing / 2) - effectStep);
                // The lower edge mirrors the upper one, effectIndex * 10 pixels below the centre.
                y = centerY - (effectSpacing / 2) + effectIndex * effectSpacing;
                g.fillRect(0, y, screenW, (effectSpacing / 2) - effectStep);
                y += (effectSpacing) - ((effectSpacing / 2) - effectStep);
                g.fillRect(0, y, screenW, (effectSpacing / 2) - effectStep);
                effectStep += direction;
                // When the step reaches half the spacing, 5 pixels, the next band begins from step
                // 0 with direction 1; bounceCount stays at 0 here.
                if (effectStep >= effectSpacing / 2 || effectStep <= 0) {
                    if (bounceCount >= 0) {
                        bounceCount = 0;
                        effectIndex++;
                        effectStep = 0;
                        direction = 1;
                    } else {
                        bounceCount++;
                        direction = -direction;
                    }
                }
            }

            flushGraphics();
            counter++;
            if (counter > 0) {
                waiting = false;
            }
            // 61 frames of 50 ms give a splash of a little over three seconds, unless a key or tap
            // ends it sooner.
            if (counter > 60) {
                running = false;
            }

            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // Copied every frame, so GameCanvas2 holds the full-screen size by the time init runs.
            GameCanvas2.canvasWidth = getWidth();
            GameCanvas2.canvasHeight = getHeight();
        }

        // One frame without bands is shown before control passes on.
        drawFrame();
        flushGraphics();

        GameMIDlet.onSplashFinished();

        GameCanvas2.init();

        // Dropping the logo reference lets the image be garbage collected after the splash.
        img = null;
    }

    private void drawFrame() {
        screenW = getWidth();
        screenH = getHeight();
        g.setClip(0, 0, screenW, screenH);
        g.setColor(16777215);
        g.fillRect(0, 0, screenW, screenH);

        g.drawImage(img, screenW / 2, screenH / 2 - offsetY, Graphics.HCENTER | Graphics.VCENTER);
    }

    protected final void keyPressed(int i) {
        getKeyCode(Canvas.FIRE);
        // Any key ends the splash; the loop stops after finishing its current frame.
        running = false;
    }

    protected final void pointerReleased(int x, int y) {
        // A tap also ends the splash, taking effect when the pointer is released.
        running = false;
    }
}
