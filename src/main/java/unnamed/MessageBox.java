/*
 * Text box screen that paints a framed panel with an optional title and a word-wrapped body
 * clipped to the panel. In full-screen mode the panel spans the canvas above a 16-pixel bottom
 * strip; in dialog mode it is sized to the wrapped line count and centred in that area. Key codes
 * 12 and 13, key repeats and drags move a scroll offset. Each paint records whether the text
 * overflows, and both the keys and onUpdate check that before scrolling further; after 20 idle
 * updates the text scrolls on its own.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class MessageBox extends BaseScreen {
    private static final int MODE_FULLSCREEN = 0;
    private static final int MODE_DIALOG = 1;
    private static final int SCROLL_STEP = 2;
    private static final int AUTOSCROLL_TICKS = 20;
    private static final int PADDING = 6;

    private int mode = MODE_FULLSCREEN;
    private int top;
    private int bottom;
    /**
     * Added to the text's y position, so negative values move the text up.
     */
    private int scrollOffset = 0;
    /**
     * Counts down once per update; key presses and pointer input reset it to 20, and auto-scroll
     * runs only at zero.
     */
    private int idleTicks = AUTOSCROLL_TICKS;
    /**
     * Set by each paint from drawWrappedText's result; it is false until the first paint, so
     * nothing scrolls up before the box has been drawn.
     */
    private boolean overflows = false;

    private String title;
    private String text;
    private int padding = PADDING;
    private int scrollStep = SCROLL_STEP;

    public MessageBox() {
        layout();
    }

    public MessageBox(String title, String text) {
        this.title = title;
        this.text = text;
        this.mode = MODE_FULLSCREEN;
        layout();
    }

    public MessageBox(String title, String text, int mode) {
        this.title = title;
        this.text = text;
        this.mode = MODE_DIALOG;
        layout();
    }

    private void layout() {
        if (this.mode == MODE_FULLSCREEN) {
            this.top = 0;
            this.bottom = GameCanvas2.canvasHeight - 16;
        } else {
            // Wraps at the screen width minus padding on both sides; with padding 6 on a
            // 176-pixel-wide screen the limit is 164.
            int lines = TextRenderer.wrapText(this.text, this.screenWidth - (this.padding << 1)).length;
            // Panel height is the wrapped line count plus two, times the body line height; for
            // example, 4 lines at 14 pixels give 84.
            int height = (lines + 2) * TextRenderer.bodyFont.getLineHeight();
            // Centres the panel in the area above the bottom 16-pixel strip and then extends it
            // down by one more line height; screenHeight 208 and height 84 give top (192 - 84) / 2
            // = 54 and bottom (192 + 84) / 2 + 14 = 152.
            this.top = ((this.screenHeight - 16) - height) / 2;
            this.bottom = ((this.screenHeight - 16) + height) / 2 + TextRenderer.bodyFont.getLineHeight();
            // Clamping stops a panel taller than the area from starting above the screen or
            // covering the bottom strip.
            if (this.top < 0) this.top = 0;
            if (this.bottom > GameCanvas2.canvasHeight - 16) this.bottom = GameCanvas2.canvasHeight - 16;
        }
    }

    protected final void paintContent(Graphics g) {
        g.setColor(0x493EC);
        g.fillRect(0, this.top, GameCanvas2.canvasWidth, this.bottom - this.top);
        g.setColor(0x5F09);
        g.drawRect(0, this.top, GameCanvas2.canvasWidth - 1, this.bottom - this.top - 1);
        g.drawRect(2, this.top + 2, GameCanvas2.canvasWidth - 5, this.bottom - this.top - 5);

        int width = this.screenWidth;
        this.padding = PADDING;
        if (this.title != null && this.title.length() > 0) {
            TextRenderer.titleFont.drawText(g, this.title, width / 2, this.top + TextRenderer.titleFont.getLineHeight() - 5, 1);
            TextRenderer.setFont(TextRenderer.bodyFont);
            // With a title, the clip and text start two body line heights below the panel top
            // (less 5), leaving a line for the title; without a title they start one line height
            // down.
            g.setClip(this.padding, this.top + (TextRenderer.bodyFont.getLineHeight() << 1) - 5,
                width - (this.padding << 1),
                this.bottom - this.top - 2 * TextRenderer.bodyFont.getLineHeight());
            // Its result becomes overflows, which gates scrolling the text further up;
            // scrollOffset shifts both the start y and the height passed in.
            this.overflows = TextRenderer.drawWrappedText(g, this.text, this.padding,
                this.top + (TextRenderer.bodyFont.getLineHeight() << 1) - 5 + this.scrollOffset,
                width - (this.padding << 1),
                this.bottom - this.top - 2 * TextRenderer.bodyFont.getLineHeight() + 5 - this.scrollOffset, 1);
        } else {
            g.setClip(this.padding, this.top + TextRenderer.bodyFont.getLineHeight() - 5,
                width - (this.padding << 1),
                this.bottom - this.top - TextRenderer.bodyFont.getLineHeight());
            this.overflows = TextRenderer.drawWrappedText(g, this.text, this.padding,
                this.top + TextRenderer.bodyFont.getLineHeight() - 5 + this.scrollOffset,
                width - (this.padding << 1),
                this.bottom - this.top - TextRenderer.bodyFont.getLineHeight() + 5 - this.scrollOffset, 1);
        }

        // Restores the full-screen clip so later painting is not cut to the text area.
        g.setClip(0, 0, this.screenWidth, this.screenHeight);
    }

    public final void onUpdate() {
        // Auto-scroll slowly once the user has been idle and the text does not fit
        if (this.idleTicks == 0 && this.overflows) {
            // scrollStep / 2 is 1, so auto-scroll moves the text up one pixel per update, half the
            // key step.
            this.scrollOffset -= this.scrollStep / 2;
        }
        if (this.idleTicks > 0) this.idleTicks--;
    }

    public final void onKeyPressed(int keyCode) {
        // Key 12 moves the text down by one step while it is scrolled up; key 13 moves it up only
        // while overflows is set. Both restart the idle countdown, and the base class still
        // receives every key.
        if (keyCode == 12) {
            this.idleTicks = AUTOSCROLL_TICKS;
            if (this.scrollOffset < 0) this.scrollOffset += this.scrollStep;
        } else if (keyCode == 13) {
            this.idleTicks = AUTOSCROLL_TICKS;
            if (this.overflows) this.scrollOffset -= this.scrollStep;
        }
        super.onKeyPressed(keyCode);
    }

    public final void onKeyRepeat(int keyCode) {
        // Held keys scroll at the same rate as single presses.
        this.onKeyPressed(keyCode);
    }

    public final void onPointerPressed(int x, int y) {
        // A touch only postpones auto-scroll; onDrag does the scrolling.
        this.idleTicks = AUTOSCROLL_TICKS;
        super.onPointerPressed(x, y);
    }

    protected final void onDrag(int deltaY) {
        this.idleTicks = AUTOSCROLL_TICKS;
        // A positive delta moves the text back down by deltaY times the step and stops at offset
        // zero. For example, offset -10 with delta 3 gives -4, while delta 6 would give 2 and is
        // clamped to 0.
        if (deltaY > 0) {
            if (this.scrollOffset < 0) {
                this.scrollOffset += this.scrollStep * deltaY;
                if (this.scrollOffset > 0) {
                    this.scrollOffset = 0;
                    return;
                }
            }
        } else if (this.overflows) {
            // A negative delta scrolls up by its size times the step, only while overflows holds;
            // delta -3 lowers the offset by 6.
            this.scrollOffset -= -deltaY * this.scrollStep;
        }
    }
}
