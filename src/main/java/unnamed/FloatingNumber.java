/*
 * Shows a number at a point until 20 updates have passed since show, then update hides it. paint
 * lifts it by its age, so it has climbed at most 19 pixels when it disappears.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class FloatingNumber {
    private int posX;
    private int posY;
    private int value;
    private boolean visible = false;
    private int age = 0;

    public final void show(int amount, int x, int y) {
        this.value = amount;
        this.visible = true;
        // Calling show again while the number is visible restarts its lifetime at the new
        // position.
        this.age = 0;
        this.posX = x;
        this.posY = y;
    }

    public final void update() {
        if (this.visible) {
            this.age++;
            if (this.age >= 20) this.visible = false;
        }
    }

    public final void paint(Graphics g) {
        if (this.visible) {
            // The number rises one pixel per frame while visible
            TextRenderer.bodyFont.drawText(
                g, String.valueOf(this.value),
                this.posX, this.posY - this.age, 1);
        }
    }
}
