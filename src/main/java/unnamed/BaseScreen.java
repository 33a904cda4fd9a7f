/*
 * Base for the game's screens. It paints black side bars, then subclass content, an overlay and a
 * soft-key bar, and turns key and pointer input into delayed soft-key commands. A press on a soft
 * key sets that key's tick counter to 3. update counts the counter down each tick and runs the
 * bound command when it reaches 1, so the label is drawn pressed for two frames before the action
 * fires. Key flags and hold counters are GameCanvas2's static arrays, which update reads and
 * clears. Subclasses override the empty hooks onUpdate, paintContent, paintOverlay, onShow and
 * onDrag.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class BaseScreen {

    /**
     * Copied from the canvas size when the screen is constructed; later changes to
     * GameCanvas2.canvasWidth or canvasHeight do not reach an existing screen.
     */
    public int screenWidth = GameCanvas2.canvasWidth;
    public int screenHeight = GameCanvas2.canvasHeight;
    public MenuEntry leftCommand, rightCommand, centerCommand;
    protected int leftPressTicks = 0;
    protected int rightPressTicks = 0;
    protected int centerPressTicks = 0;
    private int lastPointerY;

    public final void paint(Graphics g) {
        g.setColor(0);
        // Content is laid out for a 240-pixel column centred on screen. On a 320-wide screen
        // offSet is 40, so the bars cover x 0..39 and 280..319. Below 240 pixels of width offSet
        // is negative and neither bar is drawn.
        int offSet = (screenWidth - 240) >> 1;
        int dstX = offSet + 240;
        if (offSet > 0) { //Left
            g.fillRect(0, 0, offSet, screenHeight);
        }
        if (dstX < screenWidth) { //Right
            g.fillRect(dstX, 0, screenWidth - dstX, screenHeight);
        }

        // The soft-key bar is painted last, so it stays on top of the content and the overlay.
        paintContent(g);
        paintOverlay(g);
        paintSoftKeys(g);
    }

    public final void update() {
        // Countdown example: a press sets 3; this tick makes it 2, the next makes it 1 and runs
        // the command, and the one after makes it 0. The command fires on reaching 1, so each
        // press runs it once.
        if (leftPressTicks > 0) {
            leftPressTicks--;
        }
        if (leftPressTicks == 1) {
            leftCommand.command.execute();
        }

        if (rightPressTicks > 0) {
            rightPressTicks--;
        }
        if (rightPressTicks == 1) {
            rightCommand.command.execute();
        }

        if (centerPressTicks > 0) {
            centerPressTicks--;
        }
        if (centerPressTicks == 1) {
            centerCommand.command.execute();
        }

        // Scans key slots 0 to 20. A pending press flag is delivered once to onKeyPressed and then
        // cleared, and a positive hold count grows by one every tick.
        for (int i = 0; i < 21; i++) {
            if (GameCanvas2.keyHeld[i]) {
                onKeyPressed(i);
                GameCanvas2.keyHeld[i] = false;
            }
            if (GameCanvas2.keyCounts[i] > 0) {
                GameCanvas2.keyCounts[i]++;
                // Auto-repeat begins after 10 ticks and then fires every other tick: counts 12, 14
                // and 16 call onKeyRepeat, while 11 and 13 do not.
                if (GameCanvas2.keyCounts[i] > 10 && (GameCanvas2.keyCounts[i] - 10) % 2 == 0) {
                    onKeyRepeat(i);
                }
            }
        }

        // Subclass logic runs after this tick's soft-key commands and key events have been
        // handled.
        onUpdate();
    }

    protected void onUpdate() {
    }

    protected void paintContent(Graphics g) {
    }

    protected void paintOverlay(Graphics g) {
    }

    protected void paintSoftKeys(Graphics g) {
        // softkey bar
        g.setColor(300012);
        // 16-pixel bar along the bottom edge; onPointerPressed hit-tests the same 16-pixel band.
        g.fillRect(0, screenHeight - 16, screenWidth, 16);
        g.setColor(24329);
        g.drawLine(0, screenHeight - 16, screenWidth, screenHeight - 16);

        if (leftCommand != null && leftCommand.command != null) {
            // A pressed label is drawn one pixel lower than a released one for as long as its
            // counter is positive. The baseline comes from the title font height.
            if (leftPressTicks > 0) { //Press down
                TextRenderer.bodyFont.drawString(g, leftCommand.label, 1, screenHeight - TextRenderer.titleFont.getHeight() + 2, 0);
            } else {
                TextRenderer.bodyFont.drawString(g, leftCommand.label, 1, screenHeight - TextRenderer.titleFont.getHeight() + 1, 0);
            }
        }
        if (rightCommand != null && rightCommand.command != null) {
            if (rightPressTicks > 0) { //Press down
                TextRenderer.bodyFont.drawString(g, rightCommand.label, screenWidth - 1, screenHeight - TextRenderer.titleFont.getHeight() + 2, 2);
            } else {
                TextRenderer.bodyFont.drawString(g, rightCommand.label, screenWidth - 1, screenHeight - TextRenderer.titleFont.getHeight() + 1, 2);
            }
        }
        if (centerCommand != null && centerCommand.command != null) {
            if (centerPressTicks > 0) { //Press down
                TextRenderer.bodyFont.drawString(g, centerCommand.label, screenWidth / 2, screenHeight - TextRenderer.titleFont.getHeight() + 2, 1);
            } else {
                TextRenderer.bodyFont.drawString(g, centerCommand.label, screenWidth / 2, screenHeight - TextRenderer.titleFont.getHeight() + 1, 1);
            }
        }
    }

    public void onShow() {
    }

    /**
     * Key 17 arms the left command, 18 the right and 16 the centre, each only when an entry with a
     * non-null command is bound. onKeyRepeat forwards here, so repeats re-arm the same counters.
     */
    public void onKeyPressed(int keyCode) {
        if (leftCommand != null) {
            if (keyCode == 17) {
                if (leftCommand.command != null) {
                    leftPressTicks = 3; //Press down
                }
            }
        }
        if (rightCommand != null) {
            if (keyCode == 18) {
                if (rightCommand.command != null) {
                    rightPressTicks = 3; //Press down
                }
            }
        }
        if (centerCommand != null) {
            if (keyCode == 16) {
                if (centerCommand.command != null) {
                    centerPressTicks = 3; //Press down
                }
            }
        }
    }

    public void onKeyRepeat(int keyCode) {
        onKeyPressed(keyCode);
    }

    public void onPointerPressed(int x, int y) {
        // Stored first so that a following pointerDragged measures from this press.
        lastPointerY = y;
        if (leftCommand != null || rightCommand != null || centerCommand != null) {
            // Only presses in the bottom 16-pixel bar can hit a soft key.
            if (y >= screenHeight - 16) {
                if (leftCommand != null && x <= screenWidth / 2) { //Button [Left]
                    // The left hit area runs from x 0 to the label's title-font width plus 4 and
                    // lies within the left half of the screen. For a 30-pixel label, x 0..33
                    // counts.
                    if (x < TextRenderer.titleFont.stringWidth(leftCommand.label) + 4) { //Press down
                        if (leftCommand.command != null) {
                            leftPressTicks = 3;
                            // Returning here keeps one press from also arming the centre command
                            // where the areas overlap.
                            return;
                        }
                    }
                }

                if (rightCommand != null && x > screenWidth / 2) { //Button [Right]
                    // Mirror of the left test, measured from the right edge within the right half.
                    if (x >= screenWidth - TextRenderer.titleFont.stringWidth(rightCommand.label) - 4) { //Press down
                        if (rightCommand.command != null) {
                            rightPressTicks = 3;
                            return;
                        }
                    }
                }

                // The centre test is strict on both sides. For a 40-pixel label on a 240-wide
                // screen, (240-40)/2 = 100 and (240+40)/2 = 140, so x 101..139 arms it.
                if (centerCommand != null && x > (screenWidth - TextRenderer.titleFont.stringWidth(centerCommand.label)) / 2 && x < (screenWidth + TextRenderer.titleFont.stringWidth(centerCommand.label)) / 2) {
                    if (centerCommand.command != null) {
                        centerPressTicks = 3;
                    }
                }
            }
        }
    }

    /**
     * The drag delta is y against the last stored position, which onPointerPressed sets.
     */
    public final void pointerDragged(int y) {
        onDrag(y - lastPointerY);
        lastPointerY = y;
    }

    protected void onDrag(int dy) {
    }
}
