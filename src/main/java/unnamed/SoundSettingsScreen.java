/*
 * Lets the player switch sound on or off and set the volume, then go on with the "Tiếp tục" centre
 * key. Left and right change a copy of the volume kept on this screen, and the paint shows it as
 * text and as a bar. The static getters let the button actions read the two buttons and the
 * volume.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import com.asao.smsgame.main.GameSettings;

/**
 * The first screen after the splash: sound on or off and its volume.
 */
public final class SoundSettingsScreen extends BaseScreen {
    private MenuEntry onButton = new MenuEntry("Bật", new ResumeAction(this));
    private MenuEntry offButton = new MenuEntry("Tắt", new ResumeCommand2(this));
    /**
     * A copy; GameSettings.volume is not written here.
     */
    private int volume = GameSettings.volume;

    SoundSettingsScreen() {
        // The right key offers the opposite of the current state: "Tắt" while sound is on.
        rightCommand = GameSettings.soundEnabled ? offButton : onButton;
        centerCommand = new MenuEntry("Tiếp tục", new ShowMenuCommand(this));
    }

    protected final void paintContent(Graphics g) {
        g.setColor(0x493EC);
        g.fillRect(0, 0, screenWidth, screenHeight);
        int y = screenHeight / 3;
        int line = TextRenderer.bodyFont.getLineHeight();
        TextRenderer.titleFont.drawText(g, "Âm thanh: " + (GameSettings.soundEnabled ? "Bật" : "Tắt"), screenWidth / 2, y, 1);
        TextRenderer.bodyFont.drawText(g, "Âm lượng: < " + volume + " >", screenWidth / 2, y + 2 * line, 1);
        g.setColor(0xFFFFFF);
        // The outline spans 102 pixels, so a fill of 0 to 100 pixels, one row in from the top,
        // stays inside it.
        g.drawRect(screenWidth / 2 - 51, y + 4 * line, 101, 8);
        g.fillRect(screenWidth / 2 - 50, y + 4 * line + 1, volume, 7);
    }

    public final void onKeyPressed(int key) {
        super.onKeyPressed(key);
        // Steps of 10 from a multiple of ten stay within 0 to 100: from 50, five left presses
        // reach 0 and further presses do nothing.
        if (key == 14 && volume > 0) {
            volume -= 10;
        } else if (key == 15 && volume < 100) {
            volume += 10;
        }
    }

    static MenuEntry getOnButton(SoundSettingsScreen screen) {
        return screen.onButton;
    }

    static MenuEntry getOffButton(SoundSettingsScreen screen) {
        return screen.offButton;
    }

    static int getVolume(SoundSettingsScreen screen) {
        return screen.volume;
    }
}
