/*
 * Action behind the play screen's right soft key: it stops the countdown, then asks whether to
 * leave, with ReturnToMenuAction for yes and ReloadAction for no.
 */
package unnamed;

import com.asao.smsgame.main.MenuAction;

final class QuitConfirmCommand extends MenuAction {

    final PlayScreen game;

    QuitConfirmCommand(PlayScreen owner) {
        game = owner;
    }

    public final void execute() {
        // Dừng đồng hồ đếm giờ
        PlayScreen.getCountdown(game).stop();
        GameCanvas2.showDialogWithTwoChoices("Chú ý", "Bạn có muốn thoát khỏi trò chơi không?", "Đồng ý", new ReturnToMenuAction(this), "Không", new ReloadAction(this), 1);
    }
}
