/*
 * Wins level one, accepts the dialog shown for the next level, and checks that level two starts
 * fresh: index 1, 16 melons, none delivered, a countdown above 40 seconds, and scene tiles equal
 * to the bytes of the resource "/t1".
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;

import org.junit.Test;

public class NextLevelTest {
    @Test
    public void aWonLevelLeadsToTheNextMapWithItsStockAndTime() throws Exception {
        Game.startToMenu();
        PlayScreen play = Game.playLevelOne();
        Game.dropAimed(play, "11111101110");
        assertEquals(3, Game.waitForEnd(play));

        Game.press(Game.FIRE); // "Tiếp tục"
        Game.waitFor(() -> GameCanvas2.dialog != null);
        String text = Game.dialogText();
        // The dialog states the next level's target, stock and time in seconds, which the checks
        // below match.
        assertTrue(text, text.contains("ít nhất 7 trên tổng số 16 trái dưa trong 45 giây"));
        Game.choose("Đồng ý");
        Game.waitFor(() -> PlayScreen.getState(play) == 2);
        assertEquals(null, GameCanvas2.dialog);
        assertEquals(1, PlayScreen.getLevel(play));
        assertEquals(16, Game.field(play, "remaining"));
        assertEquals(0L, Game.field(play, "delivered"));
        CountdownTimer countdown = PlayScreen.getCountdown(play);
        assertTrue((Integer) Game.field(countdown, "count") > 40);

        int[][] tiles = (int[][]) Game.field(Game.field(play, "scene"), "tiles");
        DataInputStream t1 = new DataInputStream(getClass().getResourceAsStream("/t1"));
        // The map is 121 bytes laid out as 11 rows of 11, so byte i is row i / 11, column i % 11,
        // for example byte 25 at row 2, column 3.
        for (int i = 0; i < 121; i++) {
            assertEquals(t1.readByte(), tiles[i / 11][i % 11]);
        }
    }
}
