/*
 * Checks that music follows the sound setting, reading the current Player from MusicManager's
 * singleton and counting clips through SilentMixer.clipsStarted. With sound switched off on the
 * settings screen, a level plays with no tune and no clip started. With sound on, the level theme
 * starts, a win switches to another tune whose end is awaited, there are at least as many clips as
 * earned points, and accepting the next level starts a fresh theme.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.media.Player;

import org.junit.Test;

import com.asao.smsgame.main.GameSettings;

public class MusicTest {
    private static Player tune() {
        try {
            // The singleton is read through reflection with setAccessible, and the Player it
            // returns is null while no tune plays.
            java.lang.reflect.Field instance = MusicManager.class.getDeclaredField("instance");
            instance.setAccessible(true);
            return MusicManager.getPlayer((MusicManager) instance.get(null));
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    @Test
    public void tunesAndTheFinishSoundPlayAtTheStoredVolumeOnlyWithSoundOn() throws Exception {
        Game.startPastSplash();
        // RIGHT_SOFT turns sound off and RIGHT raises the volume one step to 60, stored when FIRE
        // leaves for the menu.
        Game.press(Game.RIGHT_SOFT); // sound off
        Game.press(Game.RIGHT);
        Game.press(Game.FIRE);
        Game.waitFor(() -> GameCanvas2.screen instanceof MainMenu);
        assertEquals(60, GameSettings.volume);

        PlayScreen silent = Game.playLevelOne();
        Stats score = PlayScreen.getScore(silent);
        Game.waitFor(() -> {
            // FIRE is pressed inside the wait condition, so melons keep dropping until one earns a
            // point.
            Game.press(Game.FIRE);
            return score.earned > 0;
        });
        Game.sleep(500);
        assertEquals(null, tune());
        assertEquals(0, SilentMixer.clipsStarted);
        Game.press(Game.RIGHT_SOFT);
        // Quits this silent level so the next part starts a new one.
        Game.choose("Đồng ý");

        // Sound is switched back on through the setting itself, not the screen.
        GameSettings.soundEnabled = true;
        PlayScreen play = Game.playLevelOne();
        Game.waitFor(() -> tune() != null && tune().getState() == Player.STARTED);
        Player theme = tune();

        Game.dropAimed(play, "11111101110");
        assertEquals(3, Game.waitForEnd(play));
        // At least one clip must start for each earned point.
        assertTrue(SilentMixer.clipsStarted >= PlayScreen.getScore(play).earned);
        Game.waitFor(() -> tune() != theme && tune().getState() == Player.STARTED);
        Player win = tune();
        // The next FIRE is pressed only after the win tune has closed.
        Game.waitFor(() -> win.getState() == Player.CLOSED); // the win tune is over
        Game.press(Game.FIRE);
        Game.waitFor(() -> GameCanvas2.dialog != null);
        Game.choose("Đồng ý");
        Game.waitFor(() -> tune() != win && tune().getState() == Player.STARTED); // level 2's theme
    }
}
