/*
 * Checks the quit key during level one: it pauses the countdown and asks to quit, "no" resumes the
 * countdown on the same screen, and "yes" returns to the menu with no dialog left open.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class QuitTest {
    @Test
    public void quittingStopsTheCountdownAndNoGoesBackToTheLevel() throws Exception {
        Game.startToMenu();
        PlayScreen play = Game.playLevelOne();
        CountdownTimer countdown = PlayScreen.getCountdown(play);

        Game.press(Game.RIGHT_SOFT);
        Game.waitFor(() -> GameCanvas2.dialog != null);
        assertFalse((Boolean) Game.field(countdown, "active"));
        assertEquals("Bạn có muốn thoát khỏi trò chơi không?", Game.dialogText());
        Game.choose("Không");
        Game.waitFor(() -> GameCanvas2.dialog == null);
        assertTrue((Boolean) Game.field(countdown, "active"));
        int count = (Integer) Game.field(countdown, "count");
        // The count is awaited until it drops, to show that the countdown ticks again and is not
        // just flagged active.
        Game.waitFor(() -> (Integer) Game.field(countdown, "count") < count);
        assertTrue(GameCanvas2.screen == play);

        Game.press(Game.RIGHT_SOFT);
        Game.waitFor(() -> GameCanvas2.dialog != null);
        Game.choose("Đồng ý");
        Game.waitFor(() -> GameCanvas2.screen instanceof MainMenu);
        assertEquals(null, GameCanvas2.dialog);
    }
}
