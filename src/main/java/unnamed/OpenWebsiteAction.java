/*
 * Asks the MIDlet to open the game's fixed website address.
 */
package unnamed;

import com.asao.smsgame.main.GameMIDlet;
import com.asao.smsgame.main.MenuAction;

final class OpenWebsiteAction extends MenuAction {

    public final void execute() {
        GameMIDlet.getInstance().openUrl("http://game.lumo.example");
    }
}
