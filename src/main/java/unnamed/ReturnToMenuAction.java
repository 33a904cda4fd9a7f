/*
 * Menu action from the quit confirmation that ignores its owner, closes the dialog and shows the
 * main menu.
 */
package unnamed;

import com.asao.smsgame.main.MenuAction;

final class ReturnToMenuAction extends MenuAction {
    ReturnToMenuAction(QuitConfirmCommand owner) {}

    public final void execute() {
        GameCanvas2.closeDialog();
        GameCanvas2.showMainMenu();
    }
}
