/*
 * Shows a two-choice exit prompt. Its yes button runs ExitCommand, and its no button closes the
 * dialog through ExitCancelAction.
 */
package unnamed;

import com.asao.smsgame.main.MenuAction;

final class ExitConfirmAction extends MenuAction {

    ExitConfirmAction(MainMenu menu) {
    }

    public final void execute() {
        GameCanvas2.showDialogWithTwoChoices("Chú ý", "Bạn có muốn thoát khỏi trò chơi không?", "Đồng ý", new ExitCommand(this), "Không", new ExitCancelAction(this), 1);
    }
}
