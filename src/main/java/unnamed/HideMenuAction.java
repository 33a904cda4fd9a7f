/*
 * Calls GameCanvas2.showRanking with false; the menu argument is not stored.
 */
package unnamed;

import com.asao.smsgame.main.MenuAction;

final class HideMenuAction extends MenuAction {

    HideMenuAction(MainMenu menu) {
    }

    public final void execute() {
        GameCanvas2.showRanking(false);
    }
}
