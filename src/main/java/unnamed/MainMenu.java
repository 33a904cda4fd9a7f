/*
 * Shows the main menu: a centred logo, ten bouncing sprites at fixed offsets from the canvas
 * centre, and a four-row list whose row images are cut from two horizontal strips, one for the
 * selected look and one for the unselected. Keys move the selection round the list, and a tap on a
 * row first selects it, while a second tap runs the matching entry of the actions array. The
 * centre soft key is bound to a DispatchCommand, and onUpdate advances every sprite each frame.
 */
package unnamed;

import com.asao.smsgame.main.MenuAction;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class MainMenu extends BaseScreen {


    private Image logoImage;
    private Image selectedImage, unselectedImage;
    private int itemWidth;
    private BouncingSprite[] items;
    private MenuAction[] actions;
    private int selectedIndex;
    private Image exitImage;
    private int listTop = 0;

    public MainMenu(MenuAction[] actions) {
        this.actions = actions;
        logoImage = ImageLoader.loadImage("mm");
        selectedImage = ImageLoader.loadImage("selected");
        unselectedImage = ImageLoader.loadImage("unselected");
        // Each strip holds the four entries side by side, so one entry is a quarter of its width:
        // a 240-pixel strip gives 60-pixel entries, with entry i starting at x = 60 * i.
        itemWidth = selectedImage.getWidth() >> 2;
        exitImage = ImageLoader.loadImage("exit");
        selectedIndex = 0;

        String[] spriteNames = {"mai", "an", "tiem", "menu-ship","watermelon1", "watermelon2", "watermelon3", "watermelon4", "watermelon5", "watermelon6"};
        // Each row holds x, y, bounce amplitude, period and a fifth value passed to the
        // BouncingSprite constructor; the rows allocated here are all replaced by the literal
        // arrays below, which must keep five values each.
        int[][] layout = new int[spriteNames.length][5];
        // Half of GameCanvas2.canvasWidth and canvasHeight is used as the centre point that every
        // sprite offset is measured from.
        int centerX = GameCanvas2.canvasWidth >> 1;
        int centerY = GameCanvas2.canvasHeight >> 1;

        layout[0] = new int[]{centerX- 54,centerY - 46,1,6,0};
        layout[1] = new int[]{centerX-8, centerY - 38,1,6,2};
        layout[2] = new int[]{centerX + 45,centerY - 30,1,6,4};
        layout[3] = new int[]{centerX + 50, centerY + 130,2,6,0};
        layout[4] = new int[]{centerX + 8, centerY + 145,1,6,0};

        layout[5] = new int[]{centerX-86, centerY + 130,1,5,0};
        layout[6] = new int[]{centerX - 58, centerY + 80,1,5,0};
        layout[7] = new int[]{centerX-37, centerY + 50,1,5,0};
        layout[8] = new int[]{centerX -16, centerY + 16,2,6,0};
        layout[9] = new int[]{centerX - 46, centerY - 16,2,6,0};

        items = new BouncingSprite[spriteNames.length];
        for (int i = 0; i < spriteNames.length; ++i) {
            items[i] = new BouncingSprite(spriteNames[i], layout[i][4]);
            items[i].setPosition(layout[i][0], layout[i][1]);
            items[i].setAmplitude(layout[i][2]);
            items[i].setPeriod(layout[i][3]);
        }

        // The list starts 18 pixels above the centre; with rows 25 pixels apart the four rows
        // cover 100 pixels, the span that onPointerPressed tests.
        listTop = (GameCanvas2.canvasHeight >> 1) - 18;

        centerCommand = new MenuEntry("Chọn", new DispatchCommand(this));
        leftCommand = new MenuEntry("Xếp hạng", new HideMenuAction(this));
        // The right label is only spaces, so nothing readable is drawn for it even though the
        // entry has a command.
        rightCommand = new MenuEntry("          ", new ExitConfirmAction(this));
    }

    protected final void paintContent(Graphics gr) {
        gr.drawImage(logoImage, screenWidth >> 1, screenHeight >> 1, Graphics.HCENTER | Graphics.VCENTER);
    }

    protected final void paintOverlay(Graphics gr) {
        for (int i = 0; i < items.length; ++i) {
            items[i].paint(gr);
        }

        // Row i draws the i-th quarter of the selected or unselected strip, centred horizontally
        // at listTop + 25 * i.
        for (int i = 0; i < 4; ++i) {
            if (i == selectedIndex) {
                gr.drawRegion(selectedImage, itemWidth * i, 0, itemWidth, selectedImage.getHeight(), Sprite.TRANS_NONE,
                        screenWidth >> 1, (listTop + i * 25), Graphics.HCENTER | Graphics.TOP);
            } else {
                gr.drawRegion(unselectedImage, itemWidth * i, 0, itemWidth, selectedImage.getHeight(), Sprite.TRANS_NONE,
                        (screenWidth >> 1), (listTop + i * 25), Graphics.HCENTER | Graphics.TOP);
            }
        }

        // Places the exit icon flush against the bottom-right corner of the canvas.
        gr.drawImage(exitImage, GameCanvas2.canvasWidth - exitImage.getWidth(), GameCanvas2.canvasHeight - exitImage.getHeight(), Graphics.TOP | Graphics.LEFT);
    }

    protected final void paintSoftKeys(Graphics gr) {
        // căn lề chữ: 0 = trái, 1 = giữa, 2 = phải
        if (leftCommand != null && leftCommand.command != null) {
            if (leftPressTicks > 0) {
                TextRenderer.titleFont.drawText(gr,leftCommand.label, 1,screenHeight - TextRenderer.titleFont.getHeight() + 2,0 );
            } else {
                TextRenderer.titleFont.drawText(gr,leftCommand.label,1,screenHeight - TextRenderer.titleFont.getHeight() + 1, 0);
            }
        }

        if (rightCommand != null && rightCommand.command != null) {
            if (rightPressTicks > 0) {
                TextRenderer.titleFont.drawText(gr,rightCommand.label, screenWidth - 1,screenHeight - TextRenderer.titleFont.getHeight() + 2,
                        2);
            } else {
                TextRenderer.titleFont.drawText(gr,rightCommand.label, screenWidth - 1,screenHeight - TextRenderer.titleFont.getHeight() + 1,
                        2);
            }
        }

        if (centerCommand != null && centerCommand.command != null) {
            if (centerPressTicks > 0) {
                TextRenderer.titleFont.drawText(gr,centerCommand.label, screenWidth / 2,(screenHeight - TextRenderer.titleFont.getHeight()) + 2,
                        1);
            } else {
                TextRenderer.titleFont.drawText(gr,centerCommand.label, screenWidth / 2,(screenHeight - TextRenderer.titleFont.getHeight()) + 1,
                   1);
            }
        }
    }

    private void runSelectedAction() {
        // Entries left null do nothing; selectedIndex stays between 0 and 3, so actions needs at
        // least four entries.
        if (actions[selectedIndex] != null) {
            actions[selectedIndex].execute();
        }
    }

    public final void onKeyPressed(int key) {
        super.onKeyPressed(key);
        switch (key) {
            // Codes 12 and 14 move up and codes 13 and 15 move down, wrapping at both ends.
            case 12:
            case 14:
                // Adding 4 before the modulo keeps the result non-negative: from row 0, (0 - 1 +
                // 4) % 4 = 3.
                selectedIndex = (selectedIndex - 1 + 4) % 4;
                break;
            case 13:
            case 15:
                selectedIndex = (selectedIndex + 1) % 4;
                break;
        }
    }

    public final void onPointerPressed(int x, int y) {
        super.onPointerPressed(x, y);

        // Only y strictly between listTop and listTop + 100 counts, and x is not checked; the row
        // is the offset divided by 25, so y = listTop + 60 picks row 2.
        if (y > listTop && y < listTop + 100) {
            int index = (y - listTop) / 25;
            // A tap on another row only selects it; tapping the row that is already selected runs
            // its action.
            if (index != selectedIndex) {
                selectedIndex = index;
            } else {
                runSelectedAction();
            }
        }
    }

    protected final void onUpdate() {
        for (int i = 0; i < items.length; ++i) {
            items[i].update();
        }
    }

    /**
     * Static entry to the private runSelectedAction for code outside this class.
     */
    static void dispatch(MainMenu menu) {
        menu.runSelectedAction();
    }
}
