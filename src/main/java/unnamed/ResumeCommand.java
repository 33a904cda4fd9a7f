/*
 * Menu action, reached through its ShowScreenAction owner chain, that saves the play screen's
 * shown score under the name typed into the form, then closes the dialog and shows the ranking.
 */
package unnamed;

import com.asao.smsgame.main.MenuAction;

final class ResumeCommand extends MenuAction {
    private ShowScreenAction owner;
    private final NameInputForm newGameForm;

    ResumeCommand(ShowScreenAction showScreenAction, NameInputForm newGameForm2) {
        this.owner = showScreenAction;
        this.newGameForm = newGameForm2;
    }

    public final void execute() {
        String name = this.newGameForm.getName();
        Stats score = PlayScreen.getScore(this.owner.owner.owner);
        SaveManager.insertScore(name, score.shown);
        GameCanvas2.closeDialog();
        GameCanvas2.showRanking(true);
    }
}
