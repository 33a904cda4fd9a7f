/*
 * A menu action that closes the open dialog on the game canvas.
 */
package unnamed;

import com.asao.smsgame.main.MenuAction;

final class CloseDialogAction extends MenuAction {
    CloseDialogAction(SmsManager owner) {
    }

    public final void execute() {
        GameCanvas2.closeDialog();
    }
}
