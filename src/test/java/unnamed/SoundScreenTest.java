/*
 * Checks the sound settings screen that follows the splash. RIGHT_SOFT switches sound and its
 * label, LEFT and RIGHT step the volume by 10 within 0 to 100, and the chosen volume reaches
 * GameSettings only when FIRE leaves for the menu.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import com.asao.smsgame.main.GameSettings;

public class SoundScreenTest {
    @BeforeClass
    public static void start() throws Exception {
        Game.startPastSplash();
    }

    @Test
    public void soundIsSwitchedAndTheVolumeStoredOnTheWayToTheMenu() {
        BaseScreen screen = GameCanvas2.screen;
        assertTrue(GameSettings.soundEnabled);
        assertEquals("Tắt", screen.rightCommand.label);
        Game.press(Game.RIGHT_SOFT);
        Game.waitFor(() -> !GameSettings.soundEnabled);
        assertEquals("Bật", screen.rightCommand.label);
        Game.press(Game.RIGHT_SOFT);
        Game.waitFor(() -> GameSettings.soundEnabled);
        assertEquals("Tắt", screen.rightCommand.label);

        Game.press(Game.LEFT);
        Game.press(Game.LEFT);
        Game.press(Game.RIGHT);
        Game.press(Game.LEFT);
        // From 50, two LEFT, one RIGHT and one LEFT make 30 on the screen, but GameSettings still
        // holds 50 until FIRE.
        assertEquals(50, GameSettings.volume);
        assertEquals("Tiếp tục", screen.centerCommand.label);
        Game.press(Game.FIRE);
        Game.waitFor(() -> GameCanvas2.screen instanceof MainMenu);
        assertEquals(30, GameSettings.volume);
    }

    @Test
    public void theVolumeStaysWithinNoneAndFull() {
        SoundSettingsScreen screen = new SoundSettingsScreen();
        // Twelve steps of 10 reach either bound from any value from 0 to 100, so the result shows
        // the clamp at 100 and then at 0.
        for (int i = 0; i < 12; i++) {
            screen.onKeyPressed(Game.RIGHT);
        }
        assertEquals(100, SoundSettingsScreen.getVolume(screen));
        for (int i = 0; i < 12; i++) {
            screen.onKeyPressed(Game.LEFT);
        }
        assertEquals(0, SoundSettingsScreen.getVolume(screen));
        assertFalse(screen.rightCommand == null);
    }
}
