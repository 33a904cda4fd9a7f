/*
 * Wraps one small font and a fixed colour behind the TextFont methods. Measuring calls go straight
 * to the font, and drawing sets font and colour on the Graphics before each string, so no caller
 * state is relied on.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Draws text with the phone's own font; anchors are 0 left, 1 centre, 2 right, and y is the top.
 */
public class FontRenderer extends TextFont {
    private final Font font;
    private final int color;

    public FontRenderer() {
        this(Font.STYLE_PLAIN, 0xFFFFFF);
    }

    FontRenderer(int style, int color) {
        // The face is proportional and the size small; only style and colour vary between faces.
        this.font = Font.getFont(Font.FACE_PROPORTIONAL, style, Font.SIZE_SMALL);
        this.color = color;
    }

    public final int getHeight() {
        return font.getHeight();
    }

    public final int getLineHeight() {
        // Two pixels of spacing between lines: a 14-pixel font gives 16-pixel rows.
        return font.getHeight() + 2;
    }

    public final int getStringWidth(String str) {
        return font.stringWidth(str);
    }

    public final int stringWidth(String str) {
        return font.stringWidth(str);
    }

    public final int getCharWidth(char c) {
        return font.charWidth(c);
    }

    public final void drawString(Graphics g, String s, int x, int y, int anchor) {
        // Any anchor other than 1 or 2 draws left-aligned.
        int h = anchor == 1 ? Graphics.HCENTER : anchor == 2 ? Graphics.RIGHT : Graphics.LEFT;
        g.setFont(font);
        g.setColor(color);
        g.drawString(s, x, y, Graphics.TOP | h);
    }

    public final void drawText(Graphics g, String s, int x, int y, int anchor) {
        drawString(g, s, x, y, anchor);
    }
}
