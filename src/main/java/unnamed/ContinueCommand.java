/*
 * Menu action run after the player types a name: it stores the play screen's shown score under
 * that name through SaveManager, closes the dialog and opens the ranking view.
 */
package unnamed;

import com.asao.smsgame.main.MenuAction;

final class ContinueCommand extends MenuAction {
    private NewGameCommand ngCommand;
    private final NameInputForm newGameForm;

    ContinueCommand(NewGameCommand newGameCommand, NameInputForm newGameForm2) {
        this.ngCommand = newGameCommand;
        this.newGameForm = newGameForm2;
    }

    public final void execute() {
        String name = this.newGameForm.getName();
        SaveManager.insertScore(name, PlayScreen.getScore(this.ngCommand.owner.owner).shown);
        GameCanvas2.closeDialog();
        GameCanvas2.showRanking(true);
    }
}
