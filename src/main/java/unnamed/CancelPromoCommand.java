/*
 * Menu action for declining the promotion dialog; executing it only closes the open dialog.
 */
package unnamed;

import com.asao.smsgame.main.MenuAction;

final class CancelPromoCommand extends MenuAction {


    CancelPromoCommand(PromoDialogCommand instance)
    {
        
    }
    public final void execute() {
        GameCanvas2.closeDialog();
    }
}
