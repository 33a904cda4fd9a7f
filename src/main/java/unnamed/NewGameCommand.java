/*
 * Menu action that shows a fresh name entry form and makes its save action a ContinueCommand, so
 * saving records the score reached through this command's owner.
 */
package unnamed;

import com.asao.smsgame.main.GameMIDlet;
import com.asao.smsgame.main.MenuAction;

final class NewGameCommand extends MenuAction {
    final ResultDialogAction owner;

    NewGameCommand(ResultDialogAction resultDialogAction) {
        this.owner = resultDialogAction;
    }

    public final void execute() {
        NameInputForm newGameForm = new NameInputForm();
        newGameForm.setSaveAction(new ContinueCommand(this, newGameForm));
        GameMIDlet.display.setCurrent(newGameForm);
    }
}
