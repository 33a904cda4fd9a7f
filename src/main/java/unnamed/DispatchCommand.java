/*
 * Menu action that forwards to MainMenu.dispatch with the menu it was built with.
 */
package unnamed;

import com.asao.smsgame.main.MenuAction;

final class DispatchCommand extends MenuAction {
    private MainMenu menu;

    DispatchCommand(MainMenu menu) {
        this.menu = menu;
    }

    public final void execute() {
        MainMenu.dispatch(this.menu);
    }
}
