/*
 * Menu action that ignores its owner and shows the main menu.
 */
package unnamed;

import com.asao.smsgame.main.MenuAction;

final class ClearAction extends MenuAction {
    ClearAction(ResultDialogAction owner) {}

    public final void execute() {
        GameCanvas2.showMainMenu();
    }
}
