/*
 * Menu action that returns to the main menu through GameCanvas2.showMainMenu.
 */
package unnamed;

import com.asao.smsgame.main.MenuAction;

final class RetryCommand extends MenuAction {
    public final void execute() {
        
        GameCanvas2.showMainMenu();
    }
}
