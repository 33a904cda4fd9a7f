package unnamed;

import javax.microedition.lcdui.Font;

/**
 * The body face: messages, scores, counters.
 */
public final class Hud extends FontRenderer {
    Hud() {
        // Plain white, the same as the FontRenderer default.
        super(Font.STYLE_PLAIN, 0xFFFFFF);
    }
}
