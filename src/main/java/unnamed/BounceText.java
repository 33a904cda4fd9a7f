/*
 * Draws a line of text centred on the canvas, hidden until setVisible(true), that bobs two pixels
 * down and back; the owner calls update each frame to move the bob and paint to draw it.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class BounceText {
    ////////////// Tham số
    private boolean visible = false;
    ////////////// Trạng thái
    private int tick;
    private String text;
    private int x, baseY;
    private int bounceOffset;

    public BounceText() {
        x = GameCanvas2.canvasWidth >> 1;
        baseY = GameCanvas2.canvasHeight >> 1;
	}

    public final void setText(String value) {
        text = value;
    }

    public final void setVisible(boolean value) {
        visible = value;
    }

    public final void update() {
        ++tick;
        if (tick % 4 == 0) {
            // Toggles between 0 and 2 every fourth tick: tick 4 gives 2 and tick 8 gives 0.
            bounceOffset = 2 - bounceOffset;
        }
    }

    public final void paint(Graphics gr) {
        if (visible) {
            TextRenderer.titleFont.drawText(gr, text, x, baseY + bounceOffset, 1);
        }
    }
}
