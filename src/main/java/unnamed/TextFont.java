/*
 * Abstract font that reports line height, string and character widths, and draws a string at an
 * anchored point.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class TextFont {
    public abstract int getHeight();

    public abstract int getStringWidth(String str);

    public abstract int getCharWidth(char c);

    public abstract void drawString(Graphics g, String s, int x, int y, int anchor);
}
