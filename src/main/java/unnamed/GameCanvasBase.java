package unnamed;

import javax.microedition.lcdui.Font;

/**
 * The title face: titles, soft keys, banners.
 */
public final class GameCanvasBase extends FontRenderer {
    GameCanvasBase() {
        // Bold yellow, in the same small proportional face as the body text.
        super(Font.STYLE_BOLD, 0xFFFF00);
    }
}
