/*
 * Starts the game from scratch and checks the way to the menu. The call to start is timed as the
 * splash, which must last at least 2500 ms, and the canvas must be 240 by 320. Start must have
 * created and read the record store, with record 1 present and save entry 0 named "...". FIRE on
 * the sound screen then leads to the menu.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

public class StartTest {
    @Test
    public void splashThenSoundScreenThenMenuWithSavedData() throws Exception {
        // The time around Game.start is taken as the length of the splash.
        long t0 = System.currentTimeMillis();
        Game.start();
        long splash = System.currentTimeMillis() - t0;
        assertTrue("splash lasts about 3 s: " + splash, splash >= 2500);
        assertEquals(240, GameCanvas2.canvasWidth);
        assertEquals(320, GameCanvas2.canvasHeight);
        // the record store was created and read at start
        RecordStore store = RecordStore.openRecordStore("MaiAnTiem", false);
        assertNotNull(store.getRecord(1));
        store.closeRecordStore();
        assertEquals("...", SaveManager.getEntry(0).getName());

        Game.press(Game.FIRE);
        Game.waitFor(() -> GameCanvas2.screen instanceof MainMenu);
        assertTrue(GameCanvas2.menuShown);
    }
}
