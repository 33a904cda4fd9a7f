/*
 * Menu action on the game-complete dialog: opens a name entry form, gives it a save action built
 * from this action and the form, and makes the form the current display.
 */
package unnamed;

import com.asao.smsgame.main.GameMIDlet;
import com.asao.smsgame.main.MenuAction;

final class ShowScreenAction extends MenuAction {
    final ResultDialogAction owner;

    ShowScreenAction(ResultDialogAction owner) {
        this.owner = owner;
    }

    public final void execute() {
        NameInputForm form = new NameInputForm();
        form.setSaveAction(new ResumeCommand(this, form));
        GameMIDlet.display.setCurrent(form);
    }
}
