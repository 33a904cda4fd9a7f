/*
 * Menu action that returns to the main menu through GameCanvas2.showMainMenu; the parent argument
 * is not stored.
 */
package unnamed;

import com.asao.smsgame.main.MenuAction;

final class BackToMenuAction extends MenuAction {

    BackToMenuAction(ChatInfoAction parent) {
    }

    public final void execute() {
        GameCanvas2.showMainMenu();
    }
}
