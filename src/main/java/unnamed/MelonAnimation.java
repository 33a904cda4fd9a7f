/*
 * Moves and draws a watermelon sprite with a wave image under it, one update call per tick. A
 * small state machine drives the motion. State 0 drifts down one pixel per tick; states 1 to 3 and
 * 6 step through per-tick offset tables, and state 4 through a table of zeros. When a table ends,
 * states 1 to 3 fall back to state 0, while 4 and 6 rest in state 5, which does not move. setState
 * restarts the table only when the state actually changes. A slow one-pixel bob is applied to the
 * melon image in every state.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MelonAnimation {

    /**
     * Each table pairs a row of x steps with a row of y steps of equal length. update applies
     * column stepIndex each tick, so the row length is the number of ticks the motion lasts: 22
     * here, 12 for B, 14 for C and 12 for D.
     */
    private final static int[][] wavePatternA = {
            //offset X
            {1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 0, 1, 0, 1, 0, 0, 1, 0, 0},
            //offset Y
            {0, 0, 0, 1, 0, 0, 1, 0, 0, 0, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1},};
    private final static int[][] wavePatternB = {
            //offset X
            {1, 0, 1, 1, 3, 3, 2, 2, 1, 1, 1, 0},
            //offset Y
            {2, 3, 4, 4, 5, 3, 3, 2, 2, 1, 1, 1},};
    private final static int[][] wavePatternC = {
            //offset X
            {2, 2, 2, 2, 2, 2, 2, 3, 2, 2, 1, 1, 1, 0},
            //offset Y
            {2, 2, 2, 2, 2, 2, 1, 3, 3, 2, 2, 1, 1, 1},};
    /**
     * Used by state 6 without mirroring. Its x steps sum to 2 and its y steps to 8, so the sprite
     * ends 2 pixels right and 8 pixels lower than it started.
     */
    private final static int[][] wavePatternD = {
            //offset X
            {2, 2, 3, -1, -1, -3, -5, -2, 2, 4, 2, -1},
            //offset Y
            {1, 1, 2, 4, 3, 2, -2, -3, -2, -2, 2, 2},};
    /**
     * All-zero rows, so state 4 holds the sprite still for 20 ticks before switching to state 5.
     */
    private final static int[][] wavePatternE = {
            //offset X
            new int[20],
            //offset Y
            new int[20],};
    private static Image watermelonImage;
    private static Image melonwaveImage;
    private int x;
    private int y;
    /**
     * state selects the motion in update, stepIndex is the current column of the active table, and
     * reversed mirrors the x steps for states 1 to 3.
     */
    private int state = 0;
    private int stepIndex = 0;
    private boolean reversed;

    static {
        // Both images load once, when the class initialises, and every instance shares them. A
        // missing file gives ImageLoader's 1 x 1 fallback image.
        watermelonImage = ImageLoader.loadImage("watermelon");
        melonwaveImage = ImageLoader.loadImage("melonwave");
    }
    /**
     * bobOffset swings between -1 and 1, and draw adds it only to the melon's y.
     */
    private int bobOffset;
    private int bobDirection;
    private int tickCount;

    public MelonAnimation() {
        bobOffset = 0;
        bobDirection = 1;
    }

    public final void update() {
        switch (state) {
            case 0:
                y++;
                break;
            case 1:
                // In states 1 to 3 the x step is added when reversed and subtracted otherwise,
                // while the y step is always added.
                if (reversed) {
                    x += wavePatternA[0][stepIndex];
                    y += wavePatternA[1][stepIndex];
                } else {
                    x -= wavePatternA[0][stepIndex];
                    y += wavePatternA[1][stepIndex];
                }
                stepIndex++;
                // Reaching the row length ends the motion and returns to drifting in state 0 with
                // the same mirroring.
                if (stepIndex >= wavePatternA[0].length) {
                    setState(0, reversed);
                }
                break;
            case 2:
                if (reversed) {
                    x += wavePatternB[0][stepIndex];
                    y += wavePatternB[1][stepIndex];
                } else {
                    x -= wavePatternB[0][stepIndex];
                    y += wavePatternB[1][stepIndex];
                }
                stepIndex++;
                if (stepIndex >= wavePatternB[0].length) {
                    setState(0, reversed);
                }
                break;
            case 3:
                if (reversed) {
                    x += wavePatternC[0][stepIndex];
                    y += wavePatternC[1][stepIndex];
                } else {
                    x -= wavePatternC[0][stepIndex];
                    y += wavePatternC[1][stepIndex];
                }
                stepIndex++;
                if (stepIndex >= wavePatternC[0].length) {
                    setState(0, reversed);
                }
                break;
            case 4:
                x += wavePatternE[0][stepIndex];
                y += wavePatternE[1][stepIndex];
                stepIndex++;
                if (stepIndex >= wavePatternE[0].length) {
                    setState(5, false);
                }
                break;
            case 5:
                break;
            case 6:
                x += wavePatternD[0][stepIndex];
                y += wavePatternD[1][stepIndex];
                stepIndex++;
                if (stepIndex >= wavePatternD[0].length) {
                    setState(5, false);
                }
                break;
        }

        tickCount++;
        // Every 8th tick the offset moves one step and reverses at ±1. Starting from 0 with
        // direction 1 it goes 1, 0, -1, 0, so a full swing takes 32 ticks.
        if (tickCount % 8 == 0) {
            bobOffset += bobDirection;
            if (bobOffset >= +1 || bobOffset <= -1) {
                bobDirection = -bobDirection;
            }
        }
    }

    public final void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public final int getX() {
        return x;
    }

    public final int getY() {
        return y;
    }

    public final void setState(int nextState, boolean reversed) {
        // A request for the current state is ignored, so repeated calls neither restart the table
        // nor change the mirroring.
        if (state != nextState) {
            this.reversed = reversed;
            state = nextState;
            stepIndex = 0;
            // Unreversed state 3 starts at column 1, skipping the first step, so it runs 13 ticks
            // instead of 14.
            if (nextState == 3 && reversed == false) {
                stepIndex++;
            }
        }
    }

    public final int getState() {
        return state;
    }

    /**
     * The melon is centred on (x, y) plus the bob offset. The wave image is centred horizontally,
     * with its top edge at y.
     */
    public final void draw(Graphics g) {
        g.drawImage(watermelonImage,
                x - (watermelonImage.getWidth() >> 1),
                y - (watermelonImage.getHeight() >> 1) + bobOffset,
                0);
        g.drawImage(melonwaveImage,
                x - (melonwaveImage.getWidth() >> 1),
                y,
                0);
    }
}
