/*
 * Closes the open dialog; ExitConfirmAction uses it as the "No" choice of its exit prompt.
 */
package unnamed;

import com.asao.smsgame.main.MenuAction;

final class ExitCancelAction extends MenuAction {

    ExitCancelAction(ExitConfirmAction parent) {
    }

    public final void execute() {
        GameCanvas2.closeDialog();
    }
}
