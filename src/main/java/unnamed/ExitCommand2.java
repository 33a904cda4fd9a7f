/*
 * Menu action that closes the open dialog when executed; its constructor argument is ignored.
 */
package unnamed;

import com.asao.smsgame.main.MenuAction;

final class ExitCommand2 extends MenuAction {


    ExitCommand2(SmsSendTask instance) {
    }

    public final void execute() {
        GameCanvas2.closeDialog();
    }
}
