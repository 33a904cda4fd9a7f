/*
 * Tests the ranking table that SaveManager keeps. The first test loses level 1, enters the score
 * under the name form's default name, and checks both the highlighted row and what the record
 * store gives back on the next load. The second test fills a fresh table out of order and checks
 * the order, the inserted index, and which entry drops off when the table is full.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Command;

import org.junit.Test;

import com.asao.smsgame.main.GameMIDlet;

public class GameOverTest {
    @Test
    public void aLostGameEntersTheRankingUnderTheDefaultNameAndIsKept() throws Exception {
        Game.startToMenu();
        // Two scores ranked ahead of the lost game's, so its row should land at index 2.
        SaveManager.insertScore("An", 9);
        SaveManager.insertScore("Binh", 4);
        PlayScreen play = Game.playLevelOne();
        // nothing dropped: the time runs out
        assertEquals(4, Game.waitForEnd(play));
        assertEquals("Hic hic, bạn thua rồi!!!", Game.field(Game.field(play, "banner"), "text"));

        Game.press(Game.FIRE); // "Tiếp tục"
        Game.waitFor(() -> GameCanvas2.dialog != null);
        assertTrue(Game.dialogText().startsWith("Phần chơi kết thúc."));
        Game.choose("Đồng ý");
        Game.waitFor(() -> GameMIDlet.display.getCurrent() instanceof NameInputForm);
        NameInputForm form = (NameInputForm) GameMIDlet.display.getCurrent();
        // The form's save command is fired directly, leaving the name as the form's default.
        form.commandAction((Command) Game.field(form, "cmdSave"), form);

        Game.waitFor(() -> GameCanvas2.screen instanceof RankingScreen);
        Game.waitFor(() -> GameMIDlet.display.getCurrent() == GameCanvas2.getInstance());
        assertEquals(null, GameCanvas2.dialog);
        // The new row is the third and is both the selected index and the screen's marked row.
        assertEquals(2, SaveManager.getSelectedIndex());
        assertEquals(2, Game.field(GameCanvas2.screen, "marked"));
        assertEquals("Không tên", SaveManager.getEntry(2).getName());

        // the next start reads the table back from the record store
        newTable();
        // The table is emptied first, so the rows seen now come only from the record store.
        SaveManager.load();
        assertEquals("An", SaveManager.getEntry(0).getName());
        assertEquals(4L, SaveManager.getEntry(1).getScore());
        assertEquals("Không tên", SaveManager.getEntry(2).getName());
        // Rows past the three saved ones hold the default "..." name.
        assertEquals("...", SaveManager.getEntry(3).getName());
        // The count of started games is read back as well: one level was played.
        assertEquals(1, GameCanvas2.gamesStarted);
    }

    /** An empty table takes the old one's place at once, so the ranking screen never makes its own. */
    private static void newTable() throws ReflectiveOperationException {
        java.lang.reflect.Constructor<SaveManager> table = SaveManager.class.getDeclaredConstructor();
        table.setAccessible(true);
        // The instance is thrown away; its construction alone replaces the table.
        table.newInstance();
    }

    @Test
    public void scoresTakeTheirRankAndTheLowestDropsOffAFullTable() throws Exception {
        newTable();
        try {
            // Ten scores in no order, so each insert has to find its rank.
            long[] scores = {30, 10, 50, 20, 40, 60, 5, 70, 15, 25};
            for (int i = 0; i < scores.length; i++) {
                SaveManager.insertScore("p" + scores[i], scores[i]);
            }
            assertEquals(5, SaveManager.getSelectedIndex()); // 25 went in below 70, 60, 50, 40, 30
            long[] ranked = {70, 60, 50, 40, 30, 25, 20, 15, 10, 5};
            for (int i = 0; i < 10; i++) {
                assertEquals(ranked[i], SaveManager.getEntry(i).getScore());
                assertEquals("p" + ranked[i], SaveManager.getEntry(i).getName());
            }
            // A score below all ten full rows is not entered: the index is -1 and the last row
            // keeps 5.
            SaveManager.insertScore("low", 1);
            assertEquals(-1, SaveManager.getSelectedIndex());
            assertEquals(5, SaveManager.getEntry(9).getScore());
            // 80 goes to the top, and 5 drops off the end, leaving 10 last.
            SaveManager.insertScore("top", 80);
            assertEquals(0, SaveManager.getSelectedIndex());
            assertEquals("top", SaveManager.getEntry(0).getName());
            assertEquals(10, SaveManager.getEntry(9).getScore());
        } finally {
            // Leaves an empty table for any test that runs after this one in the JVM.
            newTable();
        }
    }
}
