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
        SaveManager.insertScore("An", 9);
        SaveManager.insertScore("Binh", 4);
        PlayScreen play = Game.playLevelOne();
        // nothing dropped: the time runs out
        Game.waitFor(() -> PlayScreen.getState(play) == 4);
        assertEquals("Hic hic, bạn thua rồi!!!", Game.field(Game.field(play, "banner"), "text"));

        Game.press(Game.FIRE); // "Tiếp tục"
        Game.waitFor(() -> GameCanvas2.dialog != null);
        assertTrue(Game.dialogText().startsWith("Phần chơi kết thúc."));
        Game.choose("Đồng ý");
        Game.waitFor(() -> GameMIDlet.display.getCurrent() instanceof NameInputForm);
        NameInputForm form = (NameInputForm) GameMIDlet.display.getCurrent();
        form.commandAction((Command) Game.field(form, "cmdSave"), form);

        Game.waitFor(() -> GameCanvas2.screen instanceof RankingScreen);
        Game.waitFor(() -> GameMIDlet.display.getCurrent() == GameCanvas2.getInstance());
        assertEquals(null, GameCanvas2.dialog);
        assertEquals(2, SaveManager.getSelectedIndex());
        assertEquals(2, Game.field(GameCanvas2.screen, "marked"));
        assertEquals("Không tên", SaveManager.getEntry(2).getName());

        // the next start reads the table back from the record store
        java.lang.reflect.Field instance = SaveManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        SaveManager.load();
        assertEquals("An", SaveManager.getEntry(0).getName());
        assertEquals(4L, SaveManager.getEntry(1).getScore());
        assertEquals("Không tên", SaveManager.getEntry(2).getName());
        assertEquals("...", SaveManager.getEntry(3).getName());
        assertEquals(1, GameCanvas2.sharedCounter);
    }
}
