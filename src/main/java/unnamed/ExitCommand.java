/*
 * Menu action that quits the game through the GameMIDlet singleton; its constructor argument is
 * ignored.
 */
package unnamed;

import com.asao.smsgame.main.GameMIDlet;
import com.asao.smsgame.main.MenuAction;

final class ExitCommand extends MenuAction {

    ExitCommand(ExitConfirmAction exitConfirmAction) {}

    public final void execute() {
        GameMIDlet.getInstance().exitGame();
    }
}
