/*
 * Asks the MIDlet to open the chat app's JAD download address; the parent argument is not stored.
 */
package unnamed;

import com.asao.smsgame.main.GameMIDlet;
import com.asao.smsgame.main.MenuAction;

final class DownloadJadAction extends MenuAction {

    DownloadJadAction(ChatInfoAction parent) {
    }

    public final void execute() {
        GameMIDlet.getInstance().openUrl("http://chat.lumo.example/lumo/Lumo.jad");
    }
}
