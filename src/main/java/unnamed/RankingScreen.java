/*
 * Paints the ranking over a solid fill: a centred title, then ten rows from SaveManager, each with
 * its name on the left and its score on the right. The right soft key runs RetryCommand.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The ten best scores; the row just entered is set apart.
 */
final class RankingScreen extends BaseScreen {
    private final int marked;

    RankingScreen(int marked) {
        this.marked = marked;
        rightCommand = new MenuEntry("Trở lại", new RetryCommand());
    }

    protected final void paintContent(Graphics g) {
        g.setColor(0x493EC);
        g.fillRect(0, 0, screenWidth, screenHeight);
        int line = TextRenderer.bodyFont.getLineHeight();
        // Centres a 240-pixel column: on a 240-wide canvas, left is 10 and right is 230, so the
        // table is 220 pixels wide.
        int left = (screenWidth - 240 >> 1) + 10;
        int right = left + 220;
        TextRenderer.titleFont.drawText(g, "Xếp hạng", screenWidth / 2, line, 1);
        for (int i = 0; i < 10; i++) {
            // Rows start on line three, below the title on line one, so row 9 sits twelve lines
            // down.
            int y = (i + 3) * line;
            RankEntry entry = SaveManager.getEntry(i);
            FontRenderer font = TextRenderer.bodyFont;
            // A marked of -1, which showRanking passes when nothing was inserted, matches no row.
            if (i == marked) {
                g.setColor(0x5F09);
                g.fillRect(left - 4, y - 1, 228, line);
                font = TextRenderer.titleFont;
            }
            font.drawText(g, (i + 1) + ". " + entry.getName(), left, y, 0);
            font.drawText(g, String.valueOf(entry.getScore()), right, y, 2);
        }
    }
}
