/*
 * Checks the exit flow from the main menu. The right soft key asks whether to quit; "Không" keeps
 * the same menu screen and the running MIDlet, and "Đồng ý" ends the MIDlet.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.microemu.MIDletBridge;

import com.asao.smsgame.main.GameMIDlet;

public class ExitTest {
    @Test
    public void exitAsksAndNoStaysYesEndsTheMidlet() throws Exception {
        MainMenu menu = Game.startToMenu();
        Game.press(Game.RIGHT_SOFT);
        Game.waitFor(() -> GameCanvas2.dialog != null);
        assertEquals("Bạn có muốn thoát khỏi trò chơi không?", Game.dialogText());
        Game.choose("Không");
        Game.waitFor(() -> GameCanvas2.dialog == null);
        assertTrue(GameCanvas2.screen == menu);
        // MicroEmulator still reports this MIDlet as current, so declining did not exit.
        assertTrue(MIDletBridge.getCurrentMIDlet() == GameMIDlet.getInstance());

        Game.press(Game.RIGHT_SOFT);
        Game.waitFor(() -> GameCanvas2.dialog != null);
        Game.choose("Đồng ý");
        // The MIDlet has ended once the emulator reports a different current MIDlet.
        Game.waitFor(() -> MIDletBridge.getCurrentMIDlet() != GameMIDlet.getInstance());
    }
}
