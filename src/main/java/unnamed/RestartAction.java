/*
 * Menu action that ignores its owner, closes the current dialog, then shows the main menu.
 */
package unnamed;

import com.asao.smsgame.main.MenuAction;

final class RestartAction extends MenuAction {
    RestartAction(ResultDialogAction owner) {}

    public final void execute() {
        GameCanvas2.closeDialog();
        GameCanvas2.showMainMenu();
    }
}
