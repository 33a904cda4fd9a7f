/*
 * Menu action that closes the dialog and restarts the countdown of the game held by the quit
 * confirmation command.
 */
package unnamed;

import com.asao.smsgame.main.MenuAction;

final class ReloadAction extends MenuAction {
    private QuitConfirmCommand owner;

    ReloadAction(QuitConfirmCommand owner) {
        this.owner = owner;
    }

    public final void execute() {
        GameCanvas2.closeDialog();
        PlayScreen.getCountdown(this.owner.game).start();
    }
}
