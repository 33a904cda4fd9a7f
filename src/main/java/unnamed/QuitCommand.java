/*
 * Menu action that only closes the open dialog when executed.
 */
package unnamed;

import com.asao.smsgame.main.MenuAction;

final class QuitCommand extends MenuAction {
    
   

    public final void execute() {
        GameCanvas2.closeDialog();
    }
    
}
