/*
 * Closes the open dialog first, then runs the wrapped action; the parent argument is not stored.
 */
package unnamed;

import com.asao.smsgame.main.MenuAction;

final class ChainAction extends MenuAction {

    private final MenuAction nextAction;

    ChainAction(SmsConfirmAction parent, MenuAction next) {
        nextAction = next;
    }

    public final void execute() {
        GameCanvas2.closeDialog();
        nextAction.execute();
    }
}
