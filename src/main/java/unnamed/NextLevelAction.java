/*
 * Menu action on the level-cleared dialog: loads the next level on the owner's play screen,
 * restarts it, then closes the dialog.
 */
package unnamed;

import com.asao.smsgame.main.MenuAction;

final class NextLevelAction extends MenuAction {
    private ResultDialogAction owner;

    NextLevelAction(ResultDialogAction owner) {
        this.owner = owner;
    }

    public final void execute() {
        PlayScreen.loadLevelOf(this.owner.owner, PlayScreen.getLevel(this.owner.owner) + 1);
        PlayScreen.restartLevel(this.owner.owner, 1);
        GameCanvas2.closeDialog();
    }
}
