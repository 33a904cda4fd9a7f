/*
 * Menu action that closes the open dialog; the owner argument is ignored.
 */
package unnamed;

import com.asao.smsgame.main.MenuAction;

final class CloseCommand extends MenuAction {


    CloseCommand(GameCanvas2 owner) {
    }

    public final void execute() {
        GameCanvas2.closeDialog();
    }
}
